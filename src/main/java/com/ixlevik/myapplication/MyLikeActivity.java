/*
 * Shows the signed-in user's liked events as three 4-column grids, and a tap adds or removes a
 * like. initData asks the presenter for the user's liked list (type 1). When it arrives,
 * onMyLikeSportListSuccess keeps it in query_state_list and requests the three event lists. Each
 * list callback marks the items whose id matches a liked entry with my_likeIsSelectImage, then
 * binds its own grid. A tap goes to doLike, which sends a delete or a commit depending on whether
 * that mark is present. Both success callbacks fetch the liked list again, so the whole chain
 * reruns and the marks are rebuilt from the server.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixlevik.myapplication.adapter.MyLikeSportAdapter;
import com.ixlevik.myapplication.eventbus.LoginEvent;
import com.ixlevik.myapplication.mvp.persenter.MyPresenter;
import com.ixlevik.myapplication.mvp.view.MyView;
import com.ixlevik.myapplication.views.CustomScrollView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*
 * <p>
 * 我喜欢的赛事：取：type为1
 * <p>
 * 选中 my_likeIsSelectImage 为 true
 * <p>
 * 筛选 ：query_state
 */
public class MyLikeActivity extends BaseMvpOriginNewActivity<MyPresenter> implements MyView {

    private RecyclerView rl_my_contests; //我喜欢的赛事

    private RecyclerView rl_para_games; //残奥会比赛

    private RecyclerView rl_special_olympics; //特奥会比赛

    /**
     * Entries of the liked list exactly as the server returns them; each is cast to a String and
     * parsed as JSON holding a numeric id. It stays null until the first liked-list reply, and
     * while null no item is marked.
     */
    private ArrayList query_state_list = null; //我选中的

    /**
     * Points at whichever of the three adapters was built last; each RecyclerView keeps its own
     * adapter, so this field never reaches the other two grids.
     */
    private MyLikeSportAdapter adapter; //我喜欢的赛事

    private CustomScrollView scroll_view;



    /**
     * Gson maps, so numbers such as id arrive as Double. Each of these three lists is replaced on
     * every reply, and the click listeners read the field at tap time, so a position always
     * indexes the list last bound.
     */
    private ArrayList<LinkedTreeMap<String, Object>> contestsContentList = null;

    private ArrayList<LinkedTreeMap<String, Object>> paraGamesContentList = null;

