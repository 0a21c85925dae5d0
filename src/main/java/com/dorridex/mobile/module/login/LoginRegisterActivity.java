/*
 * Serves both account registration and password recovery for a phone-number account, with the mode
 * chosen by the "title" intent extra. Getting an SMS code takes two steps. First, tapping the code
 * link validates the phone number, picks a random deviceId and asks LoginPresenter for an image
 * code, which onVerifyCodeSuccess shows in a dialog. Second, confirming the dialog sends the typed
 * image code with that same deviceId to getPhoneVerifyCode, and success starts a 60-second
 * countdown on the link. The submit button then validates all fields and posts either a register
 * or a find-password JSON body; either success returns to LoginActivity.
 */
package com.dorridex.mobile.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mobile.module.utils.VerifyUtils;
import com.dorridex.mobile.module.view.GifView;
import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.kongzue.dialog.v3.CustomDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LoginRegisterActivity extends BaseMvpOriginActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    private EditText login_account_et;
    private EditText login_verify_code_et;
    private EditText login_password_et;
    private EditText login_confirm_password_et;
    private TextView login_phone_verify_code_tv;
    private Button login_register_btn;
    /**
     * iv_yanjing and iv_yanjing1 form the eye toggle for the password field, and iv_yanjing2 and
     * iv_yanjing3 form the one for the confirmation field. One icon of each pair is visible at a
     * time.
     */
    private ImageView iv_yanjing;
    private ImageView iv_yanjing1;
    private ImageView iv_yanjing2;
    private ImageView iv_yanjing3;
    /**
     * Random four-digit value picked on each code-link tap. It is reused when the image is
     * refreshed and is sent with the typed image code, so both requests carry the same value.
     */
    private int deviceId;
    /**
     * Created once in onCreate, started after each successful SMS request and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Title resource from the intent, which also serves as the mode flag: of_login_register means
     * registration, and any other value means password recovery.
     */
    private int titleResId;
    private TextView login_register_tip_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_login_activity_register);
        setIv_leftVisibility(View.VISIBLE);
        setIv_rightVisibility(View.INVISIBLE);
        setTv_leftVisibility(View.GONE);
        setTv_rightVisibility(View.GONE);
        // Without a "title" extra the screen defaults to registration mode.
        titleResId = getIntent().getIntExtra("title", R.string.of_login_register);
        setTitle(titleResId);

        // 60000 ms in total with 1000 ms ticks gives a one-minute lockout that updates about once
        // a second.
        timeCount = new TimeCount(60000, 1000);

        login_account_et = (EditText) findViewById(R.id.login_account_et);
        login_verify_code_et = (EditText) findViewById(R.id.login_verify_code_et);
        login_password_et = (EditText) findViewById(R.id.login_password_et);
        login_confirm_password_et = (EditText) findViewById(R.id.login_confirm_password_et);
        login_phone_verify_code_tv = (TextView) findViewById(R.id.login_phone_verify_code_tv);
        login_register_btn = (Button) findViewById(R.id.login_register_btn);
        login_register_tip_tv = findViewById(R.id.login_register_tip_tv);
        login_register_tip_tv.setText("密码由英文键盘下8-20位数字、字母、特殊字符(!@#$%^&*?_)组成");

        // Recovery mode relabels the button with the modify-password-confirm string; registration
        // keeps the register title.
        login_register_btn.setText(titleResId == R.string.of_login_register ? titleResId : R.string.of_login_modify_password_confirm);

        login_register_btn.setOnClickListener(this);
        getIv_left().setOnClickListener(this);
        login_phone_verify_code_tv.setOnClickListener(this);

        iv_yanjing = findViewById(R.id.icon_look);
        iv_yanjing1 = findViewById(R.id.icon_look1);
        iv_yanjing2 = findViewById(R.id.icon_relook);
        iv_yanjing3 = findViewById(R.id.icon_relook1);
        iv_yanjing.setOnClickListener(this);
        iv_yanjing1.setOnClickListener(this);
        iv_yanjing2.setOnClickListener(this);
        iv_yanjing3.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String account = login_account_et.getText().toString();
        String verifyCode = login_verify_code_et.getText().toString();
        String password = login_password_et.getText().toString();
        String confirmPassword = login_confirm_password_et.getText().toString();

        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.login_phone_verify_code_tv) {
            // A code request needs a non-empty account that passes VerifyUtils.isMobileNo. Either
            // failure shows a toast and returns before any network call.
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                return;
            }
            if (!VerifyUtils.isMobileNo(account)) {
                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                return;
            }
            // Math.random() lies in [0,1), so (r*9+1)*1000 lies in [1000,10000) and the cast
            // truncates it to 1000–9999. For example, r = 0.5 gives 5.5*1000 = 5500.
            deviceId = (int) ((Math.random() * 9 + 1) * 1000);
            presenter.getVerifyCode(deviceId);
        } else if (id == R.id.login_register_btn) {
            // Submit checks run in order and stop at the first failure: empty or non-mobile
            // account, empty SMS code, empty password, empty confirmation, then a mismatch. Both
            // empty-password cases reuse the same hint text.
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                return;
            }
            if (!VerifyUtils.isMobileNo(account)) {
                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                return;
            }
            if (verifyCode.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_verify_code_hint_tip);
                return;
            }
            if (password.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_password_hint_tip);
                return;
            }
            if (confirmPassword.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_password_hint_tip);
                return;
            }

            if (!password.equals(confirmPassword)) {
                ToastUtils.showShort(R.string.of_login_password_different_hint_tip);
                return;
            }

            // 非注册入口时为找回密码
            if (titleResId != R.string.of_login_register) {
                // The recovery body carries username, new password and SMS code in that key order
                // and goes to presenter.findPassword. Its result arrives in onFindPasswordSuccess
                // or onFindPasswordFail.
                Gson gson = new Gson();
                LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();

                treeMap.put("username", account);
                treeMap.put("password", password);
                treeMap.put("code", verifyCode);
                String json = gson.toJson(treeMap);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.findPassword(body);

            } else {
                // The registration body adds fixed fields (enable true, tngUserSex 0,
                // tngUserSource 1) to the username, password and SMS code, and goes to
                // presenter.register. Success arrives in onRegisterSuccess.
                LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();

                treeMap.put("username", account);
                treeMap.put("password", password);
                treeMap.put("enable", true);
                treeMap.put("tngUserSex", 0);
                treeMap.put("tngUserSource", 1);
                treeMap.put("code", verifyCode);
                Gson gson = new Gson();
                String json = gson.toJson(treeMap);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.register(body);
            }
        } else if (view.getId() == R.id.icon_look) {
            // Tapping the visible eye icon swaps it for its partner and switches the field between
            // VISIBLE_PASSWORD (shown) and PASSWORD (masked) input types.
            iv_yanjing.setVisibility(View.GONE);
            iv_yanjing1.setVisibility(View.VISIBLE);
            login_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (view.getId() == R.id.icon_look1) {
            iv_yanjing1.setVisibility(View.GONE);
            iv_yanjing.setVisibility(View.VISIBLE);
            login_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else if (view.getId() == R.id.icon_relook) {
            iv_yanjing2.setVisibility(View.GONE);
            iv_yanjing3.setVisibility(View.VISIBLE);
            login_confirm_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Hide branch for the confirmation field. Of the views registered in onCreate, only
            // icon_relook1 reaches this else.
            iv_yanjing3.setVisibility(View.GONE);
            iv_yanjing2.setVisibility(View.VISIBLE);
            login_confirm_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onLoginSuccess(AppBaseModel<LoginInfo> loginInfo) {

    }

    @Override
    public void onLoginFail(String message) {

    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfoEntityResult) {

    }

    @Override
    public void onUserInfoFail(AppBaseModel appBaseModel, String messageId) {

    }

    /**
     * After registration the user is sent to LoginActivity, with CLEAR_TOP closing activities
     * above an existing instance in the task, and this screen finishes.
     */
    @Override
    public void onRegisterSuccess(AppBaseModel registerSuccessEntityResult) {
        ToastUtils.showShort(R.string.of_login_register_success);
        Intent intent = new Intent(LoginRegisterActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFindPasswordSuccess(AppBaseModel entityResult) {
        // A null result is ignored, with no toast and no navigation.
        if (entityResult != null) {
            ToastUtils.showShortSafe(R.string.of_login_find_password_success);
            Intent intent = new Intent(LoginRegisterActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRefreshTokenSuccess(LoginInfo entityResult) {

    }

    @Override
    public void onModifyUserInfoSuccess(AppBaseModel entityResult) {

    }

    @Override
    public void onModifyUserInfoFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onHeadportraitSuccess(MineBea mineBea) {

    }

    @Override
    public void onVerifySuccess(ResponseBody body) {

    }

    @Override
    public void onFindPasswordFail(AppBaseModel entityResult) {
        // Shows the server's message while the form stays open, so the user can correct the input
        // and resubmit.
        if (entityResult != null) {
            ToastUtils.showShortSafe(entityResult.getResp_msg());
        }
    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody body) {
        // The body holds the image code returned for deviceId, and its byte stream is handed
        // straight to the GifView inside a CustomDialog built from of_login_phone_verify_code. A
        // null body shows nothing.
        if (body != null) {

            CustomDialog.show(this, R.layout.of_login_phone_verify_code, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    final GifView view = (GifView) v.findViewById(R.id.login_verify_code_iv);
                    final EditText et_phone_verify_code = (EditText) v.findViewById(R.id.et_phone_verify_code);
                    final Button button = (Button) v.findViewById(R.id.of_login_phone_verify_code_bt_cancel);

                    final Button button1 = (Button) v.findViewById(R.id.of_login_phone_verify_code_bt_confirm);
                    view.setMovieResource(body.byteStream());
                    // Tapping the image requests a fresh one for the same deviceId and closes this
                    // dialog. The new response opens another dialog through this same callback.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.getVerifyCode(deviceId);
                            dialog.doDismiss();

                        }
                    });
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account is re-read and re-validated at confirm time, since the
                            // main field may have changed while the dialog was open.
                            String account = login_account_et.getText().toString();

                            String validCode = et_phone_verify_code.getText().toString();

                            if (account.isEmpty()) {
                                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                                return;
                            }
                            if (!VerifyUtils.isMobileNo(account)) {
                                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                                return;
                            }

                            if (TextUtils.isEmpty(validCode)) {
                                ToastUtils.showShortSafe(R.string.of_login_verify_code_hint_tip);
                                return;
                            }

                            // The image code and deviceId go with the account to
                            // getPhoneVerifyCode, and the dialog closes at once. The outcome
                            // arrives in onPhoneVerifyCodeSuccess or onPhoneVerifyCodeFail.
                            LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
                            treeMap.put("validCode", validCode);
                            treeMap.put("deviceId", deviceId);
                            presenter.getPhoneVerifyCode(account, treeMap);

                            dialog.doDismiss();
                        }

                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }

                    });

                }

            });
        }
    }

    /**
     * Starting the countdown here locks the code link only after the SMS request has succeeded,
     * not when the link is first tapped.
     */
    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel appBaseModel) {
        if (appBaseModel != null) {
            ToastUtils.showShortSafe(R.string.of_login_phone_verify_code_success);
            timeCount.start();
        }
    }

    @Override
    public void onPhoneVerifyCodeFail(AppBaseModel appBaseModel) {
        // On failure the link text returns to the retry label. The timer is not started, so the
        // link stays clickable.
        if (appBaseModel != null) {
            ToastUtils.showShortSafe(appBaseModel.getResp_msg());
            login_phone_verify_code_tv.setText("重新获取验证码");
        }
    }

    @Override
    public void onPhoneLoginSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void onSendMessageSuccess(AppBaseModel appBaseModel) {

    }


    /**
     * Cancelling stops pending ticks, so onTick and onFinish do not touch the link after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives the code link's countdown. Each tick disables the link and shows the whole seconds
     * left, and finishing restores the retry label and makes the link clickable again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            login_phone_verify_code_tv.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows "42秒".
            login_phone_verify_code_tv.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            login_phone_verify_code_tv.setText("重新获取验证码");
            login_phone_verify_code_tv.setClickable(true);
        }
    }

}
