/*
 * Searches content by text, lists the results and opens a tapped result in WebViewActivity. A
 * search starts from the search button or the keyboard search action. Both reject empty text with
 * a hint toast, send the text and page number to the presenter and hide the keyboard.
 * onGetSearchContentSuccess puts the returned list behind a new adapter. onItemClick reads the
 * tapped row's title and id from that same list, so list order and row order must match.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.SearchContentAdapter;
import com.ixlevik.myapplication.mvp.persenter.SearchContentPresenter;
import com.ixlevik.myapplication.mvp.view.SearchContentView;
import com.ixlevik.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchContentActivity extends BaseMvpOriginActivity<SearchContentPresenter> implements SearchContentView, View.OnClickListener, AdapterView.OnItemClickListener {
    private SearchContentAdapter searchContentAdapter;
    private ImageView iv_back;
    private EditText et_search;
    private TextView tv_search;
    private ListView listView;
    private LinearLayout ly_search_content;
    /**
     * Latest results as Gson maps. Each result callback replaces it, and onItemClick indexes it by
     * row position.
     */
    private List<LinkedTreeMap<String, Object>> dataEntityList;
    /**
     * Passed with every search; nothing in this class changes it from 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_content);
    }

    @Override
    protected SearchContentPresenter createPresenter() {
        return new SearchContentPresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        hideTitleView();
        setPicStatusAndNavResId(R.drawable.bg_national_games_venues_top, 240);
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_search_content);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        listView.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the search button: acts on the keyboard action or a key-down event,
                // and empty input is consumed with a hint.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Key-up events are ignored, so a hardware Enter press that sends both down
                    // and up events triggers only one search.
                    if(event == null || event.getAction() == KeyEvent.ACTION_DOWN){
                        //搜索
                        String searchContent = et_search.getText().toString();
                        if (TextUtils.isEmpty(searchContent)) {
                            ToastUtils.showLong(R.string.search_tip);
                            // Returning true consumes the action, so the default editor handling
                            // is skipped for empty input.
                            return true;
                        }
                        presenter.getSearchContentList(searchContent,page);
                        Utils.hideKeyBoard(SearchContentActivity.this);
                        return false;
                    }

                }
                return false;
            }

        });

    }

    @Override
    protected void initData() {
        if (dataEntityList == null) {
            dataEntityList = new ArrayList<>();
        }
        // Created once here; onGetSearchContentSuccess replaces it, and only that replacement is
        // set on listView.
        if (searchContentAdapter == null) {
            searchContentAdapter = new SearchContentAdapter(this, dataEntityList);

        }

    }

    @Override
    public void onGetSearchContentSuccess(Object object) {
        //加载数据
        if (dataEntityList != null)
            dataEntityList.clear();
        // Unchecked cast: anything that is not a List throws ClassCastException, and a null result
        // stays null, so only the toast below shows.
        dataEntityList = (List<LinkedTreeMap<String, Object>>) object;
        if (dataEntityList == null||dataEntityList.size()==0){
            ToastUtils.showShort("暂无数据！");
        }
        // A new adapter over the new list is set for each result, which keeps the rows aligned
        // with dataEntityList for onItemClick.
        searchContentAdapter = new SearchContentAdapter(this, dataEntityList);
        listView.setAdapter(searchContentAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            //搜索
            String searchContent = et_search.getText().toString();
            if (TextUtils.isEmpty(searchContent)) {
                ToastUtils.showLong(R.string.search_tip);
                return;
            }
            presenter.getSearchContentList(searchContent,page);
            Utils.hideKeyBoard(this);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The non-empty check ignores taps before any results exist. position indexes
        // dataEntityList directly.
        if (this.dataEntityList != null && this.dataEntityList.size() > 0) {
            Intent in = new Intent(this, WebViewActivity.class);
            // CLEAR_TOP reuses a WebViewActivity already in the task by closing the activities
            // above it, instead of stacking a second one.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK

                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A row with no title or id entry throws NullPointerException at toString.
            in.putExtra("title", this.dataEntityList.get(position).get("title").toString());
            // Gson stores JSON numbers in these maps as Double, so the id text is parsed as a
            // double and then truncated: "12.0" becomes 12.0 and then 12, and 12.7 would also
            // become 12.
            int id1 = Double.valueOf(Double.parseDouble(this.dataEntityList.get(position).get("id").toString())).intValue();
            in.putExtra("id", id1);
            startActivity(in);
        }
    }
}
