/*
 * Loads the signed-in user's profile, lets the user edit name, sex, document type, document number
 * and mail address, and sends the whole record back as JSON. Each resume checks the stored
 * username, decrypts the stored access token into a Bearer header and asks the presenter for the
 * profile. The presenter answers through the LoginView callbacks, of which only the user-info and
 * modify-user-info ones act here. The profile received in onUserInfoSuccess is kept and later
 * edited in place by the save button, so saving does nothing until a load has succeeded. Two
 * bottom popups, built on first use, set the sex and document-type codes held in sexTemp and
 * credentialsTypeTemp.
 */
package com.dorridex.mobile.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mobile.module.popup.CustomPopupWindow;
import com.dorridex.mobile.module.utils.Base64Utils;
import com.dorridex.mobile.module.utils.ConvertUtils;
import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * One listener object handles every click, including the choice rows inside both popups, so
 * onClick tells them apart only by view id.
 */
public class LoginModifyUserInfoActivity extends BaseMvpOriginActivity<LoginPresenter> implements View.OnClickListener, LoginView {
    private EditText login_username_et, login_credentials_number_et, login_mail_box_et;
    private TextView login_user_sex_content_tv, login_credentials_type_content_tv;
    private Button of_login_user_info_save_btn;

    private CustomPopupWindow sexPopupWindow;
    private CustomPopupWindow credentialsTypePopupWindow;
    /**
     * Code string sent as the sex field on save; every profile load and every pick in the sex
     * popup overwrites it.
     */
    private String sexTemp = "0";//0位暂未获取性别，1表示男，2表示女
    /**
     * Code string sent as the document type on save; it changes the same way as sexTemp, through a
     * profile load or a popup pick.
     */
    private String credentialsTypeTemp = "1";//1表示身份证，2表示军官证,3表示护照
    /**
     * Bearer header built in onResume and reused by the save request; it stays null until an
     * onResume finds a stored username.
     */
    private String header;
    /**
     * Last profile received from the server; the save path edits this same object and serializes
     * it rather than building a new record.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_login_activity_modify_userinfo);
        setTv_rightVisibility(View.VISIBLE);
        setTv_leftVisibility(View.INVISIBLE);
        setTitle(R.string.of_login_modify_user_info);
        login_username_et = (EditText) findViewById(R.id.login_username_et);
        login_credentials_number_et = (EditText) findViewById(R.id.login_credentials_number_et);
        login_mail_box_et = (EditText) findViewById(R.id.login_mail_box_et);

        login_user_sex_content_tv = (TextView) findViewById(R.id.login_user_sex_content_tv);
        login_credentials_type_content_tv = (TextView) findViewById(R.id.login_credentials_type_content_tv);
        of_login_user_info_save_btn = (Button) findViewById(R.id.of_login_user_info_save_btn);
        // The title bar's right text works as the close action, and onClick matches it by
        // R.id.tv_right.
        getTv_right().setOnClickListener(this);
        login_user_sex_content_tv.setOnClickListener(this);
        login_credentials_type_content_tv.setOnClickListener(this);
        of_login_user_info_save_btn.setOnClickListener(this);

    }

    /**
     * Loading happens in onResume instead, so nothing is prepared here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the profile is fetched again each time and any
        // unsaved edits in the fields are replaced when the answer arrives.
        super.onResume();
        String username = SharedPreferenceUtil.getInstance().get(this, "username", "").toString();
        String authorization = SharedPreferenceUtil.getInstance().get(this, "access_token", "").toString();
        // With no stored username the user counts as signed out: the login screen opens and this
        // one closes, so no profile request is sent.
        if (TextUtils.isEmpty(username)) {
            Intent intent = new Intent(LoginModifyUserInfoActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The stored token is kept encrypted and is decrypted with the AES key before use; the
            // header is kept in the field for the later save request.
            header = "Bearer " + AESUtils3.decrypt(authorization, "YOUR_AES_KEY_16B");
            presenter.getUserInfo(this, username, header);
        }
    }


    /**
     * Built on the first tap on the sex row; the three choice rows use this activity as listener,
     * so their picks arrive in onClick, and only cancel gets its own listener, which just
     * dismisses.
     */
    private void initSexPop() {
        sexPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.of_login_sex_pop)//show的layout id
                .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                .setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.OFLoginPopupWindowAnimation)
                .build();
        sexPopupWindow.getItemView(R.id.tv_sex_unknown).setOnClickListener(this);
        sexPopupWindow.getItemView(R.id.tv_sex_man).setOnClickListener(this);
        sexPopupWindow.getItemView(R.id.tv_sex_women).setOnClickListener(this);
        sexPopupWindow.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPopupWindow.dismiss();
            }
        });
    }

    /**
     * Built on the first tap on the document-type row, in the same way as the sex popup: choice
     * rows go to onClick, cancel only dismisses.
     */
    private void initCredentialsTypePop() {
        credentialsTypePopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.of_login_credentials_type_pop)//show的layout id
                .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                .setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.OFLoginPopupWindowAnimation)
                .build();
        credentialsTypePopupWindow.getItemView(R.id.tv_credentials_type_id).setOnClickListener(this);
        credentialsTypePopupWindow.getItemView(R.id.tv_credentials_type_jgz).setOnClickListener(this);
        credentialsTypePopupWindow.getItemView(R.id.tv_credentials_type_passport).setOnClickListener(this);
        credentialsTypePopupWindow.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                credentialsTypePopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            finish();
        } else if (id == R.id.login_user_sex_content_tv) {
            // Created once and reused, so later taps only show it again.
            if (sexPopupWindow == null) {
                initSexPop();
            }
            sexPopupWindow.showAtLocation(login_user_sex_content_tv, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.login_credentials_type_content_tv) {
            if (credentialsTypePopupWindow == null) {
                initCredentialsTypePop();
            }
            credentialsTypePopupWindow.showAtLocation(login_credentials_type_content_tv, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.tv_sex_unknown) {
            if (sexPopupWindow != null) {
                sexPopupWindow.dismiss();
                sexTemp = "0";
                login_user_sex_content_tv.setText(R.string.of_login_sex_unknown);
            }
        } else if (id == R.id.tv_sex_man) {
            if (sexPopupWindow != null) {
                sexPopupWindow.dismiss();
                sexTemp = "1";
                login_user_sex_content_tv.setText(R.string.of_login_sex_man);
            }
        } else if (id == R.id.tv_sex_women) {
            if (sexPopupWindow != null) {
                sexPopupWindow.dismiss();
                sexTemp = "2";
                login_user_sex_content_tv.setText(R.string.of_login_sex_women);
            }
        } else if (id == R.id.tv_credentials_type_id) {
            if (credentialsTypePopupWindow != null) {
                credentialsTypePopupWindow.dismiss();
                credentialsTypeTemp = "1";
                // Here the label text is set directly, while a loaded profile uses string
                // resources for the same types; in both cases only credentialsTypeTemp reaches the
                // server.
                login_credentials_type_content_tv.setText("身份证");
            }
        } else if (id == R.id.tv_credentials_type_jgz) {
            if (credentialsTypePopupWindow != null) {
                credentialsTypePopupWindow.dismiss();
                credentialsTypeTemp = "2";
                login_credentials_type_content_tv.setText("军官证");
            }
        } else if (id == R.id.tv_credentials_type_passport) {
            if (credentialsTypePopupWindow != null) {
                credentialsTypePopupWindow.dismiss();
                credentialsTypeTemp = "3";
                login_credentials_type_content_tv.setText("护照");
            }
        } else if (id == R.id.of_login_user_info_save_btn) {
            // The sex and document-type values read here are the row labels, not the codes; the
            // codes in sexTemp and credentialsTypeTemp are what gets sent.
            String username = login_username_et.getText().toString();
            String sex = login_user_sex_content_tv.getText().toString();
            String credentialsType = login_credentials_type_content_tv.getText().toString();
            String credentialsNumber = login_credentials_number_et.getText().toString();
            String mailBox = login_mail_box_et.getText().toString();
            // Checks run in field order and stop at the first empty one, so each tap shows at most
            // one hint toast.
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort(R.string.of_login_username_hint_tip);
                return;
            }
            if (TextUtils.isEmpty(sex)) {
                ToastUtils.showShort(R.string.of_login_user_sex_hint_tip);
                return;
            }
            if (TextUtils.isEmpty(credentialsType)) {
                ToastUtils.showShort(R.string.of_login_credentials_type_hint_tip);
                return;
            }
            if (TextUtils.isEmpty(credentialsNumber)) {
                ToastUtils.showShort(R.string.of_login_credentials_number_hint_tip);
                return;
            }
            if (TextUtils.isEmpty(mailBox)) {
                ToastUtils.showShort(R.string.of_login_mailbox_hint_tip);
                return;
            }
            // Without a loaded profile there is nothing to update, so the tap is ignored without a
            // message; this is the case when the load failed or has not answered yet.
            if (userInfo == null) {
                return;
            }
            // The edited values overwrite the loaded record, while its other fields keep the
            // values from the load.
            userInfo.setTngUserName(username);
            userInfo.setTngIdType(credentialsTypeTemp);
            userInfo.setTngUserMail(mailBox);
            userInfo.setTngUserCredentials(credentialsNumber);
            userInfo.setTngUserSex(sexTemp);

            // The record becomes a map, then a JSON string, and is posted with the header from
            // onResume; the answer comes back through onModifyUserInfoSuccess or
            // onModifyUserInfoFail.
            LinkedTreeMap<String, Object> mapTemp = ConvertUtils.entityToMap(userInfo);
            String gsonString = new Gson().toJson(mapTemp);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    gsonString);
            presenter.modifyUserInfo(header, body);
        }
    }

    /**
     * This screen sends only the profile load and update requests, so this and the other empty
     * LoginView callbacks below have nothing to handle.
     */
    @Override
    public void onModifyPasswordSuccess(AppBaseModel resultInfo) {

    }

    @Override
    public void onModifyPasswordFail(AppBaseModel resultInfo) {

    }

    @Override
    public void onModifyUserInfoSuccess(AppBaseModel resultInfo) {
        // The record was already edited before sending, so showing the server's message and
        // closing is all that remains.
        ToastUtils.showShort(resultInfo.getResp_msg());
        finish();
    }

    @Override
    public void onModifyUserInfoFail(AppBaseModel resultInfo) {
        // Code 40013 sends the user back to login, with CLEAR_TOP clearing activities above an
        // existing login screen; any other code only shows the message and keeps the edits on
        // screen.
        if (resultInfo.getResp_code().equals("40013")){
            ToastUtils.showShort(resultInfo.getResp_msg());
            Intent intent = new Intent(LoginModifyUserInfoActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            showError(resultInfo.getResp_msg());
        }
    }

    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel resultInfo) {

    }

    @Override
    public void onRegisterSuccess(AppBaseModel resultInfo) {

    }

    @Override
    public void onLoginSuccess(AppBaseModel<LoginInfo> resultInfo) {

    }

    @Override
    public void onRefreshTokenSuccess(LoginInfo resultInfo) {

    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody body) {

    }

    @Override
    public void onLoginFail(String message) {

    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        // Kept so the save button can edit and resend this same object.
        this.userInfo=userInfo;
        String username = userInfo.getTngUserName();
        String usernameDefault = userInfo.getUsername();//username
        String userPhone = userInfo.getTngUserPhone();
        String userMailBox = userInfo.getTngUserMail();//邮箱
        String userCredentials = userInfo.getTngUserCredentials();//证件号
        // This overwrites any document type picked in the popup before the answer arrived.
        credentialsTypeTemp = userInfo.getTngIdType();//证件类型：1表示身份证，2表示军官证,3表示护照
        int credentialsType = R.string.of_login_credentials_type_id;
        // Example: code "2" shows the officer-card label; null, empty or any code other than 1, 2
        // or 3 shows the ID-card label, but credentialsTypeTemp keeps the raw value, so a later
        // save sends it unchanged unless the user picks a type.
        if (!TextUtils.isEmpty(credentialsTypeTemp)) {
            if (credentialsTypeTemp.equals("1")) {
                credentialsType =R.string.of_login_credentials_type_id;
            } else if (credentialsTypeTemp.equals("2")) {
                credentialsType =R.string.of_login_credentials_type_jgz;
            } else if (credentialsTypeTemp.equals("3")) {
                credentialsType =R.string.of_login_credentials_type_passport;
            }else {
                credentialsType =R.string.of_login_credentials_type_id;
            }
        }else {
            credentialsType =R.string.of_login_credentials_type_id;
        }


        // As with the document type, any value other than "1" or "2" shows the unknown label while
        // the raw value is kept for saving.
        sexTemp = userInfo.getTngUserSex();//性别：1表示男，2表示女，其他为未知
        int sex = R.string.of_login_sex_unknown;
        if (sexTemp.equals("1")) {
            sex = R.string.of_login_sex_man;
        } else if (sexTemp.equals("2")) {
            sex = R.string.of_login_sex_women;
        }else {
            sex = R.string.of_login_sex_unknown;
        }
        // The name falls back in order: the profile name, then the phone number decoded from
        // Base64, then the account username; for example, an empty name and an empty phone show
        // getUsername().
        login_username_et.setText(TextUtils.isEmpty(username) ? (TextUtils.isEmpty(userPhone) ? usernameDefault : Base64Utils.decodeToString(userPhone)) : username);
        // Null or empty values become empty text, so the empty checks on save stop and prompt the
        // user for them.
        login_credentials_number_et.setText(TextUtils.isEmpty(userCredentials) ? "" : userCredentials);
        login_mail_box_et.setText(TextUtils.isEmpty(userMailBox) ? "" : userMailBox);
        // An int passed to setText is used as a string resource id, so the labels chosen above are
        // looked up here.
        login_user_sex_content_tv.setText(sex);
        login_credentials_type_content_tv.setText(credentialsType);

    }

    @Override
    public void onUserInfoFail(AppBaseModel resultInfo, String message) {
        // Same handling as a failed save: "40013" returns to login, anything else is only shown.
        // A transport error comes without a model, with its message.
        if (resultInfo == null) {
            showError(message);
        } else if (resultInfo.getResp_code().equals("40013")){
            ToastUtils.showShort(resultInfo.getResp_msg());
            // Unlike onModifyUserInfoFail this passes the activity itself as context; both open
            // the same login screen with the same flags.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            showError(resultInfo.getResp_msg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing popups that are still open keeps them from outliving the window they were
        // shown over.
        if (sexPopupWindow != null) {
            sexPopupWindow.dismiss();
        }
        if (credentialsTypePopupWindow != null) {
            credentialsTypePopupWindow.dismiss();
        }
    }
}
