/*
 * Shows one athlete's details screen. The athlete key arrives as the "encode" intent extra and is
 * posted as JSON to the presenter. The details response fills the name, team, photo, thumbs-up
 * count, event line and schedule list. It also builds the comma-joined event string that drives
 * the reports request and the "more reports" screen, so both depend on details arriving first. The
 * cheer button checks the access token, posts a thumbs-up and then re-requests details to refresh
 * the count; when the response says canThumbUp is "false", a dialog offers a WeChat share. The
 * share button separately opens a popup that shares a link carrying the athlete key and the shown
 * count.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.adapter.ProjectAdpater;
import com.ixlevik.myapplication.adapter.ScheduleAdapter;
import com.dorridex.pkg.recyclerview.GlideRoundTransform;
import com.ixlevik.myapplication.mvp.persenter.MyFavoriteAthletePresenter;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;
import com.ixlevik.myapplication.utils.WxShareUtils;
import com.ixlevik.myapplication.views.CustomScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
* 运动员详情
* */
public class MyPariseAthleteActivity1 extends BaseMvpOriginNewActivity<MyFavoriteAthletePresenter> implements MyFavoriteAthleteView {

    /**
     * tv_parise_number is bound to R.id.tv_number. Its shown text is read back as the count in
     * share URLs and descriptions, so those reflect whatever the last details response set.
     */
    private TextView tv_name, tv_team_name, rl_event, tv_more_reports, tv_parise_number;
    private RecyclerView rl_reports, rl_schedule;
    /**
     * Holds the latest athlete detail response; each details callback replaces it wholesale.
     */
    private LinkedTreeMap<String, Object> mAthleteDatas;
    /**
     * The thumbs-up count from the details response. Gson delivers JSON numbers as doubles, so the
     * value is truncated to int before display.
     */
    private int thunbsUpCont;
    private int number;
    private ImageView iv_photo;
    private LinearLayout rl_error_img, ll_parise, ll_share, ly_reports_error;
    /**
     * Holds the current reports list; the reports callback replaces it on each response.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mReportsDatas;
    private ArrayList<LinkedTreeMap<String, Object>> mEventDatas;
    private NewAdapter mReportsAdapter;
    private ScheduleAdapter mScheduleAdapter;
    /**
     * Holds the latest thumbs-up response; only its canThumbUp entry is read.
     */
    private LinkedTreeMap<String, Object> mPariseDatas;
    /**
     * encode is the athlete key from the intent and feeds both request bodies and the share URLs.
     * event and name stay null until the first details response sets them.
     */
    private String encode, event, name;
    private ProjectAdpater mProjectAdapter;
    private CustomScrollView scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status-bar helpers run before the layout is set. The light-mode helper adjusts the
        // first content child only if one already exists at that point.
        setStatusBarLightMode(this, R.color.white);
        setWindowStatusBarColor(this, R.color.white);
        setContentLayout(R.layout.activity_my_parise_athlete1);
        setIv_left(R.drawable.icon_back);
        setIv_right(R.drawable.ic_white_back);
        // The right title icon is set but kept invisible, so it still takes up its space.
        setIv_rightVisibility(View.INVISIBLE);
        findViewById(R.id.titleView);
        setTitleTextColor("#000000");
        setTitleTextSize(17);
        setTitle("运动员详情");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // tv_more_reports is assigned in initView, so initView must have run by this point or this
        // call fails. The listener reads event and name when tapped, not when registered.
        tv_more_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the comma-joined event string (athlete name followed by discipline names)
                // as "eventName", along with the athlete name.
                Intent intent = new Intent(MyPariseAthleteActivity1.this, MyFavoriteAthleteActivity1.class);
                intent.putExtra("eventName", event);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showLoading() {
        // Shown while the presenter loads; this class never dismisses it directly.
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    protected void initView() {
        super.initView();
        // Focus is pulled onto the scroll view and the view is scrolled to the top, so the page
        // opens at its header.
        scroll_view = findViewById(R.id.scroll_view);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.requestFocus();
        scroll_view.fullScroll(View.FOCUS_UP);
        tv_name = findViewById(R.id.tv_name);
        tv_team_name = findViewById(R.id.tv_team_name);
        tv_more_reports = findViewById(R.id.tv_more_reports);
        tv_parise_number = findViewById(R.id.tv_number);
        iv_photo = findViewById(R.id.iv_photo);
        rl_event = findViewById(R.id.rl_event);
        rl_reports = findViewById(R.id.rl_reports);
        rl_schedule = findViewById(R.id.rl_schedule);
        rl_error_img = findViewById(R.id.rl_error_img);
        ll_parise = findViewById(R.id.ll_parise);
        ll_share = findViewById(R.id.ll_share);
        ly_reports_error = findViewById(R.id.ly_reports_error);

        //分享
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup comes from getInstance, and its click listener is replaced on every
                // tap, so the texts and URL captured by the latest tap are the ones shared.
                final SharePopupWindow share_popup = SharePopupWindow.getInstance(MyPariseAthleteActivity1.this);
                share_popup.show(ll_share);
                // Built at tap time from the key and the count currently shown; for example, key
                // "A1" with "12" shown gives ...sportsman?encode=A1&thumbsUpCount=12.
                final String shareUrl = "https://www.share.example/weixin_api_proxy/auth.html#/sportsman?encode=" + encode + "&thumbsUpCount=" + tv_parise_number.getText();
                // title1 is used for the Moments timeline and title for a direct chat; both use
                // the same description.
                final String title1 = "为全运喝彩，为运动员加油！我是为" + name + "加油的人，你也快来为我加油吧！";
                final String title = "全民全运，同心通行！" + "为全运喝彩，为运动员加油！";
                final String description = "我是为" + name + "加油的人，你也赶快加油吧！";
                // The launcher icon is decoded on each tap and used as the share thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                share_popup.setOnPopuWindowClickListener(new SharePopupWindow.OnPopuWindowClickListener() {
                    //分享给朋友
                    @Override
                    public void item_friend() {
                        // WXSceneSession sends the link to a single WeChat chat.
                        WxShareUtils.shareWeb(MyPariseAthleteActivity1.this, "YOUR_WECHAT_APP_ID", shareUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
                        share_popup.dismiss();
                    }

                    //分享到朋友圈
                    @Override
                    public void item_circle() {
                        // WXSceneTimeline posts the link to Moments with the longer title1.
                        WxShareUtils.shareWeb(MyPariseAthleteActivity1.this, "YOUR_WECHAT_APP_ID", shareUrl, title1, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                        share_popup.dismiss();
                    }

                    @Override
                    public void item_cancel() {
                        share_popup.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        encode = getIntent().getStringExtra("encode");
        LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
        // The details request uses the key "ecode", while the thumbs-up request uses "athleteId";
        // both carry the same encode value.
        params.put("ecode", encode);
        String toJson = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        // The result arrives in onAthletedetailsSuccess, which in turn starts the reports request.
        presenter.getAthletedetails(requestBody);
        new LoginPresenter();
        ll_parise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessTokenUtils accessTokenUtils = new AccessTokenUtils(MyPariseAthleteActivity1.this);
                // The result comes back through completionHandler: state 0 carries a token, states
                // -2 and 1 lead to the login screen, and any other state is reported as a network
                // error.
                accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
                    @Override
                    public void completionHandler(int state, final String msg, String token) {
                        if (state == 0) {
                            String token_type = "Bearer ";
                            // Builds an authorization value of the form "Bearer <token>".
                            String access_token1 = token_type + token;
                            LinkedTreeMap<String, Object> params1 = new LinkedTreeMap<>();
                            params1.put("athleteId", encode);
                            String json1 = new Gson().toJson(params1);
                            RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
                            // The response is handled in onPariseArhleteSuccess, which refreshes
                            // the details afterwards.
                            presenter.getPariseArhlete(access_token1, requestBody1);
                        } else if (state == -2 || state == 1) {
                            // This screen finishes before login starts. With CLEAR_TOP, any
                            // existing login screen in the task has the activities above it
                            // cleared.
                            finish();
                            Intent intent = new Intent(MyPariseAthleteActivity1.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected MyFavoriteAthletePresenter createPresenter() {
        // The presenter receives this activity as its view, so its callbacks land in the
        // on...Success methods below.
        return new MyFavoriteAthletePresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar colour is set before delegating, so the base setup can use it.
        setTooBarResId(R.color.white);
        super.initImmersionBar();
    }

    @Override
    public void onSearAthleteSuccess(Object resultData) {

    }

    @Override
    public void onAthletedetailsSuccess(Object resultData) {
        if (mAthleteDatas == null) {
            mAthleteDatas = new LinkedTreeMap<>();
        }
        mAthleteDatas.clear();
        mAthleteDatas = (LinkedTreeMap<String, Object>) resultData;
        // Each get(...).toString() in this method needs its key present and non-null; otherwise a
        // NullPointerException ends the callback before the lists are built.
        tv_name.setText(mAthleteDatas.get("familyName").toString());
        name = mAthleteDatas.get("familyName").toString();
        // For example, JSON 25 arrives as Double 25.0, its text "25.0" parses back to 25.0, and
        // intValue gives 25.
        thunbsUpCont = Double.valueOf(mAthleteDatas.get("thumbsUpCount").toString()).intValue();
        tv_parise_number.setText(thunbsUpCont+"");
        // Loads the photo URL with a rounded transform, showing the default image until it
        // arrives.
        Glide.with(this).load(mAthleteDatas.get("photo").toString()).transform(new GlideRoundTransform(this, 45)).placeholder(R.drawable.ic_default_img).into(iv_photo);
        tv_team_name.setText(mAthleteDatas.get("organisationName").toString());
        //拼接参赛项目
        ArrayList<LinkedTreeMap<String, Object>> eventList = (ArrayList<LinkedTreeMap<String, Object>>) mAthleteDatas.get("eventList");
        // Each event appends a space plus disciplineName and eventName. For example, events (A,
        // 100m) and (B, relay) give " A100m Brelay", and dropping the first character gives "A100m
        // Brelay".
        String text = "";
        for (int i = 0; i < eventList.size(); i++) {
            LinkedTreeMap<String, Object> linkedTreeMap = eventList.get(i);
            String disciplineName = linkedTreeMap.get("disciplineName").toString();
            String eventName = linkedTreeMap.get("eventName").toString();
            text = text + " " + disciplineName + eventName;
        }
        // The empty check keeps substring(1) from running on an empty string when eventList has no
        // entries.
        String substring = text.isEmpty() ? "" : text.substring(1);
        rl_event.setText(substring);
        // Starts from the athlete name and appends each disciplineName with a comma. For example,
        // name N with disciplines A and B gives "N,A,B"; duplicate disciplines are repeated.
        event = mAthleteDatas.get("familyName").toString();
        for (int i = 0; i < eventList.size(); i++) {
            LinkedTreeMap<String, Object> linkedTreeMap = eventList.get(i);
            String disciplineName = linkedTreeMap.get("disciplineName").toString();
            event = event + "," + disciplineName;
        }
        // This is the only place reports are requested, so the reports list reloads whenever
        // details reload, including after each thumbs-up.
        presenter.getReportsList(event, 1, event);
        // alMap must hold both scheduleList and finishedList lists; if either is missing, the sort
        // below fails.
        LinkedTreeMap<String, Object> alMap = (LinkedTreeMap<String, Object>) mAthleteDatas.get("alMap");
        ArrayList<LinkedTreeMap<String, Object>> scheduleList = (ArrayList<LinkedTreeMap<String, Object>>) alMap.get("scheduleList");
        ArrayList<LinkedTreeMap<String, Object>> finishedList = (ArrayList<LinkedTreeMap<String, Object>>) alMap.get("finishedList");
        // Upcoming entries are sorted by startDate ascending, so the soonest comes first.
        Collections.sort(scheduleList, new Comparator<LinkedTreeMap<String, Object>>() {
            // Each comparator owns its SimpleDateFormat. An unparsable startDate aborts the sort
            // with IllegalArgumentException, and a non-String value throws ClassCastException.
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            @Override
            public int compare(LinkedTreeMap<String, Object> o1, LinkedTreeMap<String, Object> o2) {
                try {
                    return f.parse((String)o1.get("startDate")).compareTo(f.parse((String)o2.get("startDate")));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        // Finished entries are sorted by startDate descending, since o2 is compared to o1, so the
        // most recent comes first.
        Collections.sort(finishedList, new Comparator<LinkedTreeMap<String, Object>>() {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            @Override
            public int compare(LinkedTreeMap<String, Object> o1, LinkedTreeMap<String, Object> o2) {
                try {
                    return f.parse((String)o2.get("startDate")).compareTo(f.parse((String)o1.get("startDate")));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        // The combined list puts all upcoming entries, in their sorted order, ahead of all
        // finished ones.
        ArrayList<LinkedTreeMap<String, Object>> scheduleListData = new ArrayList<>();
        scheduleListData.addAll(scheduleList);
        scheduleListData.addAll(finishedList);
        // With no entries of either kind, the error image replaces the schedule list.
        if (scheduleListData.size()>0){
            rl_error_img.setVisibility(View.GONE);
            rl_schedule.setVisibility(View.VISIBLE);
            // A fresh adapter is created on every details response, including the reload after
            // each thumbs-up.
            mScheduleAdapter = new ScheduleAdapter(this);
            rl_schedule.setAdapter(mScheduleAdapter);
            mScheduleAdapter.setList(scheduleListData);
            // Nested scrolling is disabled so the list moves with the outer scroll view instead of
            // scrolling on its own.
            rl_schedule.setNestedScrollingEnabled(false);
            rl_schedule.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        }else {
            rl_error_img.setVisibility(View.VISIBLE);
            rl_schedule.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReportsListSuccess(Object resultData) {
        if (mReportsDatas == null) {
            mReportsDatas = new ArrayList<>();
        }
        mReportsDatas.clear();
        mReportsDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A null or empty result hides the list and shows the reports error layout.
        if (mReportsDatas != null && mReportsDatas.size() > 0) {
            initReports();
        } else {
            rl_reports.setVisibility(View.GONE);
            ly_reports_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPariseArhleteSuccess(Object resultData) {
        if (mPariseDatas == null) {
            mPariseDatas = new LinkedTreeMap<>();
        }
        mPariseDatas.clear();
        mPariseDatas = (LinkedTreeMap<String, Object>) resultData;
        // Compared as text, so both a Boolean false and the string "false" match. A missing
        // canThumbUp key throws here.
        if (mPariseDatas.get("canThumbUp").toString().equals("false")) {
            // Cancel does nothing further; OK opens the share popup anchored at the cheer button.
            MessageDialog.show(this, "提示", "你的加油喝彩已送达，快去告诉好友吧", "确定", "取消")
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    final SharePopupWindow share_popup = SharePopupWindow.getInstance(MyPariseAthleteActivity1.this);
                    share_popup.show(ll_parise);
                    // The URL and description read the count shown at the moment OK is pressed,
                    // which may already reflect the refreshed details requested below.
                    final String shareUrl = "https://www.share.example/weixin_api_proxy/auth.html#/sportsman?encode=" + encode + "&thumbsUpCount=" + tv_parise_number.getText();
                    final String title = "全民全运,同心通行!" + "为全运喝彩,为运动员加油!";
                    // For example, with "12" shown, this reads "我是第12个为" followed by the name and
                    // the rest of the text.
                    final String description = "我是第" + tv_parise_number.getText() + "个为" + name + "加油的人，你也快来加油吧！";
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    //设置一个监听
                    share_popup.setOnPopuWindowClickListener(new SharePopupWindow.OnPopuWindowClickListener() {
                        //分享给朋友
                        @Override
                        public void item_friend() {
                            WxShareUtils.shareWeb(MyPariseAthleteActivity1.this, "YOUR_WECHAT_APP_ID", shareUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
                            share_popup.dismiss();
                        }

                        //分享到朋友圈
                        @Override
                        public void item_circle() {
                            // The Moments title is built when this option is tapped, so it uses
                            // the count shown at that moment.
                            String title2 = "为全运喝彩，为运动员加油！" + "我是第" + tv_parise_number.getText() + "个为" + name + "加油的人，你也快来为我加油吧！";
                            WxShareUtils.shareWeb(MyPariseAthleteActivity1.this, "YOUR_WECHAT_APP_ID", shareUrl, title2, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                            share_popup.dismiss();
                        }

                        @Override
                        public void item_cancel() {
                            share_popup.dismiss();
                        }
                    });
                    return false;
                }
            });
        }
        // Runs whatever canThumbUp says, re-fetching details so the shown count updates. This also
        // re-runs the reports request through the details callback.
        LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
        params.put("ecode", encode);
        String toJson = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        presenter.getAthletedetails(requestBody);

    }

    @Override
    public void onPariseArhleteListSuccess(Object resuletData) {

    }

    /**
     * Shows the reports list from mReportsDatas; it is called only after that list has been
     * checked as non-empty.
     */
    private void initReports() {
        rl_reports.setVisibility(View.VISIBLE);
        ly_reports_error.setVisibility(View.GONE);
        // A new adapter is built on each call, and its list is set before the adapter is attached
        // to the view.
        mReportsAdapter = new NewAdapter(this);
        mReportsAdapter.setList(mReportsDatas);
        rl_reports.setAdapter(mReportsAdapter);
        rl_reports.setNestedScrollingEnabled(false);
        rl_reports.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Gives the status bar light mode with dark icons on API 23 and above, letting content draw
     * under the bar; below API 23 it does nothing.
     */
    public static void setStatusBarLightMode(Activity activity, int statusColor) {
        // The KITKAT check only gates the inner M check; all the work happens in the inner branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
                // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
                // switches the bar's icons to dark for the light colour.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusColor));
                // The first child of the content frame stops fitting system windows and
                // re-requests insets, so it is laid out under the status bar.
                ViewGroup contentView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                View childAt = contentView.getChildAt(0);
                if (childAt != null) {
                    ViewCompat.setFitsSystemWindows(childAt, false);
                    ViewCompat.requestApplyInsets(childAt);
                }
            }
        }
    }

    /**
     * Sets the status bar colour from a colour resource on API 21 and above.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            // Any failure, such as a missing colour resource, is printed and ignored, so screen
            // setup continues.
            e.printStackTrace();
        }
    }
}
