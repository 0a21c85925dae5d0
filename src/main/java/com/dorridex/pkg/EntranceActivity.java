/*
 * Hosts the main web page: it loads a local index.html, preferring a copy in app storage over the
 * one packaged in assets, and registers a JavaScript bridge under the name "android". As the
 * presenter's view, it forwards network results and errors to a listener, and on a version check
 * it offers an update dialog. Accepting downloads either an APK, which goes to the system
 * installer, or a zipped widget bundle. The download thread sends the bundle to InnerHandler as
 * message 2, which unpacks it and reloads the page; message 1 reports a failed download.
 * Lifecycle, key, result and new-intent callbacks are passed to listeners when they are set.
 */
package com.dorridex.pkg;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.bridge.AndroidJsBridge;
import com.dorridex.pkg.core.BaseMvpActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.VersionModel;
import com.dorridex.pkg.mvp.persenter.AppPresenter;
import com.dorridex.pkg.mvp.view.AppView;
import com.dorridex.pkg.utils.CheckUpdateDialog;
import com.dorridex.pkg.utils.FilesUtils;
import com.dorridex.pkg.utils.OFModuleContext;
import com.dorridex.pkg.utils.PullXmlService;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.pkg.utils.ZipFileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class EntranceActivity extends BaseMvpActivity<AppPresenter> implements AppView{
    private static final String TAG = "EntranceActivity";
    private InnerHandler mInnerHandler;
    private ProgressDialog pd;
    /**
     * Decides what an update downloads: "android" fetches an APK, and any other value fetches the
     * zipped widget bundle. initData sets it to "interface".
     */
    private String versionType="android";
    public EntranceActivity() {
        // Built in the constructor, so the handler uses the looper of the thread that creates the
        // activity. It holds the activity only through a weak reference.
        mInnerHandler=new InnerHandler(this);

    }

    @Override
    public ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected String getUrl() {
        // Uses widget/index.html in app storage when both the folder and the file exist; otherwise
        // it falls back to the copy packaged in assets.
        String path= FilesUtils.getFilePath(this,"widget/");
        Log.i(TAG, path);
        File mFile = new File(path);
        if (mFile.exists()){
            File mFileIndex=new File(path+ File.separator+"index.html");
            if (mFileIndex.exists()){
                Log.i(TAG, mFileIndex.getAbsolutePath());
                return "file://"+mFileIndex.getAbsolutePath();
            }
        }
        return "file:///android_asset/widget/index.html";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_engine_activity_container);

        // The create callback is passed on after the bridge is registered, so a listener set while
        // the bridge is built also receives it.
        injectJs(savedInstanceState);
        if (cycleListener!=null){
            cycleListener.onActivityCreate(savedInstanceState);
        }
    }

    private void injectJs(Bundle savedInstanceState) {

        if (getAgentWeb()!=null){
            // Page scripts reach the bridge through the name "android". The bridge gets its own
            // AppPresenter, separate from the one that createPresenter returns. Registration is
            // skipped when no web container was created.
            getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new AndroidJsBridge(this,savedInstanceState,getAgentWeb(),mSmartRefreshWebLayout,new AppPresenter(this)));
        }
    }

    @Override
    protected AppPresenter createPresenter() {
        return new AppPresenter(this);
    }



    @Override
    protected void initData() {
        String path=FilesUtils.getFilePath(this,"widget");
        Log.i(TAG, path);
        // Copies the packaged widget folder into app storage, which is where getUrl looks for the
        // local copy.
        FilesUtils.copyFilesFromAssets(this, "widget", path);

        HashMap<String, Object> mInfoMap;
        // Reuses the version info cached on the application object. Only when that cache is null
        // or empty is widget/config.xml parsed and cached; onDestroy empties the cache again.
        if (OFApplication.getmInstance().mInfoMap!=null && OFApplication.getmInstance().mInfoMap.size()!=0){
            mInfoMap=OFApplication.getmInstance().mInfoMap;
        }else {
            mInfoMap= PullXmlService.getAppVersionInfo(this,"widget/config.xml");
            OFApplication.getmInstance().mInfoMap=mInfoMap;
        }

        // Fixed to "interface" here, so updates offered by checkVersion download the zipped widget
        // bundle.
        versionType="interface";
        if (mInfoMap!=null && mInfoMap.size()>0){
            OFModuleContext.getInstance().getParamsString(mInfoMap, "appId");
            OFModuleContext.getInstance().getParamsString(mInfoMap,"version");
        }
    }

    @Override
    public void getHttpData(Object model) {
            // Passes the presenter's result on unchanged; it is dropped when no listener is set.
            if (netRequestListener!=null){
                netRequestListener.onSuccess(model);
            }


    }

    @Override
    public void onRequestError(Object o) {
        // Only BaseModel errors reach the listener; any other error object is ignored.
        if(o instanceof BaseModel) {
            BaseModel baseModel = (BaseModel) o;
            if (netRequestListener != null) {
                netRequestListener.onFail(baseModel);
            }
        }
    }

    @Override
    public void checkVersion(AppBaseModel appBaseModel) {
        // A code of "0", compared without regard to case, opens the update dialog. Any other
        // non-empty code shows the latest-version toast, and a null or empty code does nothing.
        String code=appBaseModel.getResp_code();
        if (!TextUtils.isEmpty(code)){
            if (code.equalsIgnoreCase("0")){
                // Expects the payload of a "0" response to be a VersionModel.
                VersionModel versionModel = (VersionModel) appBaseModel.getDatas();
                final CheckUpdateDialog.Builder builder = new CheckUpdateDialog.Builder(this);
                builder.setTitle("版本更新");
                builder.setMessage(getString(R.string.update_content_tip));
                // 更新
                builder.setPositiveButton(R.string.app_positive,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String filePath="";
                                // Picks the APK link or the bundle link by the value versionType
                                // has when the button is tapped.
                                if (versionType.equalsIgnoreCase("android")){
                                    filePath=versionModel.getAndroidUrl();
                                }else {
                                    filePath=versionModel.getInterfaceUrl();
                                }
                                loadNewVersionProgress(filePath);

                                dialog.dismiss();
                            }
                        });
                // 稍后更新
                builder.setNegativeButton(R.string.dialog_cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }else {
                ToastUtils.showLong(R.string.app_latest_version);
            }
        }
    }


    /**
     * 更新新版本
     */
    private void loadNewVersionProgress(String filePath) {
        pd = new ProgressDialog(this);
        // Uses the horizontal style so getFileFromServer can set its maximum and progress in
        // bytes.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.app_download_updating));
        pd.show();
        final String finalFilePath = filePath;
        // The download runs off the main thread. An APK is handed straight to the installer, while
        // a bundle's file is posted as message 2 so unpacking and page loading happen on the
        // handler's thread. Any exception posts message 1 for the failure toast.
        new Thread() {
            public void run() {
                try {
                    if (versionType.equalsIgnoreCase("android")){
                        File file = getFileFromServer(finalFilePath, "update.apk", pd);
                        installApk(file);
                    }else {
                        File file = getFileFromServer(finalFilePath, "widget.zip", pd);
                        Message msg=new Message();
                        msg.what=2;
                        msg.obj=file;
                        mInnerHandler.sendMessage(msg);
                    }

                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                    mInnerHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns null without connecting when external storage is not mounted. An APK goes to the
     * external storage root, named with the current time in milliseconds before the given name; a
     * time of 123 gives "123update.apk". A bundle goes to the app storage root under the plain
     * name and overwrites the one there.
     */
    public File getFileFromServer(String path, String name, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                long currentTime=System.currentTimeMillis();
                if (versionType.equalsIgnoreCase("android")){
                    file = new File(android.os.Environment.getExternalStorageDirectory(), currentTime+name);
                }else {
                    file = new File(FilesUtils.getFilePath(this,""), name);
                }

                // Try-with-resources closes all three streams even when a read fails, and the
                // finally block disconnects the connection afterwards.
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(is)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    // Reads in 1024-byte chunks and keeps a running total. A 2500-byte file sets
                    // the progress to 1024, then 2048, then 2500.
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //获取当前下载量
                        pd.setProgress(total);
                    }
                }
            } finally {
                conn.disconnect();
            }
        }
        return file;
    }

    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 执行动作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then informs cycleListener if one is set.
        if (cycleListener!=null){
            cycleListener.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cycleListener!=null){
            cycleListener.onActivityPause();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The base class sees the result before listener does.
        if (listener!=null){
            listener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (newIntentListener!=null){
            newIntentListener.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu presses are reported to cycleListener, but the event still goes to the
        // base class, so the default back handling runs as well.
        if (keyCode==KeyEvent.KEYCODE_BACK && cycleListener!=null){
            cycleListener.onActivityKeyBack();
        }

        if (keyCode==KeyEvent.KEYCODE_MENU&& cycleListener!=null){
            cycleListener.onActivityKeyMenu();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (cycleListener!=null){
            cycleListener.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cycleListener!=null){
            cycleListener.onActivityDestroy();
        }
        // The dialog is cancelled and its reference cleared only when it is showing; a dismissed
        // dialog keeps its reference.
        if (pd!=null){
            if (pd.isShowing()){
                pd.cancel();
                pd=null;
            }
        }
        if (OFApplication.getmInstance().mInfoMap!=null){
            // Empties the cached config map, so the next initData finds it empty and reads
            // config.xml again.
            OFApplication.getmInstance().mInfoMap.clear();
        }
    }
    /**
     * Static, so queued messages do not keep the activity reachable; messages that arrive after
     * the activity has been collected are ignored.
     */
    private static class InnerHandler extends Handler{
        private final WeakReference<EntranceActivity> activityWeakReference;


        public InnerHandler(EntranceActivity activity) {
            activityWeakReference=new WeakReference<EntranceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final EntranceActivity activity = activityWeakReference.get();
            if (activity!=null){
                switch (msg.what){
                    case 1:
                        ToastUtils.showShort(R.string.download_download_fail);
                        break;
                    case 2:
                        String path=FilesUtils.getFilePath(activity,"");
                        Log.i(TAG, "filePath==>"+path);
                        try {
                            // Unpacks widget.zip into the app storage root and deletes the
                            // archive. The page reloads only if widget/index.html exists
                            // afterwards. Any exception during this shows the failure toast.
                            ZipFileUtil.UnZipFolder(path + File.separator + "widget.zip",path);
                            ToastUtils.showShort(R.string.app_download_finished);
                            FilesUtils.deleteFile(path+File.separator+"widget.zip");
                            if (FilesUtils.isFileExist(path+"/widget","index.html")){
                                String url="file://"+path+"/widget/index.html";
                                Log.i(TAG, "loadUrl==>"+url);
                                activity.getAgentWeb().getWebCreator().getWebView().loadUrl(url);

                            }

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.download_download_fail);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

}