    private ArrayList<LinkedTreeMap<String, Object>> specialOlympicsContentList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_like);
        setIv_left(R.drawable.ic_white_back);

        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);

        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我喜欢的赛事");
        // The extra defaults to 0 when absent. Only a caller passing 1 gets RESULT_OK back on the
        // back tap; any other value closes the screen without setting a result.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 1) {
            getIv_left().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            getIv_left().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }


    @Override
    protected void initView() {
        super.initView();

        // Taking focus and scrolling fully up keeps the page at its top once the grids below are
        // filled.
        scroll_view = findViewById(R.id.scroll_view);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.requestFocus();
        scroll_view.fullScroll(View.FOCUS_UP);


        rl_my_contests = findViewById(R.id.rl_my_contests);
        rl_para_games = findViewById(R.id.rl_para_games);
        rl_special_olympics = findViewById(R.id.rl_special_olympics);


    }

    @Override
    protected void initData() {
        LoginPresenter loginPresenter = new LoginPresenter();
        // The numeric user id from stored login info is turned into a string; onCommieMinSuccess
        // and onDeletMineSuccess rebuild this same {userId, type 1} body.
        String userId = "" + loginPresenter.public_GetUserInformation(MyLikeActivity.this).getIntId();
        LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("type", "1");
        Gson gson = new Gson();
        String requestJson = gson.toJson(bodyMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // The reply arrives in onMyLikeSportListSuccess, which starts the three list requests.
        presenter.getMyLikeSportList(body);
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
    public void showError(String msg) {
        // The message passed in is ignored; every error shows the same fixed toast.
        ToastUtils.showShort("未知错误");
    }

    @Override
    public void onMyLikeSportListSuccess(Object resultData) {
        BaseModel baseModel = (BaseModel) resultData;
        // Only a list payload starts the three list requests; anything else, null included, shows
        // the error toast and leaves the grids as they were.
        if (baseModel.getData() instanceof ArrayList) {
            query_state_list = (ArrayList) baseModel.getData();
            // Fixed arguments per grid, interpreted by the presenter. The three replies may arrive
            // in any order, and each fills only its own grid.
            presenter.getContestsList("162", "100", "1", "4", "0");
            presenter.getParaGamesList("218", "1", "0", "100");
            presenter.getSpecialOlympicsList("219", "1", "0", "100");
        } else {
            ToastUtils.showShort("未知错误");
        }
    }

    //我喜欢的赛事
    @Override
    public void onContestsSuccess(Object resultData) {
        if (contestsContentList == null) {
            contestsContentList = new ArrayList<>();
        }
        contestsContentList.clear();
        // The previous list object is emptied, then the field takes the server's list, which the
        // loop below edits in place.
        contestsContentList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (query_state_list != null) {
            // Each liked entry is parsed once and checked against every item, so the work is liked
            // count times item count. Gson reads numbers as Double, so an entry {"id":7} gives 7.0
            // and matches an item whose id is 7.0. Both sides must hold a numeric id, or the cast
            // throws.
            for (int i = 0; i < query_state_list.size(); i++) {
                String s = (String) query_state_list.get(i);
                Gson gson = new Gson();
                LinkedTreeMap<String, Object> stading_map = gson.fromJson(s, new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
                for (int j = 0; j < contestsContentList.size(); j++) {
                    LinkedTreeMap<String, Object> map = contestsContentList.get(j);
                    if (((Double) stading_map.get("id")).doubleValue() == ((Double) map.get("id")).doubleValue()) {
                        // Only true is ever stored, and doLike tests just for the key, so an item
                        // counts as liked whenever the key exists.
                        map.put("my_likeIsSelectImage", true);
                    }
                }
            }
        }
        adapter = new MyLikeSportAdapter(MyLikeActivity.this);
        adapter.setmList(contestsContentList);

        // Four columns with the grid's own scrolling turned off, so the grid takes its full height
        // inside the scroll view.
        MyGridLayoutManager manager = new MyGridLayoutManager(MyLikeActivity.this,4);
        // 设置是否可以滚动
        manager.setScrollEnabled(
                false);
        rl_my_contests.setLayoutManager(manager);

        rl_my_contests.setAdapter(adapter);

        // The listener reads contestsContentList when tapped, not when bound.
        adapter.setOnItemClickListener(new MyLikeSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinkedTreeMap<String, Object> map = contestsContentList.get(position);
                doLike(map);
            }
        });
    }

    //残奥会
    @Override
    public void onParaGamesSuccess(Object resultData) {
        if (paraGamesContentList == null) {
            paraGamesContentList = new ArrayList<>();
        }
        paraGamesContentList.clear();
        paraGamesContentList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;

        if (query_state_list != null) {
            for (int i = 0; i < query_state_list.size(); i++) {
                String s = (String) query_state_list.get(i);
                Gson gson = new Gson();
                LinkedTreeMap<String, Object> stading_map = gson.fromJson(s, new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
                for (int j = 0; j < paraGamesContentList.size(); j++) {
                    LinkedTreeMap<String, Object> map = paraGamesContentList.get(j);
                    if (((Double) stading_map.get("id")).doubleValue() == ((Double) map.get("id")).doubleValue()) {
                        map.put("my_likeIsSelectImage", true);
                    }
                }
            }
        }
        // Built with the extra true argument, as the Special Olympics grid is, unlike the first
        // grid.
        adapter = new MyLikeSportAdapter(MyLikeActivity.this, true);
        adapter.setmList(paraGamesContentList);

        MyGridLayoutManager manager = new MyGridLayoutManager(MyLikeActivity.this,4);
        // 设置是否可以滚动
        manager.setScrollEnabled(
                false);
        rl_para_games.setLayoutManager(manager);

        rl_para_games.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyLikeSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinkedTreeMap<String, Object> map = paraGamesContentList.get(position);
                doLike(map);
            }
        });
    }

    //特奥会
    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {
        if (specialOlympicsContentList == null) {
            specialOlympicsContentList = new ArrayList<>();
        }
        specialOlympicsContentList.clear();
        specialOlympicsContentList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;

        // Same id marking as in onContestsSuccess, applied to this grid's items.
        if (query_state_list != null) {
            for (int i = 0; i < query_state_list.size(); i++) {
                String s = (String) query_state_list.get(i);
                Gson gson = new Gson();
                LinkedTreeMap<String, Object> stading_map = gson.fromJson(s, new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
                for (int j = 0; j < specialOlympicsContentList.size(); j++) {
                    LinkedTreeMap<String, Object> map = specialOlympicsContentList.get(j);
                    if (((Double) stading_map.get("id")).doubleValue() == ((Double) map.get("id")).doubleValue()) {
                        map.put("my_likeIsSelectImage", true);
                    }
                }
            }
        }
        adapter = new MyLikeSportAdapter(MyLikeActivity.this, true);
        adapter.setmList(specialOlympicsContentList);

        MyGridLayoutManager manager = new MyGridLayoutManager(MyLikeActivity.this,4);
// 设置是否可以滚动
        manager.setScrollEnabled(
                false);
        rl_special_olympics.setLayoutManager(manager);

        rl_special_olympics.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyLikeSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinkedTreeMap<String, Object> map = specialOlympicsContentList.get(position);
                doLike(map);
            }
        });

    }


    /**
     * Picks the request from the like mark: a marked item is removed by its id, and an unmarked
     * one is committed along with its whole map. The id becomes an int string: a Gson id 12.0
     * prints as "12.0", parses back to 12.0 and is cast to 12, so value is "12".
     */
    private void doLike(LinkedTreeMap<String, Object> map) {
        LoginPresenter loginPresenter = new LoginPresenter();
        String userId = "" + loginPresenter.public_GetUserInformation(MyLikeActivity.this).getIntId();
        boolean selectImage = map.containsKey("my_likeIsSelectImage");
        if (selectImage) {
            LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
            bodyMap.put("userId", userId);
            int id = (int) Double.parseDouble("" + map.get("id"));
            bodyMap.put("value", "" + id);
            bodyMap.put("type", "1");
            Gson gson = new Gson();
            String requestJson = gson.toJson(bodyMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
            presenter.getDeleteMine(body);
        } else {
            LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
            bodyMap.put("userId", userId);
            bodyMap.put("type", "1");
            Gson gson = new Gson();
            // The item map, without the mark, is serialized first and then put in the body as a
            // string, so data travels as JSON text nested inside the outer JSON.
            String data = gson.toJson(map);
            bodyMap.put("data", data);
            int id = (int) Double.parseDouble("" + map.get("id"));
            bodyMap.put("value", "" + id);
            String requestJson = gson.toJson(bodyMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
            presenter.getCommitMine(body);
        }

    }



    /**
     * After a like is added, the liked list is fetched again; that reruns onMyLikeSportListSuccess
     * and rebuilds all three grids with fresh marks.
     */
    @Override
    public void onCommieMinSuccess(Object resultData) {
        LoginPresenter loginPresenter = new LoginPresenter();
        String userId = "" + loginPresenter.public_GetUserInformation(MyLikeActivity.this).getIntId();
        LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("type", "1");
        Gson gson = new Gson();
        String requestJson = gson.toJson(bodyMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        presenter.getMyLikeSportList(body);
    }

    @Override
    public void onDeletMineSuccess(Object resultData) {
        LoginPresenter loginPresenter = new LoginPresenter();
        String userId = "" + loginPresenter.public_GetUserInformation(MyLikeActivity.this).getIntId();
        LinkedTreeMap<String, String> bodyMap = new LinkedTreeMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("type", "1");
        Gson gson = new Gson();
        String requestJson = gson.toJson(bodyMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        presenter.getMyLikeSportList(body);

        // Only removal posts this event. It is sticky, so a subscriber that registers later still
        // receives the latest one with delete set.
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setDelete(true);
        EventBus.getDefault().postSticky(loginEvent);
    }




    /**
     * MyView also requires these callbacks; this screen does nothing in them.
     */
    @Override
    public void onShareSuccess(Object resultData) {

    }

    @Override
    public void onCollectionSuccess(Object resultData) {

    }



    @Override
    public void onPraiseSuccess(Object resultData) {

    }



    @Override
    public void onGuestBookSuccess(Object resultData) {

    }


}
