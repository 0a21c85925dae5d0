/*
 * Menu screen for athlete features, with a white status bar and dark status icons. One button
 * shows a rules dialog and one opens MyFavoriteAthleteActivity directly. A third opens
 * MyPariseAthleteActivity only when a user is stored and sends everyone else to LoginActivity. The
 * two public static helpers take any Activity and style its status bar.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public class AthletesActivity extends AppCompatActivity {
    //所有控件
    private Button btn_parise_rules;
    private Button btn_cancel;
    /**
     * Holds the most recently shown rules dialog; each tap creates a new one.
     */
    private CustomDialog dialog;
    private RelativeLayout rl_dialog;
    private RelativeLayout ly_main;
    private Button btn_parise_authlete;
    private Button btn_mylike_authlete;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athletes);
        setStatusBarLightMode(AthletesActivity.this,R.color.white);
        setStatusBarColor(AthletesActivity.this,R.color.white);
        //控件初始化
        btn_parise_rules = findViewById(R.id.btn_parise_rules);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_mylike_authlete = findViewById(R.id.btn_mylike_authlete);
        btn_parise_authlete = findViewById(R.id.btn_parise_authlete);
        iv_back = findViewById(R.id.iv_back);
        //返回键
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击查看点赞规则
        btn_parise_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button is looked up in the dialog's own view, not the activity, and
                // dismisses only that dialog; setCancelable(false) keeps cancel events from
                // closing it, so that button is the way out.
                dialog = CustomDialog.show(AthletesActivity.this, R.layout.dialog_athlete, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        // 点赞规则
                        Button btn_cancel = v.findViewById(R.id.btn_cancel);

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false);
            }
        });
        //点赞运动员按钮
        btn_parise_authlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens without any login check, unlike the button below.
                Intent intent = new Intent(AthletesActivity.this,MyFavoriteAthleteActivity.class);
                startActivity(intent);
            }
        });
        //我的偶像按钮
        btn_mylike_authlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginPresenter loginPresenter = new LoginPresenter();
                // A non-null stored user counts as logged in; otherwise LoginActivity opens and
                // this screen stays underneath.
                if(loginPresenter.public_GetUserInformation(AthletesActivity.this) != null){
                    Intent intent = new Intent(AthletesActivity.this,MyPariseAthleteActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(AthletesActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });



    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity 当前页面
     * @param ColorId  状态栏颜色
     */
    public static void setStatusBarLightMode(Activity activity, int ColorId) {
        // All the work sits inside the M (API 23) check, so on older versions this method returns
        // without changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                // The window background is set to white whatever ColorId is.
                window.setBackgroundDrawableResource(android.R.color.white);
                // LIGHT_STATUS_BAR turns the status bar icons dark, and LAYOUT_FULLSCREEN lets
                // content draw behind the bar, which the fitsSystemWindows step below offsets.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(activity.getResources().getColor(ColorId));
                ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
                // The first child of the content frame is the layout set by setContentView;
                // marking it fitsSystemWindows and re-requesting insets pads it below the status
                // bar. If there is no child yet, this step is skipped.
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    ViewCompat.setFitsSystemWindows(mChildView, true);
                    ViewCompat.requestApplyInsets(mChildView);
                }
            }

        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Uses the given colour resource on API 21 and up. Earlier versions keep the system status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusColor is a colour resource id resolved through getResources(). For example,
            // onCreate passes R.color.white to both helpers, so on API 23 and up the colour is set
            // twice to the same value, and on API 21 and 22 only this call applies.
            Window window = activity.getWindow();
            //设置系统状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }

    }
}
