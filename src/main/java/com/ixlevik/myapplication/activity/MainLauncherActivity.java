/*
 * Launch screen that gates startup on privacy consent, which is stored as the "app_privacy" flag
 * in shared preferences. Without consent it shows a non-cancelable dialog whose link opens the
 * policy in DefaultWebViewActivity. Once consent is given, the presenter requests two
 * configurations. Each success saves its JSON and schedules entrance() through a one-second timer.
 * A failure falls back to a previously cached "app_config" or shows a retry dialog. The check runs
 * on every onResume, and the timer is cancelled on destroy.
 */
package com.ixlevik.myapplication.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.pkg.LauncherActivity;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.app.QyhApplication;
import com.ixlevik.myapplication.mvp.persenter.AppConfigPresenter;
import com.ixlevik.myapplication.mvp.view.AppConfigView;

public class MainLauncherActivity<P extends AppConfigPresenter> extends LauncherActivity implements AppConfigView {

    private final static String TAG = "MainLauncherActivity";
    /**
     * The presenter is built with this activity as its view, so its config callbacks arrive in the
     * methods below.
     */
    AppConfigPresenter presenter = new AppConfigPresenter(this);// 创建Presenter


    private CountDownTimer timer;//定时器
    /**
     * Kept so that a later check can dismiss the dialog before showing a new one.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the saved default tab indices are forgotten and the consent check runs
        // again.
        SharedPreferenceUtil.getInstance().remove(this, "defaultIndex");
        SharedPreferenceUtil.getInstance().remove(this, "home_defaultIndex");
        checkPrivacyState();
    }

    /**
     * 获取APP 隐私协议状态
     */
    private void checkPrivacyState() {
        if (dialog != null) {
            dialog.doDismiss();
        }
        // Consent is stored as a Boolean under "app_privacy" and reads as false when it was never
        // set.
        Boolean app_privacy = (Boolean) SharedPreferenceUtil.getInstance().get(MainLauncherActivity.this, "app_privacy", false);
        if (app_privacy.booleanValue() == true) {
            presenter.getAppConfigList();// 获取APP 配置数据
            presenter.getParlympicsConfigList();//获取残奥APP 配置数据
        } else {
            //设置动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            welcomeImage.startAnimation(alphaAnimation);
            //显示隐私协议Dialog
            getClickableHtml("<p style=\"font-size: 15px;\">感谢您使用全运一掌通，我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您先认真阅读<a style=\"color: red;\" href=\"shortLink\">《隐私声明》</a>的全部条款，并确定我们对您信息的处理规则，接受并点击“同意“后，再开始使用我们的服务。我们会尽力保护您的个人信息安全。</p>");
            // setCancelable(false) means only the agree and disagree buttons close this dialog.
            dialog = CustomDialog.show(this, R.layout.activity_app_privacy, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button btn_agree = v.findViewById(R.id.btn_agree);
                    Button btn_disagree = v.findViewById(R.id.btn_disagree);
                    TextView tv_app_privacy = v.findViewById(R.id.tv_app_privacy);

                    tv_app_privacy.setText(getClickableHtml("<p style=\"font-size: 15px;\">感谢您使用全运一掌通，我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您先认真阅读<a style=\"color: red;\" href=\"shortLink\">《隐私声明》</a>的全部条款，并确定我们对您信息的处理规则，接受并点击“同意“后，再开始使用我们的服务。我们会尽力保护您的个人信息安全。</p>"));
                    tv_app_privacy.setMovementMethod(LinkMovementMethod.getInstance());
                    btn_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Consent is saved before anything else, so the next onResume skips
                            // the dialog. Third-party setup runs only when the application is a
                            // QyhApplication.
                            SharedPreferenceUtil.getInstance().put(MainLauncherActivity.this, "app_privacy", true);
                            Application application = getApplication();
                            if (application instanceof QyhApplication) {
                                ((QyhApplication) application).initThirdParty();
                            }
                            presenter.getAppConfigList();// 获取APP 配置数据
                            presenter.getParlympicsConfigList();//获取残奥APP 配置数据
                            dialog.doDismiss();
                        }
                    });
                    btn_disagree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitAPP();
                            dialog.doDismiss();
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false);
        }
    }


    /**
     * Parses the HTML, copies it into an editable builder and replaces each URLSpan through
     * setLinkClickable, so a tap opens the in-app web screen instead of the span's own link
     * action.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The link's range and flags are read first, because clearSpans below removes the URLSpan
        // they come from.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // The span's href is ignored: a tap always opens DefaultWebViewActivity with a fixed title
        // and the policy address. updateDrawState only sets red text and does not call super, so
        // the default link underline is not applied.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainLauncherActivity.this, DefaultWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("address", "https://app.example/config/android/privacyPolicyAndroid.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        // clearSpans removes every span in the builder, including the URLSpan and any styling from
        // the HTML, and then the clickable span is placed over the same range.
        clickableHtmlBuilder.clearSpans();
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The main config is saved under "app_config". Each success schedules entry to the main screen.
     */
    @Override
    public void onAppConfigSuccess(AppBaseModel appConfig) {
        // The model is turned back into JSON and stored, and the help list later parses it from
        // "app_config". An empty result or an exception goes to onAppConfigFail.
        try {
            Gson gson = new Gson();
            String data = gson.toJson(appConfig);
            if (!StringUtils.isEmptyString(data)) {
                SharedPreferenceUtil.getInstance().put(MainLauncherActivity.this, "app_config", data);
                goToMainHome();
            } else {
                onAppConfigFail();
            }
        } catch (Exception e) {
            onAppConfigFail();
        }
    }

    @Override
    public void onParalympicsConfigSuccess(AppBaseModel appConfig) {
        try {
            Gson gson = new Gson();
            String data = gson.toJson(appConfig);
            if (!StringUtils.isEmptyString(data)) {
                // The second config is stored under "app_config1", separate from the main one.
                SharedPreferenceUtil.getInstance().put(MainLauncherActivity.this, "app_config1", data);
                goToMainHome();
            } else {
                onAppConfigFail();
            }
        } catch (Exception e) {
            onAppConfigFail();
        }
    }

    @Override
    public void onAppConfigFail() {
        //检查是否有缓存数据,如果有,直接进入主页,如果缓存无数据,提示用户联网,进行数据加载
        String app_config = (String) SharedPreferenceUtil.getInstance().get(MainLauncherActivity.this, "app_config", "");
        if (StringUtils.isEmptyString(app_config)) {
            showErrorAlert();
        } else {
            goToMainHome();
        }
    }


    /**
     * Retry dialog that cannot be dismissed any other way: OK requests both configs again, and
     * cancel exits the app.
     */
    private void showErrorAlert() {
        MessageDialog
                .show(MainLauncherActivity.this, "", "无法获取数据，请检查网络或切换网络后重试！", "确定", "取消")
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        exitAPP();
                        return false;
                    }
                })
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        presenter.getAppConfigList();// 获取APP 配置数据
                        presenter.getParlympicsConfigList();//获取残奥APP 配置数据
                        return false;
                    }
                })
                .setCancelable(false);
    }

    /**
     * 跳转MainActivity
     */
    private void goToMainHome() {
        // Both configs call this: the later one restarts the delay, so the shell starts once.
        if (timer != null) {
            timer.cancel();
        }
        //初始化倒计时对象
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                entrance();
            }
        };
        //开启定时
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending timer from calling entrance() after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
