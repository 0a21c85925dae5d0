// Stand-in for Baidu's car-navigation SDK (com.baidu.navisdk), which no registry serves: plans with the search stand-in's driving routes and shows them on a plain map.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

/** The guidance screen's engine; its host activity hands it the view and every life-cycle call. */
public interface IBNRouteGuideManager {
    View onCreate(Activity activity, BNGuideConfig config);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /** Leaves guidance; the stand-in closes the host activity whatever the flags. */
    void onBackPressed(boolean flag1, boolean flag2);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean quit);
}
