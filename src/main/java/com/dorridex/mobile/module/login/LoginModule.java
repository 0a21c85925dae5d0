/*
 * Entry points that other modules call with an OFModular whose context is used to start the login,
 * password-change and profile screens, an image picker behind camera and storage permissions, a
 * login-state check and logout. Building the module starts a token refresh: the stored encrypted
 * refresh token is decrypted, sent with Basic client credentials, and on success both new tokens
 * are encrypted and stored again. The request runs on the io scheduler and its results are stored
 * on the main thread, while the sync methods read the same stored access token directly. The
 * picker path registers this object as the host activity's result listener, so picker results come
 * back under request code 17.
 */
package com.dorridex.mobile.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dorridex.pkg.EntranceActivity;
import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.core.BaseMvpActivity;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.imgepicker.utils.ImageSelector;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.ActionSheet;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.UserService;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.utils.Base64Utils;
import com.google.gson.internal.LinkedTreeMap;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * login Module
 */
public class LoginModule extends OFModular implements BaseMvpActivity.OnUsualActivityResultListener {
    private final String TAG=LoginModule.class.getSimpleName();

    public LoginModule(){
        super();
        // The application instance is used as context, so the refresh does not need any screen; if
        // it is null, no refresh is attempted.
        context = OFApplication.getmInstance();

        /**
         * 获取到之前的刷新令牌refresh_token利用刷新令牌重新获取新的access_Token
         */
        if(context!=null){
            String refresh_token = SharedPreferenceUtil.getInstance().get(context,"refresh_token","").toString();
            // Decryption runs even when nothing is stored; its result is only used if the check
            // below passes.
            String localDecrypt = AESUtils3.decrypt(refresh_token, "YOUR_AES_KEY_16B");
            if (!TextUtils.isEmpty(refresh_token) && refresh_token!=null){
                UserService service = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);
                // The client credentials are Base64-encoded into a Basic authorization header, as
                // the OAuth refresh_token grant sends them.
                String basic ="Basic "+Base64Utils.encodeToString("CLIENT_ID:CLIENT_SECRET");
                LinkedTreeMap<String, Object> params=new LinkedTreeMap<>();
                params.put("grant_type", "refresh_token");
                params.put("refresh_token", localDecrypt);
                // Errors reach an empty onError, so a failed refresh leaves the old stored tokens
                // in place.
                service.refreshToken(basic,params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AppBaseModel<LoginInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(AppBaseModel<LoginInfo> result) {
                                Log.i("http返回：" , result.getResp_code()+"");
                                LoginInfo info = result.getDatas();
                                // a logout while the refresh was on its way stays a logout
                                String stored = SharedPreferenceUtil.getInstance().get(context, "refresh_token", "").toString();
                                if (info != null && !TextUtils.isEmpty(stored)) {
                                    // A response without data leaves storage untouched; otherwise
                                    // the refresh token is replaced as well, so the next refresh
                                    // sends the new one.
                                    String accessToken = info.getAccess_token();
                                    String refreshToken = info.getRefresh_token();
                                    String encryptAccessToken = com.dorridex.mobile.module.utils.AESUtils3.encrypt(accessToken, "YOUR_AES_KEY_16B");
                                    String encryptRefreshToken = com.dorridex.mobile.module.utils.AESUtils3.encrypt(refreshToken, "YOUR_AES_KEY_16B");
                                    SharedPreferenceUtil.getInstance().put(context,"access_token",encryptAccessToken);
                                    SharedPreferenceUtil.getInstance().put(context,"refresh_token",encryptRefreshToken);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * 此函数为外部Moudle调用此module 的login 的method
     * @param o
     */
    public void publicmethod_async_openVerificationViewController(OFModular o){
        // The calling module is handed to LoginActivity through a static setter before the screen
        // starts.
        LoginActivity.setOFModular(o);
        o.context.startActivity(new Intent(o.context,LoginActivity.class));
    }
    public void publicmethod_async_openChangePasswordViewController(OFModular o){
        o.context.startActivity(new Intent(o.context, LoginModifyPasswordActivity.class));
    }
    public void publicmethod_async_openUserInformation(OFModular o){
        o.context.startActivity(new Intent(o.context, LoginModifyUserInfoActivity.class));
    }

    public void publicmethod_async_openImagePicker(OFModular o){
        // Both camera and storage permissions are requested together; when they are granted the
        // choice sheet opens, and on denial the app's system settings page opens instead.
        AndPermission.with(o.context)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showActionSheet(o);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                goSettings(o);
            }
        }).start();
    }

    private void showActionSheet(OFModular o){
        ((EntranceActivity)o.context).setListener(this);
        String[] items={ "拍照", "从相册中选择"};
        ActionSheet.Builder builder=new ActionSheet.Builder(o.context);
        builder.setButtons(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 1 opens a camera-only picker with a square crop, which 2 a gallery picker
                // for up to 9 images with camera and preview; both start on the host activity with
                // REQUEST_CODE, and any other value only dismisses the sheet.
                if (which == 1) {
                    /**
                     * 拍照
                     */
                    ImageSelector.builder()
                            .setCrop(true)
                            .setCropRatio(1)
                            .onlyTakePhoto(true)
                            .start((Activity) o.context,REQUEST_CODE);
                } else if (which == 2) {
                    /**
                     * 选择单张或多张图片
                     * canPreview 用来控制是否能够预览和提交不
                     */
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .canPreview(true)
                            .setMaxSelectCount(9)
                            .start((Activity) o.context,REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });
        builder.setDestructiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ActionSheet actionSheet = builder.create();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        if (!actionSheet.isShowing()) {
            actionSheet.show();
        }
    }

    private void goSettings(OFModular o) {
        // Opens this app's page in system settings so the user can grant the permissions by hand;
        // NEW_TASK lets the start work from whatever context the caller holds.
        Uri packageURI = Uri.parse("package:" + o.context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        o.context.startActivity(intent);
        ToastUtils.showLong("没有拍照权限或写入权限");
    }

    private static final int REQUEST_CODE = 17;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored here.
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            }
        }

    }

    public String publicmethod_sync_isLogin(OFModular o){
        // Logged in means only that an access token is stored, and its validity is not checked;
        // the answer is "1" for a stored token and "0" otherwise.
        String access_token = SharedPreferenceUtil.getInstance().get(o.context,"access_token","").toString();
        if(access_token!=null&&!TextUtils.isEmpty(access_token))
            return "1";
        else
            return "0";

    }
    /**
     * 描述:  登出
     *
     */
    public String publicmethod_sync_loginOut(OFModular o) {
        // The user information and both tokens are removed, as the app's own logout does, but the stored
        // username is kept, so LoginModifyUserInfoActivity's username check still passes after logout.
        new LoginPresenter().public_ClearSaveInformation(o.context);
        // Returns "1" in every case, whether or not anything was stored.
        ToastUtils.showShort(R.string.of_login_login_out);
        return "1";
    }
}
