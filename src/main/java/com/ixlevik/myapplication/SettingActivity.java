/*
 * Builds a settings menu under a white-titled bar and sends all taps, the back arrow's included,
 * to one click handler that either closes the screen or opens the about or feedback screen.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorridex.pkg.core.BaseOriginNewActivity;

/**
 * 设置: opened by the settings icons of the mine tab; each row opens one settings screen (about us,
 * feedback).
 */
public class SettingActivity extends BaseOriginNewActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitle(R.string.setting);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        // The activity itself is the listener for all three views, so onClick tells them apart by
        // view id.
        getIv_left().setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    public void onClick(View v) {
        // Any other view given this listener falls through and does nothing.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.tv_about_us) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (v.getId() == R.id.tv_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }
}
