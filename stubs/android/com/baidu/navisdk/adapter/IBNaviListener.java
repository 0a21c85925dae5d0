// Stand-in for Baidu's car-navigation SDK (com.baidu.navisdk), which no registry serves: plans with the search stand-in's driving routes and shows them on a plain map.
package com.baidu.navisdk.adapter;

/** Navigation events; the stand-in has none to report but the day and night modes. */
public interface IBNaviListener {
    enum DayNightMode {
        DAY, NIGHT
    }
}
