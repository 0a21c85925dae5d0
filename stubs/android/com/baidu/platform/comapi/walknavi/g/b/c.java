// Stand-in for Baidu's walk-navigation SDK (com.baidu.mapapi.walknavi, com.baidu.platform.comapi), which no registry serves: what the project's wnplatform.h overlays use.
package com.baidu.platform.comapi.walknavi.g.b;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;

/** The icons of a walk-guide marker: element 0 the upper image resource, element 1 the lower one. */
public class c {
    public static int[] a(RouteGuideKind kind) {
        switch (kind) {
            case TURN_LEFT:
                return new int[]{android.R.drawable.ic_media_rew, android.R.drawable.arrow_down_float};
            case TURN_RIGHT:
                return new int[]{android.R.drawable.ic_media_ff, android.R.drawable.arrow_down_float};
            case TURN_BACK:
                return new int[]{android.R.drawable.ic_menu_revert, android.R.drawable.arrow_down_float};
            case START:
                return new int[]{android.R.drawable.star_on, android.R.drawable.arrow_down_float};
            case END:
                return new int[]{android.R.drawable.star_big_on, android.R.drawable.arrow_down_float};
            default:
                return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
        }
    }
}
