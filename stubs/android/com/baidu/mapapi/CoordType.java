// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
