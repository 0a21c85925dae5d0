/*
 * Hosts the navigation guidance screen. onCreate makes the window full screen, builds a config for
 * real GPS navigation, and displays the view that the route guide manager creates. Key, back,
 * configuration, permission, activity-result and lifecycle callbacks are all forwarded to that
 * manager. onDestroy destroys the manager and clears the field, so any callback after that point
 * skips it. The screen is kept on from onResume until onPause.
 */
package com.ixlevik.myapplication.routeplan;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;

/**
 *   导航中页面Activity
 */
public class BNNaviGuideActivity extends FragmentActivity {

    private static final String TAG = BNNaviGuideActivity.class.getName();
    private IBNRouteGuideManager mRouteGuideManager;
    /**
     * Fixed at DAY; it is read only in supportFullScreen, where it adds dark status bar icons.
     */
    private IBNaviListener.DayNightMode mMode = IBNaviListener.DayNightMode.DAY;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called for its window side effects before the manager's view is created; its boolean
        // result is ignored.
        supportFullScreen();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_realnavi", true);//是否是真实导航，true表示真实GPS导航，false表示模拟导航
        bundle.putBoolean("is_support_full_screen", true);//true表示建议在全面屏常时防烧屏处理
        // The bundle is wrapped in the config that is passed to the manager's onCreate.
        BNGuideConfig mNaviGuideParam = new BNGuideConfig.Builder().params(bundle).build();

        //获取导航管理
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        //设置导航视图
        View view = mRouteGuideManager.onCreate(BNNaviGuideActivity.this, mNaviGuideParam);
        // If the manager returns no view, no content view is set and the activity shows nothing of
        // its own.
        if (null != view) {
            setContentView(view);
        }
    }



    //全面屏适配
    private boolean supportFullScreen() {
        // Window changes apply only on API 21 and later; older devices get false and keep their
        // default bars.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();
            // On API 23 and later the status bar is fully transparent, because light icons can
            // keep it readable; below that it gets a translucent black with alpha 0x2D.
            window.setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 0
                    : 0x2D000000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // The flags are read back so the light status bar flag is added on top of the
                // layout flags instead of replacing them.
                int flag = window.getDecorView().getSystemUiVisibility();
                if (mMode == IBNaviListener.DayNightMode.DAY) {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flag);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Without this flag the window does not draw the status bar background, so
            // setStatusBarColor would have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager gets the first chance at the key; if it does not consume it, the default
        // activity handling runs.
        return mRouteGuideManager.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen on back press is left to the manager.
        mRouteGuideManager.onBackPressed(false, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //回调给导航引擎处理权限管理
        if (mRouteGuideManager != null) {
            // Permission results go only to the navigation engine; super is not called.
            mRouteGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRouteGuideManager != null) {
            // Keeps the screen awake during guidance; the flag is cleared again in onPause.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mRouteGuideManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onPause();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRouteGuideManager != null) {
            // Clearing the field after destroying the manager makes every later null check skip
            // it.
            mRouteGuideManager.onDestroy(false);
            mRouteGuideManager = null;
        }
    }


}
