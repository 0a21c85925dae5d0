/*
 * Shows the signed-in user's guestbook messages. initData passes the user id as text to
 * MyPresenter.getGuestbook. The reply arrives in onGuestBookSuccess, which fills the list through
 * a new LeaveMessageAdapter or shows the empty-state layout when there are no rows. The right
 * title icon opens LeaveMessageActivity, and the empty-state button opens InteractiveActivity. A
 * GuestBookEvent whose isCommit() is true reloads the list; the EventBus subscription lasts from
 * onCreate to onDestroy.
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
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.LeaveMessageAdapter;
import com.ixlevik.myapplication.eventbus.GuestBookEvent;
import com.ixlevik.myapplication.mvp.persenter.MyPresenter;
import com.ixlevik.myapplication.mvp.view.MyView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的留言 列表
 */
public class MyGuestbookActivity extends BaseMvpOriginNewActivity<MyPresenter> implements MyView {
    private RecyclerView rl_my_guestbook;
    private ArrayList<LinkedTreeMap<String, Object>> mGuestBookData;
    private LeaveMessageAdapter messageAdapter;
    /**
     * Empty-state layout; it is shown instead of the list when a reply has zero rows.
     */
    private LinearLayout rl_error_image;
    private Button btn_goguestbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_guestbook);
        // The subscription is not sticky, so only GuestBookEvents posted while this activity is
        // registered cause a reload.
        EventBus.getDefault().register(this);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        // Unlike the other screens, the right icon is visible; the second setIv_right call makes
        // the leavemessage drawable the one shown.
        setIv_rightVisibility(View.VISIBLE);
        setIv_right(R.drawable.leavemessage);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我的留言");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // The right icon opens LeaveMessageActivity.
        getIv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGuestbookActivity.this, LeaveMessageActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rl_my_guestbook = findViewById(R.id.rl_my_guestbook);
        rl_error_image = findViewById(R.id.rl_error_image);
        btn_goguestbook = findViewById(R.id.btn_goguestbook);
        btn_goguestbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去留言
                Intent intent = new Intent(MyGuestbookActivity.this, InteractiveActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        LoginPresenter loginPresenter = new LoginPresenter();
        // The numeric user id from LoginPresenter's stored user information is turned into text,
        // for example 57 becomes "57".
        String userId = "" + loginPresenter.public_GetUserInformation(MyGuestbookActivity.this).getIntId();
        // The id goes to the presenter as a plain string, not as the JSON body used by the
        // collection screen.
        presenter.getGuestbook(userId);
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
        if (mGuestBookData == null) {
            mGuestBookData = new ArrayList<>();
        }
        mGuestBookData.clear();
        // The cast expects an ArrayList of LinkedTreeMap; any other reply type throws
        // ClassCastException.
        mGuestBookData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // Zero rows hides the list and shows the empty-state layout with its button.
        if (mGuestBookData.size() > 0) {
            rl_error_image.setVisibility(View.GONE);
            rl_my_guestbook.setVisibility(View.VISIBLE);
            // Each reply builds a fresh adapter and vertical layout manager rather than updating
            // the old one.
            messageAdapter = new LeaveMessageAdapter(MyGuestbookActivity.this);
            messageAdapter.setList(mGuestBookData);
            rl_my_guestbook.setAdapter(messageAdapter);
            rl_my_guestbook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            rl_my_guestbook.setVisibility(View.GONE);
            rl_error_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeletMineSuccess(Object resultData) {

    }

    @Override
    public void onShareSuccess(Object resultData) {

    }

    @Override
    public void onCollectionSuccess(Object resuletData) {

    }

    @Override
    public void onMyLikeSportListSuccess(Object listContent) {

    }

    /**
     * Delivered on the main thread; only an event whose isCommit() is true repeats the initData
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GuestBookEvent guestBookEvent) {
        if (guestBookEvent.isCommit()) {
            LoginPresenter loginPresenter = new LoginPresenter();
            String userId = "" + loginPresenter.public_GetUserInformation(MyGuestbookActivity.this).getIntId();
            presenter.getGuestbook(userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
