/*
 * Shows the message board as a vertical list and offers a button for posting a new message.
 * initView creates the presenter and asks for page 1. onRestart asks for page 1 again whenever the
 * user comes back. Each reply reaches onMessageSuccess, which builds a fresh adapter over the
 * returned list, so the screen always shows exactly the latest page. Tapping the right icon opens
 * LeaveMessageActivity.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.LeaveMessageAdapter;
import com.ixlevik.myapplication.mvp.persenter.InterativeMessagePresenter;
import com.ixlevik.myapplication.mvp.view.InterativeMessageView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InteractiveActivity extends BaseMvpOriginNewActivity<InterativeMessagePresenter> implements InterativeMessageView {

    private RecyclerView mMessageRecyclerview;
    /**
     * Assigned in initView and used again in onRestart, so onRestart depends on initView having
     * run first.
     */
    private InterativeMessagePresenter presenter;
    private LeaveMessageAdapter mMessageAdapter;
    private ArrayList<LinkedTreeMap<String, Object>> mMessageData;
    private ImageView iv_left;
    private ImageView iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_interactive);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.leavemessage);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("互动留言");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getIv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the posting screen; when it closes this activity is restarted, and
                // onRestart reloads the list.
                Intent intent = new Intent(InteractiveActivity.this,LeaveMessageActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        mMessageRecyclerview = (RecyclerView) findViewById(R.id.message_recyclerview);
        // Message results arrive through onMessageSuccess because this activity is passed as the
        // view.
        presenter = new InterativeMessagePresenter(this);
        LinkedTreeMap<String, Object> jsonMap = new LinkedTreeMap<>();
        // The page number is sent as the string "1" inside a JSON object, giving {"page":"1"}.
        jsonMap.put("page", "1");
        Gson gson = new Gson();
        String json = gson.toJson(jsonMap);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMessageList(jsonBody);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reload the first page when returning, e.g. after posting a message.
        LinkedTreeMap<String, Object> jsonMap = new LinkedTreeMap<>();
        jsonMap.put("page", "1");
        String json = new Gson().toJson(jsonMap);
        presenter.getMessageList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected InterativeMessagePresenter createPresenter() {
        return new InterativeMessagePresenter(this);
    }

    @Override
    public void onMessageSuccess(Object resultData) {
        if (mMessageData == null) {
            mMessageData = new ArrayList<>();
        }
        mMessageData.clear();
        // The reply is cast unchecked to a list of string-keyed maps and becomes the list shown on
        // screen.
        mMessageData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        //管理消息适配器
        mMessageAdapter = new LeaveMessageAdapter(this);
        mMessageAdapter.setList(mMessageData);
        mMessageRecyclerview.setAdapter(mMessageAdapter);
        mMessageRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onCommitSuccess(String resultData) {
    }

    @Override
    public void onError(String errorMsg) {

    }
}
