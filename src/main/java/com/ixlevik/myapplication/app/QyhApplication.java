package com.ixlevik.myapplication.app;

import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixlevik.myapplication.model.Model;

import java.util.List;

/**
 * The app's application: the framework's OFApplication, plus the subsystem list of the config
 * (OriginCustomActivity fills it, the home tabs read it) and the third-party setup that runs only
 * once the user has agreed to the privacy statement.
 */
public class QyhApplication extends OFApplication {

    public static List<Model> subSystems;

    @Override
    public void onCreate() {
        super.onCreate();
        // After the first consent (MainLauncherActivity), every later start sets up at once.
        Boolean app_privacy = (Boolean) SharedPreferenceUtil.getInstance().get(this, "app_privacy", false);
        if (app_privacy) {
            initThirdParty();
        }
    }

    /**
     * 初始化第三方SDK（用户同意隐私协议之后）
     */
    public void initThirdParty() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
    }
}
