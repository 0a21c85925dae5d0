/*
 * Shows the signed-in user's collection list. A JSON body holding the user id and a type of "2"
 * goes to MyPresenter.getMyColliection, and the reply comes back through onCollectionSuccess. That
 * method fills the RecyclerView with a new MineAdapter when there are rows, and shows the
 * empty-state layout when there are none. A sticky LoginEvent on the default EventBus sends the
 * same request again whenever it reports a login. The subscription runs from the register call in
 * onCreate to the unregister call in onDestroy.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.adapter.MineAdapter;
import com.ixlevik.myapplication.eventbus.LoginEvent;
import com.ixlevik.myapplication.mvp.persenter.MyPresenter;
import com.ixlevik.myapplication.mvp.view.MyView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的收藏 列表
 */
public class MyCollectActivity extends BaseMvpOriginNewActivity<MyPresenter> implements MyView {
    private RecyclerView rl_collection;
    /**
     * Holds the rows of the latest reply; each reply replaces the list object.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mCollectionData;
    private MineAdapter adapter;
    /**
     * Empty-state layout; it is shown instead of the list when a reply has zero rows.
     */
    private LinearLayout rl_error_image;
    private Button btn_gocheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_collect);
        // The subscriber is sticky, so a LoginEvent posted before this screen opened is delivered
        // as soon as the activity registers here.
        EventBus.getDefault().register(this);
        setIv_left(R.drawable.ic_white_back);
        // A right icon is set but kept INVISIBLE.
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我的收藏");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        rl_collection = findViewById(R.id.rl_my_collection);
        rl_error_image = findViewById(R.id.rl_error_image);
        btn_gocheck = findViewById(R.id.btn_gocheck);
        // The empty-state button opens OriginCustomActivity with an int extra "flag" of 2.
        btn_gocheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCollectActivity.this, OriginCustomActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        LoginPresenter loginPresenter = new LoginPresenter();
        // The numeric user id comes from LoginPresenter's stored user information and is turned
        // into text by concatenation. For example, 57 becomes "57".
        String userId = "" + loginPresenter.public_GetUserInformation(this).getIntId();
        // LinkedTreeMap keeps insertion order, so Gson writes {"userId":"57","type":"2"}, with
        // both values as strings.
        LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
        treeMap.put("userId", userId);
        treeMap.put("type", 2 + "");
        String json = new Gson().toJson(treeMap);
        // The JSON is sent as a UTF-8 application/json request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMyColliection(body);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void onCommieMinSuccess(Object resultData) {

    }

    @Override
    public void onPraiseSuccess(Object resultData) {

    }

    @Override
    public void onContestsSuccess(Object resultData) {

    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {

    }

    @Override
    public void onGuestBookSuccess(Object resultData) {

    }

    @Override
    public void onDeletMineSuccess(Object resultData) {

    }

    @Override
    public void onShareSuccess(Object resultData) {

    }


    @Override
    public void onCollectionSuccess(Object resuletData) {
        if (mCollectionData == null) {
            mCollectionData = new ArrayList<>();
        }
        mCollectionData.clear();
        // The cast expects an ArrayList of LinkedTreeMap, the shape Gson gives for untyped JSON
        // objects; any other reply type throws ClassCastException.
        mCollectionData = (ArrayList<LinkedTreeMap<String, Object>>) resuletData;
        // Zero rows hides the list and shows the empty-state layout.
        if (mCollectionData.size() > 0) {
            rl_collection.setVisibility(View.VISIBLE);
            rl_error_image.setVisibility(View.GONE);
            // Each reply builds a fresh adapter and vertical layout manager rather than updating
            // the previous adapter.
            adapter = new MineAdapter(this);
            adapter.setList(mCollectionData);
            rl_collection.setAdapter(adapter);
            rl_collection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            rl_collection.setVisibility(View.GONE);
            rl_error_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMyLikeSportListSuccess(Object listContent) {

    }


    /**
     * Delivered on the main thread; only an event whose isIslogin() is true rebuilds the initData
     * request and sends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(LoginEvent loginEvent) {
        if (loginEvent.isIslogin()) {
            LoginPresenter loginPresenter = new LoginPresenter();
            String userId = "" + loginPresenter.public_GetUserInformation(this).getIntId();
            LinkedTreeMap<String, Object> treeMap = new LinkedTreeMap<>();
            treeMap.put("userId", userId);
            treeMap.put("type", 2 + "");
            String json = new Gson().toJson(treeMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getMyColliection(body);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
