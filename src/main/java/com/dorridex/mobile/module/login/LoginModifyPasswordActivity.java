/*
 * Lets a signed-in user change their password. Tapping the submit button first asks
 * AccessTokenUtils to check the stored token. Only when that callback reports code 0 are the three
 * fields validated and a JSON body sent through LoginPresenter.modifyPassword, with the token
 * passed as a "Bearer" header. The presenter answers through LoginView callbacks, and only
 * onModifyPasswordSuccess and onModifyPasswordFail act here: success shows the server message and
 * closes the screen, while failure either returns to LoginActivity or shows the message. Eye icons
 * switch each password field between masked and visible text.
 */
package com.dorridex.mobile.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @class describe  修改密码
 */
public class LoginModifyPasswordActivity extends BaseMvpOriginActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    /**
     * Eye icons come in pairs per field (new, old, confirm), and within a pair one icon is visible
     * at a time. Tapping the visible one hides it, shows its partner and switches the field's
     * input type, so each pair acts as a two-state toggle.
     */
    private ImageView iv_new_pwd;
    private ImageView iv_new1_pwd;
    private ImageView iv_old_pwd;
    private ImageView iv_old1_pwd;
    private ImageView iv_re_pwd;
    private ImageView iv_re1_pwd;
    private EditText login_new_password_et;
    private EditText login_confirm_password_et;
    private EditText login_old_password_et;
    /**
     * Read once in onCreate from SharedPreferences, with "" when nothing is stored, and sent as
     * the "username" key of the request body.
     */
    private String username;

    /**
     * Binds the layout, reads the saved username and registers this activity as click listener for
     * the submit button, the right title text and all six eye icons, so onClick dispatches on the
     * view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_login_activity_modify_password);
        setTv_leftVisibility(View.INVISIBLE);
        setTv_rightVisibility(View.VISIBLE);
        setTitle(R.string.of_login_modify_password);
        username = SharedPreferenceUtil.getInstance().get(this, "username", "").toString();
        login_old_password_et = (EditText) findViewById(R.id.login_old_password_et);
        login_new_password_et = (EditText) findViewById(R.id.login_new_password_et);
        login_confirm_password_et = (EditText) findViewById(R.id.login_confirm_password_et);
        findViewById(R.id.login_modify_password_btn).setOnClickListener(this);

        getTv_right().setOnClickListener(this);
        setTv_rightTextRes("取消");

        iv_new_pwd = findViewById(R.id.icon_new_passwrod);
        iv_new1_pwd = findViewById(R.id.icon_new_password1);
        iv_old_pwd = findViewById(R.id.icon_old_passwrod);
        iv_old1_pwd = findViewById(R.id.icon_old_password1);
        iv_re_pwd = findViewById(R.id.icon_re_passwrod);
        iv_re1_pwd = findViewById(R.id.icon_re_password1);
        iv_new_pwd.setOnClickListener(this);
        iv_new1_pwd.setOnClickListener(this);
        iv_old1_pwd.setOnClickListener(this);
        iv_old_pwd.setOnClickListener(this);
        iv_re_pwd.setOnClickListener(this);
        iv_re1_pwd.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Field texts are read before dispatch and captured as finals, so the token callback validates
     * what was typed at the moment of the tap even if it runs later.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        final String oldPassword = login_old_password_et.getText().toString();
        final String newPassword = login_new_password_et.getText().toString();
        final String confirmPassword = login_confirm_password_et.getText().toString();
        if (id == R.id.login_modify_password_btn) {

            AccessTokenUtils accessTokenUtils = new AccessTokenUtils(this);
            // Validation and the request wait for the token check, and the callback's code picks
            // the path. Codes 1 and -2 send the user to LoginActivity, 0 proceeds with the change,
            // and any other code shows a network-error toast without sending anything.
            accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
                @Override
                public void completionHandler(int code, String message, String token) {
                    if (code == 1 || code == -2) {
                        // 跳转登录页
                        Intent intent = new Intent(LoginModifyPasswordActivity.this, LoginActivity.class);
                        // CLEAR_TOP closes the activities above an existing LoginActivity in the
                        // task rather than stacking another copy on top of them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (code == 0) {
                        // Checks run in order and stop at the first failure, each with its own
                        // toast: empty old password, then old password length outside 8–20
                        // inclusive (7 or 21 characters fail, 8 and 20 pass), then empty new
                        // password, then empty confirmation, then new and confirmation not equal.
                        // Only the old password is length-checked in this method.
                        if (oldPassword.isEmpty()) {
                            ToastUtils.showShort(R.string.of_login_old_password_hint);
                            return;
                        }
                        if (oldPassword.length() < 8 || oldPassword.length() > 20) {
                            ToastUtils.showShort(R.string.of_login_password_error_hint_tip);
                            return;
                        }
                        if (newPassword.isEmpty()) {
                            ToastUtils.showShort(R.string.of_login_new_password_hint);
                            return;
                        }
                        if (confirmPassword.isEmpty()) {
                            ToastUtils.showShort(R.string.of_login_confirm_password_hint_tip);
                            return;
                        }
                        if (!newPassword.equals(confirmPassword)) {
                            ToastUtils.showShort(R.string.of_login_password_compare);
                            return;
                        }
                        // Gson's LinkedTreeMap keeps insertion order, so the body serializes as
                        // {"username":…,"newPassword":…,"oldPassword":…}. The token from the
                        // callback is prefixed with "Bearer " and passed to the presenter
                        // separately from the body.
                        LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
                        treeMap.put("username", username);
                        treeMap.put("newPassword", newPassword);
                        treeMap.put("oldPassword", oldPassword);
                        String token2 = "Bearer " + token;
                        Gson gson = new Gson();
                        String json = gson.toJson(treeMap);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.modifyPassword(token2, body);
                    } else {
                        ToastUtils.showShort("网络错误");
                    }
                }
            });

        } else if (id == R.id.tv_right) {
            finish();
        } else if (view.getId() == R.id.icon_new_passwrod) {
            // Each eye branch swaps the two icons of its pair and resets the field's input type:
            // VISIBLE_PASSWORD shows the characters and PASSWORD masks them, both combined with
            // TYPE_CLASS_TEXT.
            iv_new_pwd.setVisibility(View.GONE);
            iv_new1_pwd.setVisibility(View.VISIBLE);
            login_new_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (id == R.id.icon_new_password1) {
            iv_new1_pwd.setVisibility(View.GONE);
            iv_new_pwd.setVisibility(View.VISIBLE);
            login_new_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else if (id == R.id.icon_old_passwrod) {
            iv_old_pwd.setVisibility(View.GONE);
            iv_old1_pwd.setVisibility(View.VISIBLE);
            login_old_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (id == R.id.icon_old_password1) {
            iv_old1_pwd.setVisibility(View.GONE);
            iv_old_pwd.setVisibility(View.VISIBLE);
            login_old_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else if (id == R.id.icon_re_passwrod) {
            iv_re_pwd.setVisibility(View.GONE);
            iv_re1_pwd.setVisibility(View.VISIBLE);
            login_confirm_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Hide branch for the confirmation field, reached from icon_re_password1.
            iv_re1_pwd.setVisibility(View.GONE);
            iv_re_pwd.setVisibility(View.VISIBLE);
            login_confirm_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Runs when the presenter reports a successful change: the server's message is shown and the
     * screen closes, returning to whatever lies below it.
     */
    @Override
    public void onModifyPasswordSuccess(AppBaseModel appBaseModel) {
        ToastUtils.showShort(appBaseModel.getResp_msg());
        finish();
    }

    /**
     * A response code of exactly "40013" sends the user to LoginActivity and closes this screen.
     * Any other failure only shows the server message and keeps the form open for another try.
     */
    @Override
    public void onModifyPasswordFail(AppBaseModel appBaseModel) {

        if (appBaseModel.getResp_code().equals("40013")) {
            Intent intent = new Intent(LoginModifyPasswordActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShort(appBaseModel.getResp_msg());
        }
    }

    /**
     * The remaining LoginView callbacks have empty bodies. This screen calls only modifyPassword
     * on the presenter, so they exist to satisfy the interface.
     */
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

    @Override
    public void onRegisterSuccess(AppBaseModel registerSuccessEntityResult) {

    }

    @Override
    public void onFindPasswordSuccess(AppBaseModel entityResult) {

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
    public void onVerifySuccess(ResponseBody body) {

    }

    @Override
    public void onFindPasswordFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody body) {

    }

    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel appBaseModel) {

    }

    @Override
    public void onPhoneVerifyCodeFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onPhoneLoginSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void onHeadportraitSuccess(MineBea mineBea) {

    }

    @Override
    public void onSendMessageSuccess(AppBaseModel appBaseModel) {

    }
}
