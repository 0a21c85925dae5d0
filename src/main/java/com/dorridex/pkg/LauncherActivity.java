/*
 * Shows the splash layout and, when entrance() is invoked, picks the next screen from a config map
 * read from widget/config.xml and cached on the application object. If the config's isUse value is
 * exactly "true", the class named by rootViewName1 is loaded reflectively and started; otherwise
 * EntranceActivity is started. Any extras that launched this screen are copied onto the outgoing
 * intent before this activity finishes.
 */
package com.dorridex.pkg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.core.BaseOriginActivity;
import com.dorridex.pkg.utils.OFModuleContext;
import com.dorridex.pkg.utils.PullXmlService;

import java.util.HashMap;

/**
 * 应用程序闪屏界面
 */
public class LauncherActivity extends BaseOriginActivity {

    /**
     * Filled by getFeatureConfig(); when it is null or empty, entrance() keeps the default
     * EntranceActivity route.
     */
    private HashMap<String, Object> featureModuleConfig = null;

    protected ImageView welcomeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_engine_activity_splash);
        this.welcomeImage = (ImageView) findViewById(R.id.welcomePage);
    }

    /**
     * Sends the user to the home screen in a new task, then ends the process with System.exit(0).
     */
    protected void exitAPP() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        System.exit(0);
    }


    @Override
    protected void initImmersionBar() {
        // The title view is hidden before the base class sets up the immersive bar.
        hideTitleView();
        super.initImmersionBar();
    }


    protected void entrance() {
        String isUse = "";
        String rootViewName1 = "";
        Intent intent = new Intent(LauncherActivity.this, EntranceActivity.class);
        getFeatureConfig();
        if (featureModuleConfig != null && featureModuleConfig.size() > 0) {
            isUse = OFModuleContext.getInstance().getParamsString(featureModuleConfig, "isUse");
            rootViewName1 = OFModuleContext.getInstance().getParamsString(featureModuleConfig, "rootViewName1");
            // The comparison is case-sensitive, so "True" or "TRUE" still falls back to
            // EntranceActivity.
            if (TextUtils.isEmpty(isUse) || !isUse.equals("true")) {
                intent = new Intent(LauncherActivity.this, EntranceActivity.class);

            } else {
                Class rootViewName1Cls = null;
                try {
                    if (!TextUtils.isEmpty(isUse) && isUse.equals("true")) {
                        rootViewName1Cls = Class.forName(rootViewName1);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    rootViewName1Cls = EntranceActivity.class;
                }
                intent = new Intent(LauncherActivity.this, rootViewName1Cls);
            }
        }
        // 获取一次性Extra数据
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            intent.putExtras(extra);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 获取主包的配置文件
     */
    private void getFeatureConfig() {
        // The XML is parsed only when the shared appConfig is null or empty, and the result is
        // stored back so later calls reuse it.
        if (OFApplication.getmInstance().appConfig == null || OFApplication.getmInstance().appConfig.size() == 0) {
            featureModuleConfig = PullXmlService.getPluginConfig(this, "widget/config.xml", "useCustomRootView");
            OFApplication.getmInstance().appConfig = featureModuleConfig;
        } else {
            featureModuleConfig = OFApplication.getmInstance().appConfig;
        }

    }


}
