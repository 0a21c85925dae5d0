/*
 * Shows either a phone-number login form or a signed-in "mine" page, chosen by whether
 * LoginPresenter returns saved UserInfo; that check runs when the view is built and again on every
 * resume. Phone login has two presenter calls: first an SMS code is requested, then the account
 * and code are sent with a Basic header built from the client id and secret. The access token
 * returned by a login callback is sent back as a Bearer token to fetch user info, and that success
 * switches to the signed-in page. Each switch to the login form clears saved information, fetches
 * a new image captcha and posts a sticky LoginEvent(false). A 60-second TimeCount locks the
 * SMS-code link after each successful send.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.dorridex.mobile.module.utils.VerifyUtils;
import com.dorridex.mobile.module.view.GifView;
import com.dorridex.pkg.core.OFModular;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.dorridex.user.auth.utils.Base64Utils;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixlevik.myapplication.MessageActivity;
import com.ixlevik.myapplication.MyCollectActivity;
import com.ixlevik.myapplication.MyGuestbookActivity;
import com.ixlevik.myapplication.MyLikeActivity;
import com.ixlevik.myapplication.MyPariseAthleteActivity;
import com.ixlevik.myapplication.MyPraiseActivity;
import com.ixlevik.myapplication.MyShareActivity;
import com.ixlevik.myapplication.ParalympicsActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.SettingActivity;
import com.ixlevik.myapplication.activity.HelpListActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.eventbus.LoginEvent;

import java.io.File;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the LoginView for its own LoginPresenter, so presenter results come back through the
 * on...Success and on...Fail callbacks below, and as the single click listener for the menu rows
 * and header icons.
 */
public class MineFragment extends BaseMvpFragment<LoginPresenter> implements View.OnClickListener, LoginView, AdapterView.OnItemClickListener {

    private LinearLayout ly_mylike_athlete;
    private LinearLayout cl_mine;
    private FrameLayout fl_mine;
    private LinearLayout login_phone_code_ly;

    /**
     * Joined as "id:secret" and Base64-encoded into the Basic authorization header sent with phone
     * login.
     */
    public static final String CLIENTID = "YOUR_CLIENT_ID";
    public static final String CLIENTSECRET = "YOUR_CLIENT_SECRET";

    private EditText login_account_et;

    private EditText login_password_et;

    private EditText login_verify_code_et;
    private GifView login_verify_code_iv;

    private Button login_btn;
    private Button btn_quit_login;
    private TextView login_new_code_tv;
    private TextView login_new_register_tv;
    private TextView login_find_password_tv;
    /**
     * Countdown created in initView, started by either SMS-code success callback and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    private TextView login_phone_code_tv;
    private EditText login_phone_code_et;
    private LinearLayout login_verify_code_cl;
    private Button login_phone_btn;
    private TextView login_new_password_tv;
    private Toolbar toolbar;
    /**
     * Last account text read by the SMS-code and phone-login handlers; both check it is non-empty
     * and passes VerifyUtils.isMobileNo before any request.
     */
    private String account;
    private static OFModular ofModular;
    private TextView tv_my_like;
    private TextView tv_my_collect;
    private TextView tv_my_praise;
    private TextView tv_my_share;
    private TextView tv_my_guestbook;
    private ImageView iv_xiaoxi;
    private ImageView iv_setting;
    private ImageView iv_xiaoxi1;
    private ImageView iv_shezhi1;
    /**
     * Captcha request id; (Math.random() * 9 + 1) * 1000 cast to int gives 1000 to 9999, e.g. a
     * random 0.5 gives 5.5 * 1000 = 5500.
     */
    private int deviceId;
    private TextView tv_my_help;
    private TextView tv_like_athlete;
    private TextView tv_login_status;


