package com.ixlevik.myapplication.app;

import com.dorridex.pkg.app.OFApplication;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ixlevik.myapplication.model.Model;

import java.util.List;

/**
 * The app's application: the framework's OFApplication, plus the subsystem list of the config
 * (OriginCustomActivity fills it, the home tabs read it) and the setup of the map and push SDKs,
 * which runs only once the user has agreed to the privacy statement.
 */
public class QyhApplication extends OFApplication {

    public static List<Model> subSystems;

    @Override
    public void onCreate() {
        super.onCreate();
        // The image library collects nothing and every list's image views need it, so it starts with the app;
        // it decodes in Java memory, without its native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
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
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        JPushInterface.init(this);
    }
}
