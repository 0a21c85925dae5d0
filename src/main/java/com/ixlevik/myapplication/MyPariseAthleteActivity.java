/*
 * Lists the athletes the user has cheered for in a two-column grid with pull-to-refresh and
 * load-more. Every request first runs checkAccessToken. Status 0 sends a Bearer token and a JSON
 * page request of 12 items to the presenter; 1 or -2 closes this screen and opens login; any other
 * code shows a network-error toast. isRefresh and isLoadMore record which gesture is waiting, and
 * first holds the last page asked for. onPariseArhleteListSuccess uses the flags to choose between
 * replacing and appending the shared list and to pick which indicator to stop.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.MyPariseAthleteAdapter;
import com.ixlevik.myapplication.mvp.persenter.MyFavoriteAthletePresenter;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPariseAthleteActivity extends BaseMvpOriginNewActivity<MyFavoriteAthletePresenter> implements MyFavoriteAthleteView, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView rl_myparise_athlete;
    /**
     * Page last requested, starting at 1. Load-more raises it before sending and refresh resets it
     * to 1; the initial load sends page 1 without changing it.
     */
    private int first = 1;
    private int count = 10;
    /**
     * Shared with the adapter through setList, so rows change by editing this list and then
     * notifying the adapter.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mPariseAthleteData;
    private MyPariseAthleteAdapter myPariseAthleteAdapter;
    /**
     * Each flag is set when its gesture starts and cleared either by the reply or by a failed
     * token check.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private RefreshLayout refreshLayout=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 6.0 and later the status bar becomes white with dark icons; on 5.x only the
        // white color is applied, and older versions are left unchanged.
        setStatusBarLightMode(MyPariseAthleteActivity.this, R.color.white);
        setStatusBarColor(MyPariseAthleteActivity.this, R.color.white);
        setContentLayout(R.layout.activity_my_parise_athlete);
        setIv_left(R.drawable.icon_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#000000");
        setTitleTextSize(17);
        setTitle("我加油的运动员");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(MyPariseAthleteActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(MyPariseAthleteActivity.this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rl_myparise_athlete = (RecyclerView) findViewById(R.id.rl_myparise_athlete);
    }

    @Override
    protected void initData() {
        // The list is emptied and the adapter bound before the request goes out, so the adapter
        // exists when the reply calls notifyDataSetChanged; binding needs the RecyclerView that
        // initView looks up.
        if (mPariseAthleteData == null) {
            mPariseAthleteData = new ArrayList<>();
        }
        mPariseAthleteData.clear();
        initPariseAthlete();
        new AccessTokenUtils(MyPariseAthleteActivity.this).checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
            @Override
            public void completionHandler(int status_code, String status_message, String access_token) {
                if (status_code == 0) {
                    String acce = "Bearer " + access_token;
                    LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
                    bodyMap.put("pageNum", "1");
                    // Page size is 12 in every request, load-more included.
                    bodyMap.put("pageSize", "12");
                    Gson gson = new Gson();
                    String requestJson = gson.toJson(bodyMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                    presenter.getMyFavoriteAthletes(acce, body);
                } else if (status_code == 1 || status_code == -2) {
                    toLogin();
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.color.white);
        super.initImmersionBar();
    }

    @Override
    protected MyFavoriteAthletePresenter createPresenter() {
        return new MyFavoriteAthletePresenter(this);
    }


    @Override
    public void onPariseArhleteSuccess(Object resuletData) {

    }

    @Override
    public void onSearAthleteSuccess(Object resultData) {

    }

    @Override
    public void onPariseArhleteListSuccess(Object resuletData) {
        // A page with no items adds nothing; a refresh always clears the old items. The flags are
        // reset, and the indicators stopped, only when refreshLayout is set.
        ArrayList<LinkedTreeMap<String, Object>> arrayList = (ArrayList<LinkedTreeMap<String, Object>>) resuletData;
        if (isRefresh) {
            mPariseAthleteData.clear();
        }
        if (arrayList.size() != 0) {
            mPariseAthleteData.addAll(arrayList);
        }
        // The adapter holds this same list object, so one notify redraws after a clear, an append
        // or both.
        myPariseAthleteAdapter.notifyDataSetChanged();
        if (isRefresh) {
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                isRefresh=false;
            }

        }
        if (isLoadMore) {
            if (refreshLayout!=null){
                refreshLayout.finishLoadMore();
                isLoadMore=false;
            }
        }
    }

    @Override
    public void onReportsListSuccess(Object resultData) {

    }

    @Override
    public void onAthletedetailsSuccess(Object resultData) {

    }

    public void initPariseAthlete() {
        // A new adapter is created on each call and reads mPariseAthleteData by reference, so that
        // list must already exist.
        myPariseAthleteAdapter = new MyPariseAthleteAdapter(this);
        myPariseAthleteAdapter.setList(mPariseAthleteData);
        rl_myparise_athlete.setAdapter(myPariseAthleteAdapter);
        rl_myparise_athlete.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh=true;
        new AccessTokenUtils(MyPariseAthleteActivity.this).checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
            @Override
            public void completionHandler(int status_code, String status_message, String access_token) {
                if (status_code == 0) {
                    // Refresh reloads page 1, so paging restarts from there
                    first = 1;
                    String acce = "Bearer " + access_token;
                    LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
                    bodyMap.put("pageNum", "1");
                    bodyMap.put("pageSize", "12");
                    Gson gson = new Gson();
                    String requestJson = gson.toJson(bodyMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                    presenter.getMyFavoriteAthletes(acce, body);
                } else if (status_code == 1 || status_code == -2) {
                    toLogin();
                } else {
                    // A failed token check sends no request, so no reply will clear the flag or
                    // stop the spinner; both are done here instead.
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                    ToastUtils.showShort("网络错误");
                }
            }
        });

    }

    /** The token can't be refreshed: this screen closes and the login screen opens. */
    private void toLogin() {
        finish();
        Intent intent = new Intent(MyPariseAthleteActivity.this, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing login screen in its task instead of
        // stacking another; NEW_TASK starts it as a task root when its task isn't already running.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore=true;
        new AccessTokenUtils(MyPariseAthleteActivity.this).checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
            @Override
            public void completionHandler(int status_code, String status_message, String access_token) {
                if (status_code == 0) {
                    // Pre-increment: after page 1, the first load-more sends pageNum "2". The page
                    // advances only once the token check passes, so a failed check asks for the
                    // same page on the next try.
                    ++first;
                    String acce = "Bearer " + access_token;
                    LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
                    bodyMap.put("pageNum", "" + first);
                    bodyMap.put("pageSize", "12");
                    Gson gson = new Gson();
                    String requestJson = gson.toJson(bodyMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                    presenter.getMyFavoriteAthletes(acce, body);
                } else if (status_code == 1 || status_code == -2) {
                    toLogin();
                } else {
                    // As in onRefresh, no request goes out, so the flag and the footer are reset
                    // here.
                    isLoadMore = false;
                    refreshLayout.finishLoadMore();
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }


    /**
     * On Android 6.0 (M) and later this sets a white window background, draws content under the
     * status bar with dark icons and applies the given color. It then tells the first content
     * child not to fit system windows and reapplies insets. Below M nothing changes.
     */
    public static void setStatusBarLightMode(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //这两句是控制状态栏为沉浸状态的
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusColor));

                ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                // Null when the content view has no child yet, and the inset step is then skipped.
                View rootView = decorViewGroup.getChildAt(0);
                if (rootView != null) {
                    ViewCompat.setFitsSystemWindows(rootView, false);
                    ViewCompat.requestApplyInsets(rootView);
                }
            }
        }
    }

    /**
     * Applies only the color, on Lollipop and later; earlier versions keep their default status
     * bar.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }


    }

}
