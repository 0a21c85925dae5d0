/*
 * Lets the user send a written suggestion and closes the screen once the server accepts it. The
 * back arrow and the submit button are wired in onCreate. onClick rejects blank text with a toast;
 * otherwise it wraps the text and a fixed source tag in a JSON body and hands it to the presenter.
 * The presenter reports back through onFeedBackSuccess, which shows the server's message and
 * finishes.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.mvp.persenter.FeedBackPresenter;
import com.ixlevik.myapplication.mvp.view.FeedBackView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseMvpOriginNewActivity<FeedBackPresenter> implements View.OnClickListener, FeedBackView {

    private EditText et_feedback_content;
    private Button btn_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feedback);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitle(R.string.app_feedback);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        //返回
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_feedback_content = findViewById(R.id.et_feedback_content);
        btn_feedback = findViewById(R.id.btn_feedback);
        btn_feedback.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.btn_feedback) {
            String feedbackText = et_feedback_content.getText().toString();
            // TextUtils.isEmpty only catches a zero-length string, so text made only of spaces is
            // still sent.
            if (TextUtils.isEmpty(feedbackText)) {
                ToastUtils.showShort("请输入您宝贵的意见...");
                return;
            }
            // LinkedTreeMap keeps insertion order, so typing "hi" serializes to
            // {"advice":"hi","source":"Android"} with advice first.
            LinkedTreeMap<String, Object> jsonMap = new LinkedTreeMap<>();
            jsonMap.put("advice", feedbackText);
            jsonMap.put("source", "Android");
            Gson gson = new Gson();
            String json = gson.toJson(jsonMap);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // Nothing more happens here; the screen closes only when the presenter calls
            // onFeedBackSuccess.
            presenter.userFeedBack(jsonBody);
        }
    }



    @Override
    public void onFeedBackSuccess(String msg) {
        ToastUtils.showLong(msg);
        finish();
    }
}
