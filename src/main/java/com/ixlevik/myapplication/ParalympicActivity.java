/*
 * A screen that fills several content sections from presenter callbacks. initData asks the
 * presenter for five lists, and each matching on…Success callback casts its Object result to a
 * list of Gson LinkedTreeMap rows, keeps it in a field and binds a new adapter to the view that
 * initView looked up, so the callbacks rely on those views already being set. Item clicks read the
 * kept lists at click time to open a web page or a video player, and four "more" links open
 * separate list screens. The emblem banner and the tabbed ViewPager are set up locally, without
 * presenter data.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.AnnouncementAdapter;
import com.ixlevik.myapplication.adapter.CanyunAdapter;
import com.ixlevik.myapplication.adapter.EmblemAdapter;
import com.ixlevik.myapplication.adapter.GreatVideoAdapter;
import com.ixlevik.myapplication.adapter.HistoryAdapter;
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.adapter.WondelfulVideoAdapter;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;
import com.ixlevik.myapplication.views.CustomGridView;
import com.ixlevik.myapplication.views.CustomScrollView;
import com.dorridex.pkg.widget.ListViewForScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * 残特奥会
 */
public class ParalympicActivity extends BaseMvpOriginNewActivity<ParalympicPresenter> implements ParalymicView, View.OnClickListener {

