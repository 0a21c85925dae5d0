/*
 * Copies the bundled widget assets into app storage, reads appId and version from
 * widget/config.xml (cached on the application object), and asks the presenter to check for a
 * newer version. The presenter reports back through checkVersion: a response code of "0" opens an
 * update dialog, and accepting it starts a background thread that downloads the file while a
 * progress dialog tracks the bytes read. With versionType "android" the file is saved as an APK
 * and handed to the package installer; otherwise it is saved as widget.zip, and a message to
 * InnerHandler unzips it on the main thread.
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

import androidx.core.content.FileProvider;

import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.VersionModel;
import com.dorridex.pkg.mvp.persenter.OriginalMainPresenter;
import com.dorridex.pkg.mvp.view.OriginalMainView;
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

public class OriginalMainActivity extends BaseMvpOriginActivity<OriginalMainPresenter> implements OriginalMainView {
    private static final String TAG = "OriginalMainActivity";
    /**
     * Fixed to "android" here, which selects the APK branch in checkVersion, in the download
     * thread and in getFileFromServer; any other value takes the widget.zip path.
     */
    private String versionType = "android";
    /**
     * Shared between the UI thread and the download thread, which updates it and dismisses it.
     */
    private ProgressDialog pd;

    private InnerHandler mInnerHandler = new InnerHandler(this);

    /**
     * A static class holding only a weak reference, so a pending message does not keep a destroyed
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<OriginalMainActivity> activityWeakReference;

        public InnerHandler(OriginalMainActivity context) {
            this.activityWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OriginalMainActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // The download thread sends what 1 on any exception.
                    case 1:
                        ToastUtils.showShort(R.string.download_download_fail);
                        break;
                    // what 2 follows a finished zip download: the archive is extracted into the
                    // base files path and then deleted.
                    case 2:
                        ToastUtils.showShort(R.string.app_download_finished);
                        String filePath = FilesUtils.getFilePath(activity, "");
                        Log.i(TAG, "filePath==>" + filePath);
                        try {
                            ZipFileUtil.UnZipFolder(filePath + File.separator + "widget.zip", filePath);
                            FilesUtils.deleteFile(filePath + File.separator + "widget.zip");
                            // The file URL built here is only logged.
                            if (FilesUtils.isFileExist(filePath + "/widget", "index.html")) {
                                String loadUrl = "file://" + filePath + "/widget/index.html";
                                Log.i(TAG, "loadUrl==>" + loadUrl);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected OriginalMainPresenter createPresenter() {
        return new OriginalMainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_custom_main);
    }

    @Override
    protected void initData() {
        String filePath = FilesUtils.getFilePath(this, "widget");
        Log.i(TAG, filePath);
        FilesUtils.copyFilesFromAssets(this, "widget", filePath);
        HashMap<String, Object> mInfoMap;
        // The XML is parsed only when the shared mInfoMap is null or empty, and the result is
        // stored for later calls.
        if (OFApplication.getmInstance().mInfoMap == null || OFApplication.getmInstance().mInfoMap.size() == 0) {
            mInfoMap = PullXmlService.getAppVersionInfo(this, "widget/config.xml");
            OFApplication.getmInstance().mInfoMap = mInfoMap;
        } else {
            mInfoMap = OFApplication.getmInstance().mInfoMap;
        }

        // No version check is made when the config yields nothing.
        if (mInfoMap != null && mInfoMap.size() > 0) {
            String appId = OFModuleContext.getInstance().getParamsString(mInfoMap, "appId");
            String version = OFModuleContext.getInstance().getParamsString(mInfoMap, "version");
            presenter.checkVersion(appId, versionType, version);
        }
    }

    @Override
    public void checkVersion(AppBaseModel appModel) {
        String respCode = appModel.getResp_code();
        if (!TextUtils.isEmpty(respCode)) {
            // A code of "0" is read as an update being available; any other non-empty code shows
            // the latest-version toast, and an empty code shows nothing.
            if (respCode.equalsIgnoreCase("0")) {
                VersionModel versionModel = (VersionModel) appModel.getDatas();
                CheckUpdateDialog.Builder builder = new CheckUpdateDialog.Builder(OriginalMainActivity.this);
                builder.setTitle("版本更新");
                builder.setMessage(getString(R.string.update_content_tip));
                builder.setPositiveButton(R.string.app_positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String url;
                        // versionType picks the download URL: getAndroidUrl for "android",
                        // getInterfaceUrl otherwise.
                        if (versionType.equalsIgnoreCase("android")) {
                            url = versionModel.getAndroidUrl();
                        } else {
                            url = versionModel.getInterfaceUrl();
                        }
                        loadNewVersionProgress(url);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                ToastUtils.showLong(R.string.app_latest_version);
            }
        }
    }

    /*
     * 使用多线程,开启线程下载更新
     * @param filePath 更新地址
     */
    private void loadNewVersionProgress(final String filePath) {
        // The dialog is created and shown on the UI thread before the worker starts, because the
        // worker updates it.
        pd = new ProgressDialog(OriginalMainActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.app_download_updating));
        pd.show();

        new Thread() {
            public void run() {
                try {
                    // For an APK, the install intent is started directly from the worker thread;
                    // for a zip, the file is passed to InnerHandler with what 2 so that extraction
                    // runs on the main thread.
                    if (versionType.equalsIgnoreCase("android")) {
                        File file = getFileFromServer(filePath, "update.apk", pd);
                        installApk(file);
                    } else {
                        File file = getFileFromServer(filePath, "widget.zip", pd);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = file;
                        mInnerHandler.sendMessage(message);
                    }
                    //结束掉进度条对话框
                    pd.dismiss();
                } catch (Exception e) {
                    // Any exception closes the progress dialog and posts what 1, so the failure
                    // toast appears on the main thread.
                    pd.dismiss();
                    mInnerHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //从服务器下载文件，返回下载好的文件
    public File getFileFromServer(String path, String fileName, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // This point is reached only when external storage is mounted; otherwise the method
            // returns null without connecting.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                // Only the connect timeout is set, at 5000 ms; reads have no explicit timeout.
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                // The timestamp prefix gives each APK download its own name, such as
                // 1234567890123update.apk, whereas the zip is always written as widget.zip in the
                // base files path.
                final long timeStamp = System.currentTimeMillis();
                File file;
                if (versionType.equalsIgnoreCase("android")) {
                    file = new File(Environment.getExternalStorageDirectory(), timeStamp + fileName);
                } else {
                    file = new File(FilesUtils.getFilePath(this, ""), fileName);
                }
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(is)) {
                    // Progress is counted in bytes in an int; with 1024-byte reads, a 3000-byte
                    // file reports 1024, then 2048, then 3000.
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //获取当前下载量
                        pd.setProgress(total);
                    }
                }
                // Try-with-resources closes the streams before the file is returned, and the
                // finally block disconnects even when reading throws.
                return file;
            } finally {
                conn.disconnect();
            }
        } else {
            return null;
        }
    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容7.0,使用FileProvider，需要在App的AndroidManifest.xml中进行配置
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
