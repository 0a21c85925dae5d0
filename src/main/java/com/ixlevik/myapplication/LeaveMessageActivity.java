/*
 * Collects a guestbook message (title, content, nickname, email and captcha) and submits it
 * through InterativeMessagePresenter. A captcha image is loaded from a URL that carries the
 * current millisecond time as its uuid. That same time string is kept in radomStr and passed with
 * the submission, so the request names the captcha last shown. Submitting checks the fields in
 * order and then requires a stored user; without one the login screen opens instead. A successful
 * commit shows the returned text, posts a committed GuestBookEvent on the default EventBus and
 * closes the screen.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.eventbus.GuestBookEvent;
import com.ixlevik.myapplication.mvp.persenter.InterativeMessagePresenter;
import com.ixlevik.myapplication.mvp.view.InterativeMessageView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LeaveMessageActivity extends BaseMvpOriginNewActivity<InterativeMessagePresenter> implements InterativeMessageView {
    private EditText edit_title; //标题
    private EditText edit_text; //内容
    private EditText edit_name; //昵称
    private EditText edit_email; //邮箱
    private EditText edit_code; //验证码
    private SimpleDraweeView codeImage; //验证码图片
    private TextView tv_reset; //重置
    private Button btn_commit; //提交
    private InterativeMessagePresenter presenter;
    private ArrayList<LinkedTreeMap<String, Object>> mCodeImgeData;

    /**
     * Millisecond time as a string, used both as the captcha uuid and as the first argument of
     * Commit. It is rewritten whenever a new captcha image is loaded.
     */
    private String radomStr; //时间戳
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_leave_message);

        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.leavemessage);
        setIv_rightVisibility(View.INVISIBLE);
        findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("填写留言");

        // The left title icon simply closes this screen, keeping nothing that was typed.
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
        edit_title = (EditText) findViewById(R.id.edit_title);
        edit_text = (EditText) findViewById(R.id.edit_text);

        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_code = (EditText) findViewById(R.id.edit_code);

        codeImage = findViewById(R.id.iv_code);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        iv_back=findViewById(R.id.iv_back);
        // The commit button below sends through this field's presenter.
        presenter = new InterativeMessagePresenter(this);

        //生成随机的验证码
        long timeMillis = System.currentTimeMillis();
        // radomStr is set from the same timeMillis value that goes into the image URL, so the
        // stored string and the loaded image always agree.
        radomStr = timeMillis+"";
        String uri = "https://www.guestbook.example/guestbook_proxy/captcha.do?_1624002270493&t=m&uuid="+timeMillis;
        codeImage.setImageURI(uri);

        LoginPresenter loginPresenter = new LoginPresenter();

        // Only the first empty field is reported, checked as title, content, nickname, email, then
        // code. Text is compared with "", so a field holding only spaces passes. For example,
        // title "a" with empty content shows the content toast.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_title.getText().toString().equals("")) {
                    Toast.makeText(LeaveMessageActivity.this, "请输入的您的标题", Toast.LENGTH_SHORT).show();
                }else if (edit_text.getText().toString().equals("")) {
                    Toast.makeText(LeaveMessageActivity.this, "请输入您的留言内容", Toast.LENGTH_SHORT).show();
                }else if (edit_name.getText().toString().equals("")) {
                    Toast.makeText(LeaveMessageActivity.this, "您的昵称不能为空", Toast.LENGTH_SHORT).show();
                }else if (edit_email.getText().toString().equals("")) {
                    Toast.makeText(LeaveMessageActivity.this, "您的邮箱不能为空", Toast.LENGTH_SHORT).show();
                }else if (edit_code.getText().toString().equals("")) {
                    Toast.makeText(LeaveMessageActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else{
                    RequestBody body;
                    //判断是否登录
                    UserInfo mUserInfo = loginPresenter.public_GetUserInformation(LeaveMessageActivity.this);
                    // With no stored user nothing is sent; login opens with CLEAR_TOP and
                    // NEW_TASK, and this form keeps its text.
                    if (null == mUserInfo) {
                        Intent intent = new Intent(LeaveMessageActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        String userId = mUserInfo.getIntId()+"";

                        // LinkedTreeMap keeps insertion order, so Gson writes the keys as title,
                        // comment, author, email, code, mobileUserId.
                        LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
                        map.put("title",edit_title.getText().toString());
                        map.put("comment",edit_text.getText().toString());
                        map.put("author",edit_name.getText().toString());
                        map.put("email",edit_email.getText().toString());
                        map.put("code",edit_code.getText().toString());
                        map.put("mobileUserId",userId);

                        String jsonString = new Gson().toJson(map);

                        //okhttp3
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                        // The captcha key travels beside the JSON body rather than inside it.
                        presenter.Commit(radomStr,body);
                    }

                }
            }
        });

        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //随机的时间戳
                long time = System.currentTimeMillis();
                // A fresh time replaces radomStr before the image reloads, so the next commit
                // refers to the new picture. The typed code is left as it is.
                radomStr = time+"";
                //验证码刷新
                String uri = "https://www.guestbook.example/guestbook_proxy/captcha.do?_1624002270493&t=m&uuid="+time;
                codeImage.setImageURI(uri);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        //设置背景
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected InterativeMessagePresenter createPresenter() {
        return new InterativeMessagePresenter(this);
    }

    @Override
    public void onMessageSuccess(Object resultData) {

    }

    /**
     * Called with the server's reply text, which is shown as a toast before the screen closes.
     */
    @Override
    public void onCommitSuccess(String resultData) {
        Toast.makeText(LeaveMessageActivity.this, resultData, Toast.LENGTH_SHORT).show();
        // 留言成功后 EventBus通知更新数据
        GuestBookEvent guestBookEvent = new GuestBookEvent();
        guestBookEvent.setCommit(true);
        // The posted event carries commit=true for whatever list subscribes to GuestBookEvent.
        EventBus.getDefault().post(guestBookEvent);


        finish();
    }


    /**
     * A null message shows nothing.
     */
    @Override
    public void onError(String msg) {
        if(msg!=null){
            Toast.makeText(LeaveMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