    private static final int RESULT_OK = -1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 3;
    private static Uri uri;
    private File tempFile;
    public static final String PHONE_IMAGE_FILE_NAME = "ImgHeadShort.jpg";
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000018;
    private static final int QYH_PERMISSION_CAMERA = 10003;
    private static final int SCAN_RESULT_CIDE = 0x0000FF9C;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // Keeps the window from resizing or panning when the keyboard opens over the login fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        fl_mine = view.findViewById(R.id.fl_mine);
        cl_mine = view.findViewById(R.id.cl_mine);
         // 60000 ms in total with a tick every 1000 ms, so the code link counts down from about 60
         // seconds.
         timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象

        login_phone_code_ly = view.findViewById(R.id.login_phone_code_ly);
        login_phone_code_tv = view.findViewById(R.id.login_phone_code_tv);
        login_phone_code_et = view.findViewById(R.id.login_phone_code_et);
        login_verify_code_cl = view.findViewById(R.id.login_verify_code_cl);
        login_phone_btn = view.findViewById(R.id.login_phone_btn);


        toolbar = view.findViewById(R.id.toolbar);

        ly_mylike_athlete = view.findViewById(R.id.ly_mylike_athlete);
        tv_my_like = view.findViewById(R.id.tv_my_like);
        tv_my_collect = view.findViewById(R.id.tv_my_collection);
        tv_my_praise = view.findViewById(R.id.tv_my_praise);
        tv_my_share = view.findViewById(R.id.tv_my_share);
        tv_my_guestbook = view.findViewById(R.id.tv_my_message);
        btn_quit_login = view.findViewById(R.id.btn_quit_login);
        iv_xiaoxi = view.findViewById(R.id.iv_xiaoxi);
        iv_setting = view.findViewById(R.id.iv_shezhi);
        iv_xiaoxi1 = view.findViewById(R.id.iv_xiaoxi1);
        iv_shezhi1 = view.findViewById(R.id.iv_shezhi1);
        tv_my_help = view.findViewById(R.id.tv_my_help);
        tv_like_athlete = view.findViewById(R.id.tv_like_athlete);
        tv_login_status = view.findViewById(R.id.tv_login_status);

        tv_like_athlete.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_shezhi1.setOnClickListener(this);
        iv_xiaoxi1.setOnClickListener(this);
        tv_my_like.setOnClickListener(this);
        tv_my_collect.setOnClickListener(this);
        tv_my_praise.setOnClickListener(this);
        tv_my_share.setOnClickListener(this);
        tv_my_guestbook.setOnClickListener(this);
        btn_quit_login.setOnClickListener(this);
        iv_xiaoxi.setOnClickListener(this);
        tv_my_help.setOnClickListener(this);


        // Starts with the signed-in page and the quit button hidden; the login-state check below
        // decides which view to show.
        fl_mine.setVisibility(View.GONE);
        btn_quit_login.setVisibility(View.GONE);

        login_account_et = view.findViewById(R.id.login_account_et);
        login_verify_code_et = view.findViewById(R.id.login_verify_code_et);
        login_password_et = view.findViewById(R.id.login_password_et);
        login_verify_code_iv = view.findViewById(R.id.login_verify_code_iv);
        login_btn = view.findViewById(R.id.login_btn);
        login_new_code_tv = view.findViewById(R.id.login_new_code_tv);
        login_new_register_tv = view.findViewById(R.id.login_new_register_tv);
        login_find_password_tv = view.findViewById(R.id.login_find_password_tv);
        // Must run after the login views are looked up, because it attaches listeners to them.
        initLogin();
        // A presenter built without a view, used here only to read locally saved user information.
        UserInfo userInfo = new LoginPresenter().public_GetUserInformation(getContext());
        if (userInfo == null) {
            openLoginView();

        } else {

            openMyPageView(userInfo);
        }
        FragmentActivity activity = getActivity();

