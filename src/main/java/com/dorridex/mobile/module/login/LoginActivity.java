/*
 * Runs a login screen with two modes: account, password and image captcha, or phone number and SMS
 * code. onClick checks the inputs and starts requests on a LoginPresenter, whose answers come back
 * through the LoginView callbacks. Both login successes turn the access token into a Bearer header
 * and request user info. onUserInfoSuccess then closes the screen. A 60-second TimeCount locks the
 * SMS link after a code is sent. deviceId is set when the captcha image is tapped and is sent
 * again with the password login, which ties the two requests together.
 */
package com.dorridex.mobile.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mobile.module.utils.Base64Utils;
import com.dorridex.mobile.module.utils.VerifyUtils;
import com.dorridex.mobile.module.view.GifView;
import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.google.gson.internal.LinkedTreeMap;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public class LoginActivity extends BaseMvpOriginActivity<LoginPresenter> implements View.OnClickListener, LoginView {
    private LinearLayout login_phone_code_ly;
    private EditText login_phone_code_et;
    private LinearLayout login_verify_code_cl;
    private EditText login_verify_code_et;
    private EditText login_account_et;
    private EditText login_password_et;
    private TextView login_new_register_tv;
    private TextView login_find_password_tv;
    private TextView login_new_code_tv;
    private Button login_btn;
    private Button login_phone_btn;
    private TimeCount timeCount;
    private TextView login_phone_code_tv;
    private GifView login_verify_code_iv;
    /**
     * Static, so a host can call setOFModular before this activity exists. It is used only to
     * report a successful password login.
     */
    private static OFModular ofModular;
    public static final String CLIENTID = "YOUR_CLIENT_ID";
    public static final String CLIENTSECRET = "YOUR_CLIENT_SECRET";
    /**
     * A four-digit id generated for each captcha fetch and sent with the password login. It stays
     * 0 until the captcha image has been tapped.
     */
    private int deviceId;
    private String account;

    public static void setOFModular(OFModular ofModular) {
        LoginActivity.ofModular = ofModular;
    }

    /**
     * Counts down after an SMS code is sent and keeps the resend link disabled until the count
     * ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long j, long j2) {
            super(j, j2);
        }

        /**
         * Makes the link clickable again and resets its text to the re-request prompt.
         */
        public void onFinish() {
            login_phone_code_tv.setText("重新获取验证码");
            login_phone_code_tv.setClickable(true);
        }

        /**
         * j is the milliseconds left, and integer division floors it, so 59999 shows "59秒".
         */
        public void onTick(long j) {
            login_phone_code_tv.setClickable(false);
            login_phone_code_tv.setText((j / 1000) + "秒");
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_login_activity_main);
        setTv_leftVisibility(View.INVISIBLE);
        setTv_rightVisibility(View.VISIBLE);
        setTitle(R.string.of_login);
        setTv_rightTextRes(R.string.dialog_cancel);

        // Runs 60000 ms with 1000 ms ticks, about 60 updates. It starts only after a send
        // succeeds.
        timeCount = new TimeCount(60000, 1000);
        //手机验证码
        login_phone_code_ly = this.findViewById(R.id.login_phone_code_ly);
        login_phone_code_et = this.findViewById(R.id.login_phone_code_et);
        login_phone_code_tv = this.findViewById(R.id.login_phone_code_tv);
        login_verify_code_cl = this.findViewById(R.id.login_verify_code_cl);
        login_new_register_tv = this.findViewById(R.id.login_new_register_tv);
        login_find_password_tv = this.findViewById(R.id.login_find_password_tv);
        login_phone_btn = this.findViewById(R.id.login_phone_btn);
        login_btn = this.findViewById(R.id.login_btn);
        login_new_code_tv = this.findViewById(R.id.login_new_code_tv);
        login_account_et = this.findViewById(R.id.login_account_et);
        login_verify_code_et = this.findViewById(R.id.login_verify_code_et);
        login_password_et = this.findViewById(R.id.login_password_et);
        login_verify_code_iv = this.findViewById(R.id.login_verify_code_iv);

        login_phone_code_tv.setOnClickListener(this);
        login_new_code_tv.setOnClickListener(this);
        login_phone_btn.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        login_phone_btn.setOnClickListener(this);
        login_new_register_tv.setOnClickListener(this);
        findViewById(R.id.login_wechat_share_iv).setOnClickListener(this);
        findViewById(R.id.login_sina_share_iv).setOnClickListener(this);
        findViewById(R.id.login_qq_share_iv).setOnClickListener(this);
        login_find_password_tv.setOnClickListener(this);
        getTv_right().setOnClickListener(this);
        login_verify_code_iv.setOnClickListener(this);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Reads the account into the field on every click, so each branch checks the text as it is
        // now.
        account = login_account_et.getText().toString();
        String verifyCode = login_verify_code_et.getText().toString();
        String passWord = login_password_et.getText().toString();
        if (id == R.id.tv_right) {
            finish();
        } else if (id == R.id.login_new_register_tv) {
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            intent.putExtra("title", R.string.of_login_register);
            startActivity(intent);
        } else if (id == R.id.login_verify_code_iv) {
            // Math.random() is in [0,1), so *9+1 gives [1,10) and *1000 gives [1000,10000). The
            // int cast truncates this to 1000–9999, so 0.5 gives 5500.
            deviceId = (int) ((Math.random() * 9 + 1) * 1000);
            presenter.getVerifyCode(deviceId);
        } else if (id == R.id.login_find_password_tv) {
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            intent.putExtra("title", R.string.of_login_find_password);
            startActivity(intent);


        } else if (id == R.id.login_btn) {
            // Checks run in order: empty account, mobile format, empty captcha, empty password.
            // The first one that fails shows its toast and returns.
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                return;
            } else if (!VerifyUtils.isMobileNo(account)) {
                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                return;
            } else if (verifyCode.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_verify_code_hint_tip);
                return;
            } else if (passWord.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_password_hint_tip);
                return;
            }
            LinkedTreeMap<String, Object> params = new LinkedTreeMap<String, Object>();
            params.put("username", account);
            params.put("password", passWord);
            params.put("validCode", verifyCode);
            params.put("deviceId", deviceId);
            // Base64-encodes CLIENTID and CLIENTSECRET joined by a colon, giving the HTTP Basic
            // header. The phone login builds the same header.
            String basicAuth = "Basic " + Base64Utils.encodeToString(CLIENTID + ":" + CLIENTSECRET);

            presenter.userLogin(LoginActivity.this, basicAuth, params);


        } else if (view.getId() == R.id.login_new_code_tv) {
            // Switches to phone-code mode. It hides the password field, the normal login button
            // and both links, and shows the code row and phone-login button. No branch here
            // switches back.
            login_password_et.setVisibility(View.GONE);
            login_phone_code_ly.setVisibility(View.VISIBLE);
            login_new_code_tv.setVisibility(View.GONE);
            login_btn.setVisibility(View.GONE);
            login_phone_btn.setVisibility(View.VISIBLE);
            login_new_register_tv.setVisibility(View.GONE);
            login_find_password_tv.setVisibility(View.GONE);


        } else if (view.getId() == R.id.login_phone_code_tv) {
            // Sends an SMS only for a valid mobile number. The WaitDialog stays up until
            // onSendMessageSuccess or showError dismisses it.
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                return;
            } else if (!VerifyUtils.isMobileNo(account)) {
                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                return;
            }
            String account = login_account_et.getText().toString();
            presenter.getSendMessage(account);
            WaitDialog.show(LoginActivity.this, "发送中.....");
        } else if (view.getId() == R.id.login_phone_btn) {
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.of_login_account_hint_tip);
                return;
            } else if (!VerifyUtils.isMobileNo(account)) {
                ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                return;
            }

            // Phone login needs a non-empty SMS code but no captcha.
            String code = login_phone_code_et.getText().toString();
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入手机验证码");
                return;
            }
            String basicAuth = "Basic " + Base64Utils.encodeToString(CLIENTID + ":" + CLIENTSECRET);

            presenter.getPhoneLogin(this, basicAuth, account, code);
        }
    }


    @Override
    public void onSendMessageSuccess(AppBaseModel appBaseModel) {
        // Dismisses the dialog in every case. The countdown starts only when a model came back.
        WaitDialog.dismiss();
        if (appBaseModel != null) {
            ToastUtils.showShortSafe(R.string.of_login_phone_verify_code_success);
            timeCount.start();
        }
    }


    @Override
    public void onLoginSuccess(AppBaseModel<LoginInfo> backLoginInfo) {
        LoginInfo loginInfo = backLoginInfo.getDatas();
        // Code "9000" shows the server message. Other codes go on without a toast, and the token
        // is used either way.
        if (backLoginInfo.getResp_code().equals("9000")) {
            ToastUtils.showShort(backLoginInfo.getResp_msg());
        }
        // Tells the host module that login succeeded, with empty maps and status "0".
        if (null != ofModular) {
            LinkedHashMap<String, Object> params, extraMap;
            params = new LinkedHashMap<>();
            extraMap = new LinkedHashMap<>();
            ofModular.callbackResult(params, extraMap, "0", "UnifiedUsersSDK_loginScuess");
        }
        // Sends the token as a Bearer header. The user-info answer finishes the flow in
        // onUserInfoSuccess.
        String authorization = "Bearer " + loginInfo.getAccess_token();
        presenter.getUserInfo(this, loginInfo.getUsername(), authorization);
        return;

    }

    @Override
    public void onLoginFail(String message) {
        ToastUtils.showShort(message);
        initData();
    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody responseBody) {
        if (responseBody != null) {
            // Plays the response bytes in the GifView as the captcha image.
            login_verify_code_iv.setMovieResource(responseBody.byteStream());
        }
    }


    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel loginInfoAppBaseModel) {
        if (loginInfoAppBaseModel != null) {
            ToastUtils.showShortSafe(R.string.of_login_phone_verify_code_success);
            timeCount.start();
        }
    }

    @Override
    public void onPhoneVerifyCodeFail(AppBaseModel loginInfoAppBaseModel) {
        if (loginInfoAppBaseModel != null) {
            ToastUtils.showShortSafe(loginInfoAppBaseModel.getResp_msg());
            // Resets the link text without starting the countdown, so the user can ask again at
            // once.
            login_phone_code_tv.setText("重新获取验证码");
        }
    }


    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        // A caller that passes "id" 2 gets RESULT_OK. Any other value, including the default 0,
        // just finishes, which leaves Android's default RESULT_CANCELED.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 2) {
            Intent mIntent = new Intent();
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onUserInfoFail(AppBaseModel appBaseModel, String message) {
        ToastUtils.showShort(message);
        initData();
    }


    @Override
    public void onVerifySuccess(ResponseBody body) {

    }


    @Override
    public void onRefreshTokenSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void onRegisterSuccess(AppBaseModel appBaseModel) {

    }


    @Override
    public void onFindPasswordSuccess(AppBaseModel appBaseModel) {

    }

    @Override
    public void onFindPasswordFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onModifyPasswordSuccess(AppBaseModel appBaseModel) {

    }

    @Override
    public void onModifyPasswordFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onModifyUserInfoSuccess(AppBaseModel appBaseModel) {

    }

    @Override
    public void onModifyUserInfoFail(AppBaseModel appBaseModel) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHeadportraitSuccess(MineBea mineBea) {

    }


    @Override
    public void onPhoneLoginSuccess(LoginInfo userInfo) {
        String authorization = "Bearer " + userInfo.getAccess_token();
        presenter.getUserInfo(this, userInfo.getUsername(), authorization);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before teardown, so no later onTick or onFinish touches this screen's
        // views.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
        // Drops the GifView reference only when its playback is paused.
        if (login_verify_code_iv != null && login_verify_code_iv.isPaused()) {
            login_verify_code_iv = null;
        }
    }

    @Override
    public void showError(String message) {
        // Also dismisses the WaitDialog, so a failed request does not leave the sending dialog on
        // screen.
        super.showError(message);
        WaitDialog.dismiss();
    }

    /**
     * Checks the account and captcha, then asks for a phone verification code with the captcha and
     * deviceId. The answer comes back through onPhoneVerifyCodeSuccess or onPhoneVerifyCodeFail.
     */
    private void init() {
        String account = login_account_et.getText().toString();
        String verifyCode = login_verify_code_et.getText().toString();

        if (account.isEmpty()) {
            ToastUtils.showShort(R.string.of_login_account_hint_tip);
            return;
        } else if (!VerifyUtils.isMobileNo(account)) {
            ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
            return;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortSafe(R.string.of_login_verify_code_hint_tip);
            return;
        }
        LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
        params.put("validCode", verifyCode);
        params.put("deviceId", deviceId);
        presenter.getPhoneVerifyCode(account, params);

    }
}
