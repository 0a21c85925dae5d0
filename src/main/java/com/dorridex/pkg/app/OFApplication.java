/*
 * Holds process-wide state for the app. On start it registers itself as the shared instance, loads
 * the appId from a bundled config file, and installs crash and RxJava error handling. It also
 * watches every activity's lifecycle, and each activity creation calls dataStatistics, which
 * builds a page-view event map and posts it asynchronously through the Retrofit service. mInfoMap
 * caches the parsed config so initAppId parses it only once. appConfig is a public map that the
 * web base activities set to null when they are destroyed.
 */
package com.dorridex.pkg.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dorridex.pkg.EntranceActivity;
import com.dorridex.pkg.LauncherActivity;
import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.api.NetworkService;
import com.dorridex.pkg.core.OFAppInfo;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.CrashHandlerUtil;
import com.dorridex.pkg.utils.OFModuleContext;
import com.dorridex.pkg.utils.PullXmlService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class OFApplication extends Application {
    private static final String TAG = "OFApplication";
    /**
     * Parsed config cache reached through the singleton; initAppId treats both null and an empty
     * map as not loaded yet.
     */
    public HashMap<String, Object> mInfoMap = new HashMap<>();
    /**
     * Public, and set to null by the web base activities' onDestroy, so readers must not assume it
     * is non-null.
     */
    public HashMap<String, Object> appConfig = new HashMap<>();
    private static OFApplication mInstance;
    private String appId;

    /**
     * Returns the instance registered in onCreate; a separate object is constructed here only if
     * this is called before onCreate has run.
     */
    public static OFApplication getmInstance() {
        if (mInstance == null) {
            mInstance = new OFApplication();
        }
        return mInstance;
    }

    /**
     * Reads widget/config.xml when the shared mInfoMap is null or empty; otherwise the cached map
     * is reused. appId stays null when no map is available.
     */
    public void initAppId(Context context) {
        HashMap<String, Object> infoMap;
        if (OFApplication.getmInstance().mInfoMap == null || OFApplication.getmInstance().mInfoMap.size() == 0) {
            //获取配置信息，保存到内存中
            infoMap = PullXmlService.getAppVersionInfo(context, "widget/config.xml");
            OFApplication.getmInstance().mInfoMap = infoMap;
        } else {
            infoMap = OFApplication.getmInstance().mInfoMap;
        }
        if (infoMap != null) {
            appId = OFModuleContext.getInstance().getParamsString(infoMap, "appId");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initAppId, which reads mInfoMap through getmInstance(); without it that
        // call would construct and cache a different instance.
        mInstance = this;
        initAppId(this);
        //异常错误处理
        CrashHandlerUtil.getInstance().init(this);
        // Registered after appId is loaded, so activities created from here on send it in the "dd"
        // field.
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        //rxjava全局异常处理
        setRxJavaErrorHandler();
    }

    private void setRxJavaErrorHandler() {
        // RxJava sends errors that no observer can receive to this handler; without one they are
        // rethrown on the current thread and can end the process. Here they are only printed and
        // logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Log.e(TAG, "OFApplication setRxJavaErrorHandler " + throwable.getMessage());
            }
        });
    }


    /**
     * onActivityCreated fires for every activity, including recreation with a saved bundle, so
     * each creation sends one page-view event; the other callbacks only log.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (activity.getClass() == LauncherActivity.class) {
                //首屏启动页
                Log.d(TAG, "LauncherActivityCreated.");
            } else if (activity.getClass() == EntranceActivity.class) {
                Log.d(TAG, "EntranceActivityCreated.");
            }
            //屏幕打开
            dataStatistics(activity, bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d(TAG, "onActivityStarted.");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d(TAG, "onActivityResumed.");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d(TAG, "onActivityPaused.");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d(TAG, "onActivityStopped.");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.d(TAG, "onActivityDestroyed.");
        }
    };

    //数据统计
    private void dataStatistics(Activity activity, Bundle bundle) {
        // "sid" is the current time in milliseconds as a string, "dd" is the appId (null when no
        // config map was read), and "dt" and "dl" are activity class names.
        HashMap maps = new HashMap<>();
        maps.put("t", "mobileView");//事件类型
        maps.put("sid", "" + new Date().getTime());
        maps.put("vid", OFAppInfo.getDeviceType());
        maps.put("dd", appId);
        maps.put("dt", activity.getClass().getName());//页面标题
        // getReferrer may return null, in which case "dr" is sent empty.
        maps.put("dr", Objects.toString(activity.getReferrer(), ""));//上级URL
        // requireNonNull throws NullPointerException when the launching intent has no component,
        // and that exception propagates out of onActivityCreated.
        maps.put("dl", Objects.requireNonNull(activity.getIntent().getComponent()).getClassName());//当前页面
        maps.put("userKey", "YOUR_USER_KEY");//项目key
        maps.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));//事件发生时间
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // failures reach the empty onError, so a failed upload is neither logged nor retried.
        ApiRetrofit.getInstance(null).getService(NetworkService.class)
                .dataStatistics(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppBaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(AppBaseModel appPageLoadTimeModel) {
                        Log.i("http返回：", "" + appPageLoadTimeModel.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
