// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.mapapi.walknavi.model;

/** The kinds of manoeuvre a walk-guide marker shows. */
public enum RouteGuideKind {
    STRAIGHT, TURN_LEFT, TURN_RIGHT, TURN_BACK, START, END
}
