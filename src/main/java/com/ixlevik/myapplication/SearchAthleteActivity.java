/*
 * Searches athletes with text typed into a field and shows the results in a two-column grid. A
 * search starts from the keyboard search action or the search button. Both reject empty text with
 * a hint toast, pass the text to the presenter and hide the keyboard. Results delivered to
 * onSearAthleteSuccess replace the stored list and get a freshly built adapter. The two static
 * helpers style the window's status bar, and onCreate calls them before the layout is set.
 */
package com.ixlevik.myapplication;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.utils.Base64Utils;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.mvp.persenter.MyFavoriteAthletePresenter;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;
import com.ixlevik.myapplication.utils.Utils;

import java.util.ArrayList;

public class SearchAthleteActivity extends BaseMvpOriginNewActivity<MyFavoriteAthletePresenter> implements MyFavoriteAthleteView, View.OnClickListener {
    private EditText et_search;
    private ImageView iv_back;
    private TextView tv_search;
    private RecyclerView listView;
    private LinearLayout ly_search_content;
    /**
     * Holds the latest search results as Gson maps. Each result callback replaces the list instead
     * of appending to it.
     */
    private ArrayList<LinkedTreeMap<String, Object>> dataEntityList;
    private int page = 1;
    private MyFavoriteAthleteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status bar helpers run before setContentLayout. On API 23 and up the first one also
        // switches to dark status icons; on API 21 and 22 only the second one's white colour takes
        // effect.
        setStatusBarLightMode(this, R.color.white);
        setStatusBarColor(this, R.color.white);
        setContentLayout(R.layout.activity_search_athlete);
        setIv_left(R.drawable.icon_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        findViewById(R.id.titleView);
        setTitleTextColor("#000000");
        setTitleTextSize(17);
        setTitle("搜索运动员");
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
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        listView = (RecyclerView) findViewById(R.id.lv_search_content);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Acts on the search action, or when a KeyEvent comes with the action, such as the
                // Enter key. Other actions return false, so the default editor handling runs.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //搜索

                        String searchContent = et_search.getText().toString();
                        // Empty input returns true, which consumes the action, so the editor's
                        // default handling is skipped and only the hint toast appears.
                        if (TextUtils.isEmpty(searchContent)) {
                            ToastUtils.showLong(R.string.search_tip);
                            return true;
                        }
                        // Every search sends the same constant arguments "1" and "10", so
                        // repeating a search asks for the same results again.
                        presenter.getQuerySearchAthlete(searchContent, "1", "10");
                        Utils.hideKeyBoard(SearchAthleteActivity.this);
                        // Returning false after a search lets the editor's default handling for
                        // the action run as well.
                        return false;
                    }

                }
                return false;
            }

        });
        Drawable drawableLeft = et_search.getCompoundDrawables()[0];//获取图片的资源,0,1,2,3,代表左上右下,0为左侧搜索图片
        if (drawableLeft != null) {
            // setCompoundDrawables draws each drawable with the bounds already set on it, so the
            // left icon is sized to 40 by 40 pixels before the call. The other three drawables are
            // passed back unchanged.
            drawableLeft.setBounds(0, 0, 40, 40);//此处设置图片大小
            et_search.setCompoundDrawables(drawableLeft, et_search.getCompoundDrawables()[1],
                    et_search.getCompoundDrawables()[2], et_search.getCompoundDrawables()[3]);
        }

    }

    @Override
    protected void initData() {

        // The list and adapter are created only once; if initData runs again, the existing objects
        // are kept.
        if (dataEntityList == null) {
            dataEntityList = new ArrayList<>();
        }
        if (adapter == null) {

            adapter = new MyFavoriteAthleteAdapter(SearchAthleteActivity.this);
            // The RecyclerView gets an adapter only in onSearAthleteSuccess, which builds a new
            // one each time.
            adapter.setList(dataEntityList);
        }
    }

    @Override
    protected MyFavoriteAthletePresenter createPresenter() {
        return new MyFavoriteAthletePresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.color.white);
        super.initImmersionBar();
    }

    /**
     * Only the search callback does any work on this screen; this one and the next three view
     * callbacks are empty.
     */
    @Override
    public void onAthletedetailsSuccess(Object object) {

    }

    @Override
    public void onPariseArhleteSuccess(Object object) {

    }

    @Override
    public void onReportsListSuccess(Object object) {

    }

    @Override
    public void onPariseArhleteListSuccess(Object object) {

    }

    @Override
    public void onSearAthleteSuccess(Object object) {
        //加载数据

        if (dataEntityList != null)
            dataEntityList.clear();
        // Clearing first empties the list the old adapter still refers to. The unchecked cast
        // throws ClassCastException if the result is not an ArrayList, and a null result stays
        // null.
        dataEntityList = (ArrayList<LinkedTreeMap<String, Object>>) object;
        // An empty or null result only shows a toast. The adapter and grid setup below still run
        // with that list.
        if (dataEntityList == null || dataEntityList.size() == 0) {
            ToastUtils.showShort("暂无数据！");
        }
        // A new adapter and a new two-column vertical GridLayoutManager are attached for each
        // result, replacing whatever the previous search showed.
        adapter = new MyFavoriteAthleteAdapter(SearchAthleteActivity.this);
        listView.setAdapter(adapter);
        adapter.setList(dataEntityList);
        listView.setLayoutManager(new GridLayoutManager(SearchAthleteActivity.this, 2, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            //搜索
            String searchContent = et_search.getText().toString();
            // Same as the editor-action path: empty text only shows the hint; otherwise the search
            // runs with the same constant arguments and the keyboard is hidden.
            if (TextUtils.isEmpty(searchContent)) {
                ToastUtils.showLong(R.string.search_tip);
                return;
            }
            Base64Utils.encodeToString("<username>:<password>");
            presenter.getQuerySearchAthlete(searchContent, "1", "10");
            Utils.hideKeyBoard(this);
        }

    }
    /**
     * 设置浅色状态栏
     *
     * @param activity
     */

    public static void setStatusBarLightMode(Activity activity, int statusBarColor) {
        // Only API 23 and up reach the body, because the inner check is stricter than the outer
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
                // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
                // turns its icons dark so they stay readable on a white bar. Any other system UI
                // flags set earlier are overwritten.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // statusBarColor is a colour resource id that is resolved here, not a colour
                // value.
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));//设置状态栏颜色
                ViewGroup mContentView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                // mChildView is null when the content view has no children yet; in that case only
                // the window flags and colour change.
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    //注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View
                    ViewCompat.setFitsSystemWindows(mChildView, false);
                    ViewCompat.requestApplyInsets(mChildView);
                }
            }
        }


    }

    /**
     * 设置沉浸式状态栏颜色
     *
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // Window.setStatusBarColor needs API 21, so older versions keep their default bar. colorId
        // is a resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colorId));

        }
    }
}