    /**
     * Each list field holds the rows last received for one section; every success callback
     * replaces the reference, so the click listeners always read the list from the latest
     * callback.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mAnnouncementData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mNewsData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mParaGamesData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mSpecialOlympicsData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mGreatVideoData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mGridVideoData = null;
    private TextView more_special_olympics, more_great_video, tv_paragames_more, tv_more_news;
    private ListViewForScrollView rl_news;
    private CustomScrollView scroll_view;
    private CustomGridView customGridView, Cg_gridview;
    private int height;
    private RecyclerView ry_announcement, rl_paragames, rl_special_olympics;
    private AnnouncementAdapter mAnnounmentAdapter;
    private NewsApdater mNewsAdapter;
    /**
     * Reassigned by both the para-games and the special-olympics callbacks, so after both have run
     * it refers to the later one only; each RecyclerView keeps the adapter it was given.
     */
    private CanyunAdapter mContestsAdapter;
    private GreatVideoAdapter mGreatVideoAdapter;
    private WondelfulVideoAdapter mWondelfulVideoAdapter;
    private Banner emblem_banner;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HistoryAdapter adapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paralympic);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("残特奥会");
        // The left icon acts as a back button that closes this screen.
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
        scroll_view = (CustomScrollView) findViewById(R.id.scroll_view);
        // The scroll view takes focus and then scrolls to its top, so the page opens at its first
        // section rather than at a focused child list.
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.requestFocus();
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
        ry_announcement = (RecyclerView) findViewById(R.id.news_headlines_recyclerview);
        rl_news = (ListViewForScrollView) findViewById(R.id.rl_news);
        // The news list is kept out of focus so it cannot pull the outer scroll view towards
        // itself.
        rl_news.setFocusable(false);
        rl_paragames = findViewById(R.id.rl_para_games);
        rl_special_olympics = findViewById(R.id.rl_special_olympics);
        customGridView = (CustomGridView) findViewById(R.id.videos_list);
        Cg_gridview = (CustomGridView) findViewById(R.id.videos_gridview);
        tv_more_news = findViewById(R.id.tv_more_news);
        tv_paragames_more = findViewById(R.id.tv_paragames_more);
        more_special_olympics = findViewById(R.id.more_special_olympics);
        more_great_video = findViewById(R.id.more_great_video);
        emblem_banner = (Banner) findViewById(R.id.emblem_banner);

        // All four "more" links share this activity's onClick, which tells them apart by view id.
        more_great_video.setOnClickListener(this);
        more_special_olympics.setOnClickListener(this);
        tv_paragames_more.setOnClickListener(this);
        tv_more_news.setOnClickListener(this);
        initEmbleBanner();
        tabLayout = findViewById(R.id.tablayout_id);
        viewPager = findViewById(R.id.viewpager_id);
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id outside these four does nothing.
        if (v.getId() == R.id.tv_more_news) {
            Intent intent = new Intent(ParalympicActivity.this, MoreDynamicActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_paragames_more) {
            Intent intent = new Intent(ParalympicActivity.this, MoreParagagamesActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.more_special_olympics) {
            Intent intent = new Intent(ParalympicActivity.this, MoreSpacalOlympicsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.more_great_video) {
            Intent intent = new Intent(ParalympicActivity.this, MoreVideoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    @Override
    protected void initData() {
        // The string arguments are passed through unchanged. Results arrive in the matching
        // callbacks: getGreatVideo results feed customGridView through onGreatVideoSuccess, and
        // getGridVideo results feed Cg_gridview through onGrideVideoSuccess.
        presenter.getNewsList("215", "1", "0", "5");
        presenter.getParaGamesList("218", "1", "0", "100");
        presenter.getSpecialOlympicsList("219", "1", "0", "100");
        presenter.getGreatVideo("217", "1", "0", "1");
        presenter.getGridVideo("217", "1", "1", "4");
    }

    @Override
    public void initImmersionBar() {
        // The toolbar background is set before super.initImmersionBar() runs, so that call can
        // already use it.
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    /**
     * The view interface also declares this callback and the ones below up to onGetSponsorSuccess;
     * this screen ignores their results.
     */
    @Override
    public void onCanYunSuccess(Object resultData) {

    }

    @Override
    public void onTheoSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }


    @Override
    public void onAnnouncementSuccess(Object resultData) {
        if (mAnnouncementData == null) {
            mAnnouncementData = new ArrayList<>();
        }
        // clear() only empties the previous list object. The field then points at the presenter's
        // own list, not a copy, and the unchecked cast throws ClassCastException if the result is
        // not an ArrayList.
        mAnnouncementData.clear();
        mAnnouncementData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mAnnounmentAdapter = new AnnouncementAdapter(ParalympicActivity.this);
        mAnnounmentAdapter.setList(mAnnouncementData);
        // A new adapter is built on every callback. Nested scrolling is turned off so the vertical
        // list moves with the outer scroll view instead of scrolling on its own.
        ry_announcement.setAdapter(mAnnounmentAdapter);
        ry_announcement.setNestedScrollingEnabled(false);
        ry_announcement.setLayoutManager(new LinearLayoutManager(ParalympicActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onNewsSuccess(Object resultData) {
        if (mNewsData == null) {
            mNewsData = new ArrayList<>();
        }
        mNewsData.clear();
        mNewsData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mNewsAdapter = new NewsApdater(ParalympicActivity.this, mNewsData);
        rl_news.setAdapter(mNewsAdapter);
        // The listener reads mNewsData when the item is tapped, so it uses the list from the
        // latest callback and the tapped row's position in it.
        rl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mNewsData != null) {
                    Intent intent = new Intent(ParalympicActivity.this, WebViewActivity.class);
                    // CLEAR_TOP brings an existing WebViewActivity in the task back to the top and
                    // closes the screens above it, rather than stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", mNewsData.get(position).get("stitle").toString());
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so toString gives
                    // text such as "1234.0". Parsing that as a double and taking intValue yields
                    // 1234; Integer.parseInt would reject the ".0".
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(mNewsData.get(position).get("id").toString())).intValue());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onParaGamesSuccess(Object resultData) {
        if (mParaGamesData == null) {
            mParaGamesData = new ArrayList<>();
        }
        mParaGamesData.clear();
        mParaGamesData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mContestsAdapter = new CanyunAdapter(ParalympicActivity.this);
        mContestsAdapter.setmList(mParaGamesData);
        rl_paragames.setAdapter(mContestsAdapter);
        // Para-games rows scroll horizontally.
        rl_paragames.setLayoutManager(new LinearLayoutManager(ParalympicActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {
        if (mSpecialOlympicsData == null) {
            mSpecialOlympicsData = new ArrayList<>();
        }
        mSpecialOlympicsData.clear();
        // Same flow as the para-games section, bound to its own horizontal RecyclerView.
        mSpecialOlympicsData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mContestsAdapter = new CanyunAdapter(ParalympicActivity.this);
        mContestsAdapter.setmList(mSpecialOlympicsData);
        rl_special_olympics.setAdapter(mContestsAdapter);
        rl_special_olympics.setLayoutManager(new LinearLayoutManager(ParalympicActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onGreatVideoSuccess(Object resultData) {
        if (mGreatVideoData == null) {
            mGreatVideoData = new ArrayList<>();
        }
        mGreatVideoData.clear();
        mGreatVideoData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mGreatVideoAdapter = new GreatVideoAdapter(ParalympicActivity.this, R.layout.item_great_video, mGreatVideoData);
        customGridView.setAdapter(mGreatVideoAdapter);
        // With a null result the adapter is still set, but no click listener is installed.
        if (mGreatVideoData != null) {
            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(ParalympicActivity.this, PlayVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", i);
                    // The player receives the whole list plus the tapped index. A Gson
                    // LinkedTreeMap is Serializable, so the ArrayList of rows goes as a
                    // Serializable extra.
                    intent.putExtra("videoList", mGreatVideoData);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {
        if (mGridVideoData == null) {
            mGridVideoData = new ArrayList<>();
        }
        mGridVideoData.clear();
        mGridVideoData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // Same pattern as the featured video grid, bound to Cg_gridview with its own item layout.
        mWondelfulVideoAdapter = new WondelfulVideoAdapter(ParalympicActivity.this, R.layout.item_good_video, mGridVideoData);
        Cg_gridview.setAdapter(mWondelfulVideoAdapter);
        if (mGridVideoData != null) {
            Cg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(ParalympicActivity.this, PlayVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", i);
                    // Passes this grid's list, not mGreatVideoData, so the index refers to the row
                    // shown in this grid.
                    intent.putExtra("videoList", mGridVideoData);
                    startActivity(intent);
                }
            });
        }
    }

    private void initEmbleBanner() {
        // Registers this activity's lifecycle with the banner so the banner can follow the
        // activity's start, stop and destroy.
        emblem_banner.addBannerLifecycleObserver(this);
        emblem_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a rectangle over the whole view with corner radius 20 px. It only
                // clips the content because setClipToOutline(true) follows.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        emblem_banner.setClipToOutline(true);


        // The banner pages come from the static EmblemBean data and show a circle indicator.
        emblem_banner.setAdapter(new EmblemAdapter(EmblemBean.getData()) {
        }).setIndicator(new CircleIndicator(this));
        emblem_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Only the first two banner pages open a web page, each with a fixed id and a
                // single-space title; taps on any other position do nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ParalympicActivity.this, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", 1109);
                        intent.putExtra("title", " ");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(ParalympicActivity.this, WebViewActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("id", 1641);
                        intent1.putExtra("title", " ");
                        startActivity(intent1);
                }
            }
        });
    }

    private void initViewPager() {
        // The adapter uses the support fragment manager, which owns the page fragments.
        adapter = new HistoryAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to two pages alive on each side of the visible one, so nearby tabs are not
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // Creates the tabs from the adapter's pages and keeps the tab selection and the swipe
        // position in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