        // The liked-athletes row is shown only when the host is OriginCustomActivity and hidden
        // under ParalympicsActivity; any other host keeps the layout's own setting.
        if (activity instanceof OriginCustomActivity) {

            ly_mylike_athlete.setVisibility(View.VISIBLE);
        }else if (activity instanceof ParalympicsActivity){

            ly_mylike_athlete.setVisibility(View.GONE);

        }

    }


    /**
     * Wires the three login controls: tapping the captcha image reloads it, the code link sends an
     * SMS code, and the phone button logs in.
     */
    private void initLogin() {
        login_verify_code_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap draws a new id in 1000 to 9999, so each request asks for a fresh
                // captcha.
                deviceId = (int) ((Math.random() * 9 + 1) * 1000);
                presenter.getVerifyCode(deviceId);
            }
        });

        login_phone_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account = login_account_et.getText().toString();
                if (account.isEmpty()) {
                    ToastUtils.showShort(R.string.of_login_account_hint_tip);
                    return;
                }
                boolean mobileNo = VerifyUtils.isMobileNo(account);
                if (!mobileNo) {
                    ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                    return;
                }
                // Reads the same field again; the text matches account, which was checked just
                // above.
                String acount = login_account_et.getText().toString();
                presenter.getSendMessage(acount);
                // The dialog stays up until onSendMessageSuccess or showError dismisses it.
                WaitDialog.show((AppCompatActivity) getActivity(), "发送中.....");


            }
        });

        login_phone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机登录
                account = login_account_et.getText().toString();
                if (account.isEmpty()) {
                    ToastUtils.showShort(R.string.of_login_account_hint_tip);
                    return;
                }
                boolean mobileNo = VerifyUtils.isMobileNo(account);
                if (!mobileNo) {
                    ToastUtils.showShort(R.string.of_login_account_error_hint_tip);
                    return;
                }
                String code = login_phone_code_et.getText().toString();
                if (code.isEmpty()) {
                    ToastUtils.showShort("请输入手机验证码");
                    return;
                }

                // For example, id "a" and secret "b" are encoded as "a:b", and the header becomes
                // "Basic " plus that Base64 text.
                String s = Base64Utils.encodeToString(CLIENTID + ":" + CLIENTSECRET);

                String basic = "Basic " + s;


                // The result comes back through the LoginView callbacks, such as
                // onPhoneLoginSuccess, which then fetches the user info.
                presenter.getPhoneLogin(getContext(), basic, account, code);
            }
        });
    }

    /**
     * 重新加载登录界面
     */
    private void openLoginView() {
        // A new presenter bound to this view, so the captcha it requests is delivered to
        // onVerifyCodeSuccess below; it is separate from the field presenter.
        LoginPresenter presenter = new LoginPresenter(this);
        presenter.public_ClearSaveInformation(getContext());
        // Same 1000 to 9999 range as the captcha tap handler.
        deviceId = (int) ((Math.random() * 9 + 1) * 1000);
        presenter.getVerifyCode(deviceId);
        // Clears the password and captcha inputs but keeps the account text.
        login_password_et.setText("");
        login_verify_code_et.setText("");

        // Login form visible; signed-in page and quit button hidden.
        cl_mine.setVisibility(View.VISIBLE);
        fl_mine.setVisibility(View.GONE);
        btn_quit_login.setVisibility(View.GONE);

        // Sticky post, so subscribers that register later still see it: no user is logged in.
        LoginEvent event = new LoginEvent();
        event.setIslogin(false);
        // Posted as sticky, so a subscriber that registers later still receives the logged-out
        // state.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Masks the username as its first three and its eighth to eleventh characters, e.g.
     * "13812345678" becomes "138****5678"; substring(7, 11) needs a username of at least 11
     * characters, or it throws StringIndexOutOfBoundsException.
     */
    private void openMyPageView(UserInfo userInfo) {
        btn_quit_login.setText("退出登录");

        String username = userInfo.getUsername();
        String startNumber = username.substring(0, 3);
        String endNumber = username.substring(7, 11);


        tv_login_status.setText(startNumber+"****"+endNumber + " ,欢迎您");
        cl_mine.setVisibility(View.GONE);
        fl_mine.setVisibility(View.VISIBLE);
        btn_quit_login.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the same keyboard mode as initView whenever the base class reports a resume.
     */
    @Override
    protected void onFragmentResume() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void visibleToUser() {

    }


    /**
     * Supplies the field presenter, which reports back through this fragment's LoginView
     * callbacks.
     */
    @Override
    protected LoginPresenter createPresenter() {

        return new LoginPresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Also closes the "sending" wait dialog opened by the SMS-code link when a request fails.
        super.showError(msg);
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {


        // Quitting goes through openLoginView, which clears saved information and posts the
        // logged-out event.
        if (v.getId() == R.id.btn_quit_login) {
            openLoginView();

        }else if (v.getId() == R.id.tv_my_help){
            startActivity(new Intent(getContext(), HelpListActivity.class));
        }else if (v.getId() == R.id.iv_shezhi || v.getId()==R.id.iv_shezhi1){

            startActivity(new Intent(getContext(), SettingActivity.class));

        }else if (v.getId() == R.id.iv_xiaoxi || v.getId()==R.id.iv_xiaoxi1){

            Intent intent = new Intent(getActivity(), MessageActivity.class);
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are closed instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }else if (v.getId()==R.id.tv_my_like){
            Intent intent = new Intent(getActivity(), MyLikeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (v.getId()==R.id.tv_my_collection){
            Intent intent = new Intent(getActivity(), MyCollectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (v.getId()==R.id.tv_my_share){
            Intent intent = new Intent(getActivity(), MyShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }else if(v.getId()==R.id.tv_my_praise){
            Intent intent = new Intent(getActivity(), MyPraiseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(v.getId() == R.id.tv_my_message){
            Intent intent = new Intent(getActivity(), MyGuestbookActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }else if (v.getId() == R.id.tv_like_athlete){
            //我点赞的运动员
         Intent intent = new Intent(getActivity(), MyPariseAthleteActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);

        }

    }

    /**
     * Saves the host container's current page index under "defaultIndex" in shared preferences, so
     * the same page can be restored later.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getActivity() instanceof OriginCustomActivity) {
            OriginCustomActivity activity = (OriginCustomActivity) getActivity();
            if (activity.container != null) {

                // Logs the saved index at error level.
                Log.e("MineFragment", "onSaveInstanceState " + activity.container.cureentSelectPageIndex);
                SharedPreferenceUtil.getInstance().put(getActivity(), "defaultIndex", activity.container.cureentSelectPageIndex);

            }
        }
    }

    /**
     * If a "defaultIndex" entry exists, selects that page in the host container again after a
     * restore.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (getActivity() instanceof OriginCustomActivity) {
            OriginCustomActivity activity = (OriginCustomActivity) getActivity();
            if (activity.container != null) {


                if (SharedPreferenceUtil.getInstance().contains(getActivity(), "defaultIndex")) {
                    // The default of 0 is never used here, because the contains check above
                    // already ensures the entry exists.
                    int defaultIndex = (Integer) SharedPreferenceUtil.getInstance().get(getActivity(), "defaultIndex", 0);
                    activity.container.selectPage(defaultIndex);
                    Log.e("MineFragment", "onViewStateRestored " + defaultIndex);
                }

            }
        }
    }

    @Override
    public void onLoginSuccess(AppBaseModel<LoginInfo> backLoginInfo) {
        //登陆成功
        LoginInfo data = backLoginInfo.getDatas();
        // A toast is shown only when resp_code is "9000"; equals is called on resp_code, so a null
        // code throws a NullPointerException.
        final String resp_code = backLoginInfo.getResp_code();
        if (resp_code.equals("9000")) {

            ToastUtils.showShort(backLoginInfo.getResp_msg());
        }

        // The access token is sent back as a Bearer header to fetch user info, which is handled by
        // onUserInfoSuccess or onUserInfoFail.
        String s = "Bearer " + data.getAccess_token();
        presenter.getUserInfo(getContext(), data.getUsername(), s);

        // Posted sticky, so a subscriber that registers later still gets the latest value: a user
        // is logged in.
        LoginEvent event = new LoginEvent();
        event.setIslogin(true);
        // Posted as sticky, so a subscriber that registers later still receives the logged-in
        // state.
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void onModifyPasswordSuccess(AppBaseModel model) {

    }

    @Override
    public void onModifyPasswordFail(AppBaseModel model) {

    }

    @Override
    public void onLoginFail(String message) {
        ToastUtils.showShort(message);
        // A failed login returns to a reset login form with a new captcha.
        openLoginView();
    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        // Successful user info switches to the signed-in page.
        openMyPageView(userInfo);
    }

    @Override
    public void onUserInfoFail(AppBaseModel model, String msg) {
        ToastUtils.showShort(msg);
        // Failed user info shows the message and falls back to the login form, which also clears
        // saved information.
        openLoginView();
    }

    @Override
    public void onModifyUserInfoSuccess(AppBaseModel model) {

    }

    @Override
    public void onModifyUserInfoFail(AppBaseModel model) {

    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody model) {
        // Streams the returned captcha image into the GifView; a null body leaves the previous
        // image in place.
        if (model != null) {
            login_verify_code_iv.setMovieResource(model.byteStream());
        }
    }

    @Override
    public void onRegisterSuccess(AppBaseModel model) {

    }

    @Override
    public void onRefreshTokenSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel model) {
        if (model != null) {
            ToastUtils.showShortSafe(R.string.of_login_phone_verify_code_success);
            // Starts the lockout countdown on the SMS-code link.
            timeCount.start();
        }
    }

    @Override
    public void onPhoneVerifyCodeFail(AppBaseModel model) {
        if (model != null) {
            ToastUtils.showShortSafe(model.getResp_msg());
            // Relabels the link so the user can ask again; the countdown is not started.
            login_phone_code_tv.setText("重新获取验证码");
        }

    }

    @Override
    public void onFindPasswordSuccess(AppBaseModel model) {

    }

    @Override
    public void onFindPasswordFail(AppBaseModel model) {

    }

    @Override
    public void onVerifySuccess(ResponseBody model) {

    }

    @Override
    public void onHeadportraitSuccess(MineBea model) {

    }


    /**
     * Inner timer that drives the SMS-code link: onTick disables the link and shows whole seconds
     * left, and onFinish enables it again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the countdown ends, the link is relabelled and clickable again.
            login_phone_code_tv.setText("重新获取验证码");
            login_phone_code_tv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            login_phone_code_tv.setClickable(false);
            // Integer division truncates, e.g. 59400 ms left shows as 59.
            login_phone_code_tv.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    @Override
    public void onDestroy() {
        if (timeCount != null) {
            // Stops pending ticks so they no longer update this fragment's views after it is
            // destroyed.
            timeCount.cancel();
        }
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The login state is checked on every resume, so signing in or out elsewhere is picked up
        // when the fragment returns.
        UserInfo userInfo = new LoginPresenter().public_GetUserInformation(getContext());
        if (userInfo == null) {
            openLoginView();

        } else {

            openMyPageView(userInfo);
        }
    }

    @Override
    public void onPhoneLoginSuccess(LoginInfo userInfo) {
        //手机登录
        //清除输入框内容
        login_verify_code_et.setText("");
        // Clears the account, code and captcha inputs before requesting user info.
        login_account_et.setText("");
        login_phone_code_et.setText("");


        // Same Bearer-token user-info request as in onLoginSuccess.
        String s = "Bearer " + userInfo.getAccess_token();
        presenter.getUserInfo(getContext(), userInfo.getUsername(), s);

    }

    @Override
    public void onSendMessageSuccess(AppBaseModel model) {
        // Closes the wait dialog opened when the SMS code was requested.
        WaitDialog.dismiss();
        if (model != null) {
            ToastUtils.showShortSafe(R.string.of_login_phone_verify_code_success);
            timeCount.start();
        }

    }
}
