/*
 * Shows a titled page with two exits: the back icon closes it, and back_home_btn returns to
 * OriginCustomActivity.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;

public class DevelopingActivity extends BaseOriginNewActivity implements View.OnClickListener {
    private String title;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_developing);

        try {
            this.title = getIntent().getStringExtra("title");
            this.address = getIntent().getStringExtra("address");
        } catch (Exception e) {
        }
        // The title comes from the title extra; a missing extra gives a null title.
        setTitle(this.title);

        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        //事件注册
        getIv_left().setOnClickListener(this);
        findViewById(R.id.back_home_btn).setOnClickListener(this);
    }


    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    public void onClick(View v) {
        // The back icon is matched by the id R.id.iv_left, so the base class's left icon must
        // carry that id for this branch to run.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.back_home_btn) {
            // NEW_TASK with CLEAR_TOP finishes the activities above an existing
            // OriginCustomActivity instead of stacking another copy, and finish() also closes this
            // screen.
            Intent intent = new Intent(this, OriginCustomActivity.class);
            //注意本行的FLAG设置
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            finish();
        }
    }

}
