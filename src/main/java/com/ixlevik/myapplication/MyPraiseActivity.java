/*
 * Shows the signed-in user's praise list. A JSON body with the user id and type "4" is sent
 * through MyPresenter.getPraise, and the reply comes back in the MyView callback onPraiseSuccess,
 * which either fills a RecyclerView or shows an empty-state layout. The request is built in
 * initData and built again whenever a sticky LoginEvent reports a login, so the list reloads after
 * signing in. The EventBus registration made in onCreate is paired with unregistration in
 * onDestroy. Of the MyView callbacks, only onPraiseSuccess does any work here.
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

public class MyPraiseActivity extends BaseMvpOriginNewActivity<MyPresenter> implements MyView {

    private Button btn_gopraise;
    /**
     * Rows of the last praise result as Gson LinkedTreeMaps; stays null until onPraiseSuccess
     * first runs.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mPraiseData =null;
    private RecyclerView rl_my_praise;
    private MineAdapter adapter;
    private LinearLayout rl_error_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_praise);
        // Registration made here must be undone in onDestroy; because the subscriber is sticky, a
        // LoginEvent already posted is delivered right at this call.
        EventBus.getDefault().register(this);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        // INVISIBLE hides the right icon yet keeps its layout space, unlike GONE.
        setIv_rightVisibility(View.INVISIBLE);

        findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我的点赞");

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
        rl_my_praise = (RecyclerView)findViewById(R.id.rl_my_praise);
        rl_error_image = (LinearLayout)findViewById(R.id.rl_error_image);
        // The button is found by the id btn_gocheck and opens OriginCustomActivity with the int
        // extra flag set to 2.
        btn_gopraise = (Button)findViewById(R.id.btn_gocheck);
        btn_gopraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MyPraiseActivity.this, OriginCustomActivity.class);
                in.putExtra("flag", 2);
                startActivity(in);
            }
        });
    }

    @Override
    protected void initData() {
        // The user id is read through a fresh LoginPresenter and turned into a string by
        // concatenation, so an id of 42 becomes "42".
        LoginPresenter presenter1 = new LoginPresenter();
        String userId = presenter1.public_GetUserInformation(this).getIntId() + "";

        LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
        linkedTreeMap.put("userId", userId);
        linkedTreeMap.put("type", "4");
        // LinkedTreeMap keeps insertion order, so for that example the body is serialized as
        // {"userId":"42","type":"4"}.
        String json = new Gson().toJson(linkedTreeMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // presenter is the MyPresenter made in createPresenter; the reply arrives in
        // onPraiseSuccess.
        presenter.getPraise(body);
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


    /**
     * MyView callbacks other than onPraiseSuccess have empty bodies, as this screen requests only
     * praise data.
     */
    @Override
    public void onMyLikeSportListSuccess(Object listContent) {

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
    public void onCommieMinSuccess(Object resultData) {

    }

    @Override
    public void onPraiseSuccess(Object resultData) {
        // resultData must be an ArrayList of LinkedTreeMap rows; the cast is unchecked, and the
        // field is pointed at that list after the previous one is emptied.
        if (mPraiseData == null) {
            mPraiseData = new ArrayList<>();
        }
        mPraiseData.clear();
        mPraiseData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A non-empty list gets a new MineAdapter and a vertical, non-reversed LinearLayoutManager
        // on every result; an empty one hides the list and shows rl_error_image instead.
        if(mPraiseData.size()>0){
            rl_my_praise.setVisibility(View.VISIBLE);
            rl_error_image.setVisibility(View.GONE);
            adapter = new MineAdapter(this);
            adapter.setList(mPraiseData);
            rl_my_praise.setAdapter(adapter);
            rl_my_praise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }else {
            rl_error_image.setVisibility(View.VISIBLE);
            rl_my_praise.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareSuccess(Object resultData) {

    }

    @Override
    public void onCollectionSuccess(Object resultData) {

    }

    @Override
    public void onGuestBookSuccess(Object resultData) {

    }

    @Override
    public void onDeletMineSuccess(Object resultData) {

    }
    /**
     * Sticky delivery on the main thread lets a login posted before this screen registered still
     * trigger a reload; a LoginEvent whose isIslogin() is false is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(LoginEvent event) {
        if(event.isIslogin()){

            // Builds the same userId plus type "4" body as initData and requests the praise list
            // again.
            LoginPresenter presenter1 = new LoginPresenter();
            String userId = presenter1.public_GetUserInformation(this).getIntId() + "";

            LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
            linkedTreeMap.put("userId", userId);
            linkedTreeMap.put("type", "4");
            String json = new Gson().toJson(linkedTreeMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            presenter.getPraise(body);

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further LoginEvent delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
