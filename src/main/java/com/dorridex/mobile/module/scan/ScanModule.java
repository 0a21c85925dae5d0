/*
 * Starts a code scan for a module container: camera and storage permissions are requested at
 * runtime, then either the capture screen opens or, on denial, the app's system settings page
 * opens. The container is stored in ofModular, and this module registers as the result listener of
 * the container's EntranceActivity before anything launches, so onActivityResult can answer the
 * same container later. The container's context must be an EntranceActivity, or the cast fails.
 */
package com.dorridex.mobile.module.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorridex.mobile.module.scan.zxing.android.CaptureActivity;
import com.dorridex.mobile.module.scan.zxing.bean.ZxingConfig;
import com.dorridex.pkg.EntranceActivity;
import com.dorridex.pkg.core.BaseMvpActivity;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.LinkedHashMap;
import java.util.List;

public class ScanModule extends OFModular implements BaseMvpActivity.OnUsualActivityResultListener{
    private OFModular ofModular;
    /**
     * Request code that onActivityResult uses to recognise results coming back from the capture
     * screen.
     */
    private int REQUEST_CODE_SCAN=111;
    public void publicmethod_async_scan(final OFModular mContainer){
        // Must be set before launching, because onActivityResult reads this field rather than
        // receiving the container.
        ofModular=mContainer;
        ((EntranceActivity)mContainer.context).setListener(this);
        //运行时权限
        AndPermission.with(mContainer.context).runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startActivityResult(mContainer);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        goSettings(mContainer);
                    }
                })
                .start();
    }
    private void goSettings(final OFModular mContainer){
        Uri packageURI = Uri.parse("package:" + mContainer.context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContainer.context.startActivity(intent);
        // The toast appears after the settings screen is started, not instead of it.
        ToastUtils.showLong("没有权限无法扫描");
    }
    private void startActivityResult(final OFModular mContainer){
        Intent intent = new Intent(mContainer.context, CaptureActivity.class);
		/*ZxingConfig задаёт настройки экрана сканирования*/
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        // The container's paramsMap is passed on to the capture screen as the "params" extra.
        intent.putExtra("params",mContainer.paramsMap);
        ((Activity) mContainer.context).startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* Обработка результатов возвращения отписки*/
        if (requestCode == REQUEST_CODE_SCAN ) {
            // A cancelled or non-OK result sends no callback at all.
            if (resultCode == android.app.Activity.RESULT_OK) {
                LinkedHashMap<String,Object> valueHM = new LinkedHashMap<>();
                LinkedHashMap<String,Object> errorHM = new LinkedHashMap<>();
                // Exactly one of the two maps gets an entry. A null intent records "scan failed",
                // and an empty or missing codedContent records "parse failed".
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    if(!TextUtils.isEmpty(content)){
                        valueHM.put("value", content);
                    }else{
                        errorHM.put("msg", "解析二维吗失败！");
                    }
                } else {
                    errorHM.put("msg", "扫描失败！");
                }
                // For example, scanned text "abc" gives value {value=abc} and an empty error map,
                // reported under method name publicmethod_async_scan.
                ofModular.callbackModuleResult(valueHM, errorHM, "0", "publicmethod_async_scan");
            }
        }
    }
}
