/*
 * Shows the signed-in user's share list and lets rows be deleted by long press. initData posts a
 * JSON body with the user id and type "3" through MyPresenter.getMyShare, and the result comes
 * back in onShareSuccess, which binds the rows to a MineAdapter or shows an empty-state layout.
 * Confirming the delete dialog sends getDeleteMine with the row's id and removes the row locally
 * right away, without waiting on onDeletMineSuccess, whose body is empty. No event subscription
 * exists here, so the list is requested only from initData.
 */
package com.ixlevik.myapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.adapter.MineAdapter;
import com.ixlevik.myapplication.mvp.persenter.MyPresenter;
import com.ixlevik.myapplication.mvp.view.MyView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyShareActivity extends BaseMvpOriginNewActivity<MyPresenter> implements MyView {
    /**
     * Rows of the latest share result; the delete dialog removes rows from this list by adapter
     * position.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mShareData =null;
    private RecyclerView rl_my_share;
    private MineAdapter adapter;
    private LinearLayout rl_error_image;
    private Button btn_goshare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_share);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        // INVISIBLE hides the right icon while keeping its layout space, unlike GONE.
        setIv_rightVisibility(View.INVISIBLE);

        findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我的分享");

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
        rl_my_share = (RecyclerView)findViewById(R.id.rl_my_share);
        rl_error_image = (LinearLayout)findViewById(R.id.rl_error_image);
        // Uses the btn_gocheck id and opens OriginCustomActivity with flag 2, the same target as
        // the praise screen.
        btn_goshare = (Button)findViewById(R.id.btn_gocheck);
        btn_goshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(MyShareActivity.this, OriginCustomActivity.class);
                in.putExtra("flag", 2);
                startActivity(in);
            }
        });
    }

    @Override
    protected void initData() {
        LoginPresenter presenter1 = new LoginPresenter();
        // Converts the numeric user id to a string by concatenation; an id of 42 yields the body
        // {"userId":"42","type":"3"}, kept in that order by LinkedTreeMap.
        String userId = presenter1.public_GetUserInformation(this).getIntId() + "";

        LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
        linkedTreeMap.put("userId", userId);
        linkedTreeMap.put("type", "3");
        String json = new Gson().toJson(linkedTreeMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

       // The reply is expected in onShareSuccess.
       presenter.getMyShare(body);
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
     * MyView callbacks other than onShareSuccess have empty bodies here.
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

    }

    @Override
    public void onShareSuccess(Object resultData) {

        // resultData must be an ArrayList of LinkedTreeMap rows; the earlier list is emptied and
        // then the field is pointed at the new one.
        if (mShareData == null) {
            mShareData = new ArrayList<>();
        }
        mShareData.clear();
        mShareData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A non-empty result builds a fresh adapter, layout manager and long-click listener each
        // time; an empty one shows rl_error_image in place of the list.
        if(mShareData.size()>0){
            rl_my_share.setVisibility(View.VISIBLE);
            rl_error_image.setVisibility(View.GONE);
            adapter = new MineAdapter(this);
            adapter.setList(mShareData);
            rl_my_share.setAdapter(adapter);
            rl_my_share.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter.setmOnLongItemClickListener(new MineAdapter.OnRecyclerViewLongItemClickListener() {
                @Override
                public void onLongItemClick(View view, final int position,  final int id) {
                    AlertDialog.Builder builder  = new AlertDialog.Builder(MyShareActivity.this);
                    builder.setTitle("提示" ) ;
                    builder.setMessage("确定删除嘛？") ;
                    builder.setPositiveButton("确定" , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog , int which) {
                            // The delete body carries the user id, the row's id as a string in
                            // value, and type "3", for example
                            // {"userId":"42","value":"7","type":"3"}.
                            LoginPresenter presenter1 = new LoginPresenter();
                            String userId = presenter1.public_GetUserInformation(MyShareActivity.this).getIntId() + "";

                            LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
                            linkedTreeMap.put("userId", userId);
                            linkedTreeMap.put("value", id + "");
                            linkedTreeMap.put("type", "3");
                            String json = new Gson().toJson(linkedTreeMap);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                            // The server call is fired and the local removal below follows at
                            // once; no reply is awaited.
                            presenter.getDeleteMine(body);

                            // Removes by the position captured at long press: with five rows,
                            // deleting position 1 leaves four, and rows formerly at 2 to 4 now sit
                            // at 1 to 3.
                            mShareData.remove(position);
                            adapter.notifyItemRemoved(position);
                            // 刷新被删条目之后各条目的位置
                            adapter.notifyItemRangeChanged(position, mShareData.size());
                            // Deleting the last row switches to the same empty-state layout used
                            // when the server returns no rows.
                            if (mShareData.isEmpty()) {
                                rl_my_share.setVisibility(View.GONE);
                                rl_error_image.setVisibility(View.VISIBLE);
                            }

                        }
                    }) ;
                    // A null listener on the negative button just dismisses the dialog and leaves
                    // the data untouched.
                    builder.setNegativeButton("取消" , null);
                    builder.show();
                }
            });
        }else {
            rl_my_share.setVisibility(View.GONE);
            rl_error_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCollectionSuccess(Object resultData) {

    }

    @Override
    public void onGuestBookSuccess(Object resultData) {

    }

    /**
     * Empty, so the local removal done in the dialog is never checked against the server's reply.
     */
    @Override
    public void onDeletMineSuccess(Object resultData) {

    }
}
