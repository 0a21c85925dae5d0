/*
 * Shows the signed-in user's liked events as a list, or else one of two prompt layouts: a
 * not-logged-in layout or an empty-list layout. Every trigger does the same thing. It looks up the
 * stored user through LoginPresenter, posts a JSON body holding that user's id through
 * presenter.getMyLikeEvents, and lets onMyLikeEventsSuccess choose the layout and bind the list.
 * The triggers are onFragmentResume, returns from the login and liked-events screens in
 * onActivityResult, and sticky LoginEvent posts received through EventBus. The EventBus
 * registration made in initView is released in onDestroy.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.MyLikeActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.eventbus.LoginEvent;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MylikeEventsFragment extends BaseMvpFragment<MessagePresenter> implements MessageView {

  private RecyclerView rl_my_events;

  private TextView tv_unlogin;

  private TextView tv_unlogin1;

  private TextView tv_uncheck;

  private TextView tv_uncheck1;

  private NewAdapter adapter;

  /**
   * Null until the first successful fetch. After that it holds the list object delivered to
   * onMyLikeEventsSuccess, which replaces the reference on every result.
   */
  private ArrayList<LinkedTreeMap<String  , Object>> mMylikeEventsData = null;

  private RelativeLayout rl_unlogin;

  private RelativeLayout rl_uncheck;


  private TextView tv_gologin;
  private TextView tv_gocheck;

  @Override
  protected MessagePresenter createPresenter() {
    return new MessagePresenter(this);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_mylike_events;
  }

  @Override
  protected void initView(View inflate) {
    rl_my_events = inflate.findViewById(R.id.rl_my_like_events);
    rl_unlogin = inflate.findViewById(R.id.rl_unlogin);
    tv_gologin = inflate.findViewById(R.id.tv_gologin);
    rl_uncheck = inflate.findViewById(R.id.rl_uncheck);
    tv_gocheck = inflate.findViewById(R.id.tv_gocheck);
    tv_unlogin = inflate.findViewById(R.id.tv_unlogin);
    tv_unlogin1 = inflate.findViewById(R.id.tv_unlogin1);
    tv_uncheck = inflate.findViewById(R.id.tv_uncheck);
    tv_uncheck1 = inflate.findViewById(R.id.tv_uncheck1);
    // Paired with the unregister in onDestroy. Registering twice without unregistering makes
    // EventBus throw. Registered once the layouts are found, as a sticky LoginEvent is delivered
    // at once.
    EventBus.getDefault().register(this);
    // Opens the login screen with request code 888. onActivityResult matches that code and
    // refetches the list if a user is stored afterwards.
    tv_gologin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity() , LoginActivity.class);
        intent.putExtra("id" , 2);
        Bundle bundle = new Bundle();
        MylikeEventsFragment.this.startActivityForResult(intent , 888);
      }
    });

    // Both prompt layouts get the same two lines of text, so only the visible layout tells the
    // user which case applies.
    tv_unlogin.setText("请登录全运一掌通App");
    tv_unlogin1.setText("添加您喜欢的赛事资讯");
    tv_uncheck.setText("请登录全运一掌通App");
    tv_uncheck1.setText("添加您喜欢的赛事资讯");


  }

  @Override
  protected void onFragmentResume() {
    //已登录则显示列表并请求关注赛事，未登录则显示未登录布局
    UserInfo userInformation = new LoginPresenter().public_GetUserInformation(getContext());
    if (userInformation != null) {
      rl_my_events.setVisibility(View.VISIBLE);
      rl_unlogin.setVisibility(View.GONE);
      // Concatenating with an empty string sends the numeric id as a JSON string. For example, id
      // 42 gives the body {"userId":"42"}.
      String userId = userInformation.getIntId() + "";
      LinkedTreeMap<String , Object> paramsMap = new LinkedTreeMap<>();
      paramsMap.put("userId" , userId);
      String s = new Gson().toJson(paramsMap);
      RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        s);
      presenter.getMyLikeEvents(body);
    } else {
      // With no stored user, only the login prompt stays visible; both the list and the empty-list
      // layout are hidden.
      rl_unlogin.setVisibility(View.VISIBLE);
      rl_my_events.setVisibility(View.GONE);
      rl_uncheck.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onLazyLoad() {

  }

  @Override
  public void setUserVisibleHint(boolean mIsVisibleToUser) {
    super.setUserVisibleHint(mIsVisibleToUser);
    Log.e("1" , "2");
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.e("1" , "2");
  }

  @Override
  public void onMessageSuccess(Object resultData) {

  }


  @Override
  public void onPreparationSuccess(Object resultData) {

  }

  @Override
  public void onNewsHeadlinesSuccess(Object resultData) {

  }

  @Override
  public void onMediaFocusSuccess(Object resultData) {

  }

  @Override
  public void onMyLikeEventsSuccess(Object resultData) {
    if (mMylikeEventsData == null) {
      mMylikeEventsData = new ArrayList<>();
    }
    mMylikeEventsData.clear();
    mMylikeEventsData = (ArrayList<LinkedTreeMap<String , Object>>) resultData;
    for (int i = 0 ; i < mMylikeEventsData.size() ; i++) {
      if (!mMylikeEventsData.contains(mMylikeEventsData.get(i))) {
        mMylikeEventsData.add(mMylikeEventsData.get(i));
      }
    }
    // A non-empty result builds a fresh adapter and layout manager on every call, rather than
    // updating the existing adapter.
    if (mMylikeEventsData.size() > 0) {
      //请求成功，并且关注赛事列表有数据
      rl_uncheck.setVisibility(View.GONE);
      rl_my_events.setVisibility(View.VISIBLE);
      rl_unlogin.setVisibility(View.GONE);
      adapter = new NewAdapter(getContext());
      adapter.setList(mMylikeEventsData);
      rl_my_events.setAdapter(adapter);
      rl_my_events.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));
    } else {
      //没有关注过赛事
      rl_uncheck.setVisibility(View.VISIBLE);
      rl_my_events.setVisibility(View.GONE);
      tv_gocheck.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Request code 999 sends control back to onActivityResult. There the list is shown again
          // and refetched.
          Intent intent = new Intent(getActivity() , MyLikeActivity.class);
          intent.putExtra("id" , 1);
          Bundle bundle = new Bundle();
          MylikeEventsFragment.this.startActivityForResult(intent , 999);
        }
      });
    }

  }

  @Override
  public void onActivityResult(int requestCode , int resultCode , Intent data) {
    super.onActivityResult(requestCode , resultCode , data);
    //从关注赛事界面返回
    if (requestCode == 999) {
      UserInfo userInformation = new LoginPresenter().public_GetUserInformation(getContext());
      if (userInformation != null) {
        rl_unlogin.setVisibility(View.GONE);
        rl_uncheck.setVisibility(View.GONE);
        rl_my_events.setVisibility(View.VISIBLE);
        String userId = userInformation.getIntId() + "";
        LinkedTreeMap<String , Object> paramsMap = new LinkedTreeMap<>();
        paramsMap.put("userId" , userId);
        String s = new Gson().toJson(paramsMap);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
          s);
        presenter.getMyLikeEvents(body);
      }
      //从登录界面返回
    } else if (requestCode == 888) {
      UserInfo userInformation = new LoginPresenter().public_GetUserInformation(getContext());
      if (userInformation != null) {
        String userId = userInformation.getIntId() + "";
        LinkedTreeMap<String , Object> paramsMap = new LinkedTreeMap<>();
        paramsMap.put("userId" , userId);
        String s = new Gson().toJson(paramsMap);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
          s);
        presenter.getMyLikeEvents(body);
      }
    }

  }

  /**
   * Sticky delivery passes the last posted LoginEvent as soon as register is called. MAIN mode
   * runs the view changes on the UI thread.
   */
  @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
  public void event(LoginEvent loginEvent) {
    boolean islogin = loginEvent.isIslogin();
    boolean delete = loginEvent.isDelete();
    // Branch order matters. Not logged in and not deleting shows the login prompt. islogin wins
    // whenever it is true, even with delete set. A delete alone (delete true, islogin false) still
    // refetches the list.
    if (!islogin && !delete) {
      //未登录
      rl_unlogin.setVisibility(View.VISIBLE);
      rl_uncheck.setVisibility(View.GONE);
      rl_my_events.setVisibility(View.GONE);
    } else if (islogin) {
      //已登录
      UserInfo userInformation = new LoginPresenter().public_GetUserInformation(getContext());
      rl_unlogin.setVisibility(View.GONE);
      rl_my_events.setVisibility(View.VISIBLE);
      rl_unlogin.setVisibility(View.GONE);
      String userId = userInformation.getIntId() + "";
      LinkedTreeMap<String , Object> paramsMap = new LinkedTreeMap<>();
      paramsMap.put("userId" , userId);
      String s = new Gson().toJson(paramsMap);
      RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        s);
      presenter.getMyLikeEvents(body);
    } else if (delete) {
      //取消关注了赛事
      UserInfo userInformation = new LoginPresenter().public_GetUserInformation(getContext());
      rl_unlogin.setVisibility(View.GONE);
      rl_my_events.setVisibility(View.VISIBLE);
      rl_unlogin.setVisibility(View.GONE);
      String userId = userInformation.getIntId() + "";
      LinkedTreeMap<String , Object> paramsMap = new LinkedTreeMap<>();
      paramsMap.put("userId" , userId);
      String s = new Gson().toJson(paramsMap);
      RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        s);
      presenter.getMyLikeEvents(body);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering releases the EventBus reference to this fragment, so events stop reaching
    // views that are being torn down.
    EventBus.getDefault().unregister(this);
  }

}
