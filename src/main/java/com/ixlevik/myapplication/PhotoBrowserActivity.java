/*
 * Shows one image in a zoomable PhotoView, loading it with Glide from the "curImageUrl" intent
 * extra, or shows a short toast when that extra is missing. Before the base activity is created it
 * applies both static status bar helpers in turn, so the black colour set second replaces the
 * white one set first.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.dorridex.pkg.utils.ToastUtils;

public class PhotoBrowserActivity extends AppCompatActivity {
    private PhotoView iv_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView, so the content view has no child yet and the inset step
        // inside setStatusBarLightMode is skipped here.
        setStatusBarLightMode(this, R.color.white);
        setStatusBarColor(this,R.color.black);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        String curImageUrl = getIntent().getStringExtra("curImageUrl");
        iv_img = findViewById(R.id.iv_img);
        iv_img.enable();
        if(curImageUrl != null){
            Glide.with(this).load(curImageUrl).into(iv_img);
        }
        else{
            ToastUtils.showShort("图片地址为空");
        }
    }

    /**
     * Only acts on API 23 and up. It lays the layout under the status bar with dark status bar
     * icons and paints the bar with the given colour resource. It then asks the first content
     * child, if there is one, to fit system windows and re-apply insets so it is not covered by
     * the bar.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.black);
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(color));
                ViewGroup contentView = activity.getWindow().findViewById(android.R.id.content);
                View rootView=contentView.getChildAt(0);
                if(rootView!=null){
                    ViewCompat.setFitsSystemWindows(rootView,true);
                    ViewCompat.requestApplyInsets(rootView);
                }
            }
        }
    }
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Window.setStatusBarColor needs API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }
}
