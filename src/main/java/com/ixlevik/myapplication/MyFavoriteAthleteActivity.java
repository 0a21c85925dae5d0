/*
 * Shows a paged two-column grid of athletes with pull-to-refresh and load-more. initData gives the
 * adapter the list mSearchAthleteData and asks for page 1 with 12 rows per page. onRefresh asks
 * for page 1 and onLoadMore asks for page first+1. Every reply reaches onSearAthleteSuccess, which
 * reads the isRefresh and isLoadMore flags to decide whether to replace or append rows, whether to
 * advance first, and which spinner to stop. The search bar takes no typing and opens
 * SearchAthleteActivity. Two static helpers set the status bar to a light theme.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.mvp.persenter.MyFavoriteAthletePresenter;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description:我最喜爱的运动员   列表
 */
public class MyFavoriteAthleteActivity extends BaseMvpOriginNewActivity<MyFavoriteAthletePresenter> implements MyFavoriteAthleteView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private LinearLayout ly_search;
    private EditText et_search;
    private RecyclerView rl_athletes;
    /**
     * Changed in place by onSearAthleteSuccess, which cleared or appended rows, then calls
     * notifyDataSetChanged.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mSearchAthleteData;
    private MyFavoriteAthleteAdapter mMyFavoriteAthleteAdapter;
    /**
     * Last page number shown; onRefresh resets it to 1 and a non-empty load-more reply raises it
     * by 1.
     */
    private int first = 1;//第几页
    private int count = 10;//一页多少条(默认10)
    /**
     * Set by onRefresh before its request and cleared in onSearAthleteSuccess after finishRefresh,
     * so the reply replaces the rows instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoadMore before its request and cleared after finishLoadMore, so the reply appends
     * rows and advances first.
     */
    private boolean isLoadMore = false;
    private RefreshLayout refreshLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认白色背景，黑色字体
        setStatusBarLightMode(MyFavoriteAthleteActivity.this, R.color.white);
        // On API 23 and above, both this call and the one above set the status bar color to white.
        setStatusBarColor(MyFavoriteAthleteActivity.this, R.color.white);
        setContentLayout(R.layout.activity_my_favorite_athlete);
        setIv_left(R.drawable.icon_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#000000");
        setTitleTextSize(17);
        setTitle("运动员");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ly_search = (LinearLayout) findViewById(R.id.ly_search);
        ly_search.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        // With no movement method and no key listener, the field cannot be typed into or scrolled.
        et_search.setMovementMethod(null);
        et_search.setKeyListener(null);
        rl_athletes = findViewById(R.id.rl_athletes);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The header and footer give the pull visuals, and both gestures are routed to this
        // activity's onRefresh and onLoadMore.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The list must exist before initAthlets so the adapter is given this list object.
        if (mSearchAthleteData == null) {
            mSearchAthleteData = new ArrayList<>();
        }
        mSearchAthleteData.clear();
        initAthlets();//启动页面默认加 要展示的运动员数据
        LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
        // Neither flag is set for this first request, so its reply is appended as page 1 and no
        // spinner is stopped.
        treeMap.put("pageNum", "1");
        treeMap.put("pageSize", "12");
        String json = new Gson().toJson(treeMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getQueryMylikeAthlete(body);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.color.white);
        super.initImmersionBar();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on ly_search are handled.
        if (v.getId() == R.id.ly_search) {
            Intent intent = new Intent(this, SearchAthleteActivity.class);
            v.getContext().startActivity(intent);
        }
    }

    @Override
    protected MyFavoriteAthletePresenter createPresenter() {
        return new MyFavoriteAthletePresenter(this);
    }

    @Override
    public void onPariseArhleteSuccess(Object resultData) {

    }


    @Override
    public void onAthletedetailsSuccess(Object resuletData) {

    }


    @Override
    public void onPariseArhleteListSuccess(Object resuletData) {

    }


    @Override
    public void onReportsListSuccess(Object resultData) {

    }

    @Override
    public void onSearAthleteSuccess(Object resuletData) {
        // The cast expects an ArrayList of LinkedTreeMap; any other reply type throws
        // ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> listAll = (ArrayList<LinkedTreeMap<String, Object>>) resuletData;
        // Example: with first at 1, load-more asks for page 2. Twelve rows arrive, they are
        // appended, and first becomes 2, so the next load-more asks for page 3. If page 3 is
        // empty, the rows and first stay as they were, the spinner below still stops, and the next
        // load-more asks for page 3 again.
        if (listAll.size() != 0) {
            // A refresh reply replaces the shown rows instead of adding to them.
            if (isRefresh) {
                mSearchAthleteData.clear();
            }
            mSearchAthleteData.addAll(listAll);
            if (isLoadMore) {
                first = first + 1;
            }
            mMyFavoriteAthleteAdapter.notifyDataSetChanged();
        }
        //刷新结束
        if (isRefresh) {
            // The flag is cleared only inside this null check; refreshLayout is assigned in
            // initView.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }

        //加载更多结束
        if (isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
        }
    }


    /**
     * 初始化 展示的运动员 数据
     */
    private void initAthlets() {
        mMyFavoriteAthleteAdapter = new MyFavoriteAthleteAdapter(this);
        mMyFavoriteAthleteAdapter.setList(mSearchAthleteData);
        rl_athletes.setAdapter(mMyFavoriteAthleteAdapter);
        // Two columns, scrolling vertically.
        rl_athletes.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The page number is advanced only once the requested page returns rows.
        Log.e("onLoadMore = ", "" + (first + 1));
        LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
        // The page number is sent as a string, for example "2" when first is 1.
        treeMap.put("pageNum", "" + (first + 1));
        treeMap.put("pageSize", "12");
        String json = new Gson().toJson(treeMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getQueryMylikeAthlete(body);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh always asks for page 1, and load-more goes on from there.
        isRefresh = true;
        // Resetting first here means a later load-more asks for page 2.
        first = 1;
        LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
        treeMap.put("pageNum", "1");
        treeMap.put("pageSize", "12");
        String json = new Gson().toJson(treeMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getQueryMylikeAthlete(body);
    }


    /**
     * 沉浸式状态栏修改成浅色主题（android6.0及以上）
     * 白色背景，黑色字体
     */
    public static void setStatusBarLightMode(Activity activity, final int mColor) {
        // The inner API 23 check is stricter, so the body runs only on Android 6.0 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.white);//设置window背景
                // The layout-fullscreen flag lets content draw under the status bar, and the light
                // flag turns the status bar icons dark.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(mColor));
                // The first child of the content frame stops fitting system windows and has its
                // insets re-applied; if there is no child yet, this is skipped.
                ViewGroup mContentView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    ViewCompat.setFitsSystemWindows(mChildView, false);
                    ViewCompat.requestApplyInsets(mChildView);
                }
            }
        }
    }

    /**
     * 设置顶部状态栏颜色
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // Status bar color can be set only from API 21; older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置顶部状态栏颜色
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
