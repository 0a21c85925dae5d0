/*
 * Shows a fading-in splash image for about three seconds with a countdown button, then opens
 * OriginCustomActivity and finishes. The CountDownTimer updates the button text once a second and
 * calls entrance when it ends. Tapping the button cancels the timer first and then calls entrance
 * at once, so that path does not open the next screen twice. onDestroy also cancels the timer, so
 * no timer callback runs after the activity is gone. The ad presenter is created, but its view
 * callback is empty.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.persenter.AdPresenter;
import com.dorridex.pkg.mvp.view.AdView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.activity.OriginCustomActivity;

public class SplashActivity extends BaseMvpOriginActivity<AdPresenter> implements AdView, View.OnClickListener {
    private ImageView welcomeImage;
    private Button timeDelay;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.of_engine_activity_splash);
        welcomeImage = findViewById(R.id.welcomePage);
        timeDelay = findViewById(R.id.timeDelay);
        timeDelay.setOnClickListener(this);
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        welcomeImage.startAnimation(aa);
        // 3000 ms in total, with a tick every 1000 ms. Integer division truncates, so 2995 ms left
        // shows as 2 and the label counts down in whole seconds.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeDelay.setEnabled(true);
                timeDelay.setText(String.format("%d秒跳转", millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                timeDelay.setEnabled(true);
                // onFinish always writes 0, because the last tick may not have reached it.
                timeDelay.setText(String.format("%d秒跳转", 0));
                entrance();

            }
        };
        timer.start();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after super, so these settings apply on top of the base setup: the status bar is
        // hidden and the bars are transparent for a full-screen splash.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentBar()
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AdPresenter createPresenter() {
        return new AdPresenter(this);
    }


    @Override
    public void findAdverView(AppBaseModel object) {

    }

    private void entrance() {
        startActivity(new Intent(this, OriginCustomActivity.class));
        // Finishing removes the splash, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.timeDelay) {
            if (timer != null) {
                // Cancelling before entrance stops onFinish from starting OriginCustomActivity a
                // second time.
                timer.cancel();
            }
            entrance();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops ticks from updating timeDelay after destruction, and nulling the
            // field makes a later click skip the cancel.
            timer.cancel();
            timer = null;
        }
    }
}
