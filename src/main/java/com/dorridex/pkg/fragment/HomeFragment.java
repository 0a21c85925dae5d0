/*
 * Builds the home screen: onCreateView inflates the layout, looks up its widgets, then fills five
 * areas in a fixed order: an image carousel, a match carousel, a paged icon grid with dot
 * indicators, a scrolling headline banner and a tabbed news pager. The grid, banner and tabs are
 * filled from arrays and literals held in the fragment. In the icon grid, curIndex is shared by
 * two handlers: the page-change listener uses it to move the highlighted dot, and each grid's
 * click handler uses it to turn a cell position into an index in mDatas. The headline banner's
 * animation is started in onStart and stopped in onStop.
 */
package com.dorridex.pkg.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.R;
import com.dorridex.pkg.adapter.GridViewAdapter;
import com.dorridex.pkg.adapter.NewsViewPagerAdapter;
import com.dorridex.pkg.adapter.ViewPagerAdapter;
import com.ixlevik.myapplication.model.MatchesModel;
import com.dorridex.pkg.model.Model;
import com.dorridex.pkg.textbanner.ITextBannerItemClickListener;
import com.dorridex.pkg.textbanner.TextBannerView;
import com.dorridex.pkg.viewholder.ViewImageHolder;
import com.dorridex.pkg.viewholder.ViewMatchesHolder;
import com.dorridex.pkg.viewpager.CommonViewPager;
import com.dorridex.pkg.viewpager.ViewPagerHolderCreator;
import com.dorridex.pkg.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {
    private CommonViewPager slide_viewpager,matches_viewpager;
    /**
     * Each entry becomes one carousel page through a Model built from the drawable id.
     */
    private int[] slide_images = {R.drawable.hhjxwtop, R.drawable.hhjxwtop, R.drawable.hhjxwtop};
    private List<Model> mSlideDatas;
    private List<MatchesModel> mMatchesDatas;

    private EditText et_search;
    private TextView tv_city, tv_weather;
    private ImageView iv_smart_person, iv_more_city;

    private ViewPager mPager;
    /**
     * Grid labels; index i is paired with images[i] in initDatas, so both arrays must keep the
     * same length (20 entries each here).
     */
    private String[] titles = new String[]{"资讯", "场馆", "商城", "购票", "出行", "气象", "交通", "医疗", "志愿者", "全运会", "资讯", "场馆", "商城", "购票", "出行", "气象", "交通", "医疗", "志愿者", "全运会"};
    private int[] images = new int[]{R.drawable.ic_zixun, R.drawable.ic_changguan, R.drawable.ic_shangcheng, R.drawable.ic_goupiao,
            R.drawable.ic_chuxing, R.drawable.ic_qixiang, R.drawable.ic_jiaotong, R.drawable.ic_yiliao, R.drawable.ic_zhiyuanzhe, R.drawable.ic_quanyunhui,
            R.drawable.ic_zixun, R.drawable.ic_changguan, R.drawable.ic_shangcheng, R.drawable.ic_goupiao,
            R.drawable.ic_chuxing, R.drawable.ic_qixiang, R.drawable.ic_jiaotong, R.drawable.ic_yiliao, R.drawable.ic_zhiyuanzhe, R.drawable.ic_quanyunhui,};
    private List<Model> mDatas;
    /**
     * Set from the activity in initDatas and reused by setOvalLayout to inflate the dot views.
     */
    private LayoutInflater inflater;

    /**
     * One GridView per grid page, in page order, handed to ViewPagerAdapter.
     */
    private List<View> mPagerList;

    /**
     * Holds one dot view per grid page; a dot's child index equals its page index.
     */
    private LinearLayout mLlDot;

    /**
     * Cells per grid page; used both to split the data into pages and to map a clicked cell back
     * to its index in mDatas.
     */
    private int pageSize = 10;
    /**
     * Number of grid pages, ceil(mDatas.size() / pageSize): 20 items at 10 per page gives 2, while
     * 21 would give 3 with one cell on the last page.
     */
    private int pageCount;
    /**
     * Index of the grid page now shown; starts at 0 to match the dot highlighted at startup, is
     * updated in onPageSelected, and is read by grid cell clicks.
     */
    private int curIndex = 0;

    private TextBannerView tv_hot_news;
    private String[] hotNews=new String[]{"十四运西安全运村抢先看！明年7月投用","第十四届全国运动会访谈节目《全运会客厅》正式录制","备战第十四届全运会 青海篮球队正式成立","第14届全运会将于2021年9月15日在陕西举行,西安将再次惊艳世界!"};
    private List<String> mHotNewsDatas;

    private TabLayout tabLayout;
    private List<String> mNewsDatas;
    private List<Fragment> fragments;
    private CustomViewPager news_view_pager;
    private NewsViewPagerAdapter newsViewPagerAdapter;

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static HomeFragment newInstance(){
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        slide_viewpager=view.findViewById(R.id.slide_viewpager);
        matches_viewpager=view.findViewById(R.id.matches_viewpager);
        mPager = view.findViewById(R.id.viewpager);
        mLlDot = view.findViewById(R.id.ll_dot);
        tv_hot_news=view.findViewById(R.id.tv_hot_news);
        tabLayout=view.findViewById(R.id.magic_indicator);
        news_view_pager=view.findViewById(R.id.news_view_pager);

        // The lookups above must run first because every init method uses these fields; initDatas
        // also calls setOvalLayout, so mPager and mLlDot must already be set.
        initSlideDatas();
        initMatchesDatas();
        initDatas();
        initHotNews();
        initNewsContainer();
        return view;
    }

    private void initSlideDatas() {
        // Hides the pager's own indicator, builds one Model per drawable, and supplies a factory
        // that returns a new ViewImageHolder on each call.
        slide_viewpager.setIndicatorVisible(false);
        mSlideDatas = new ArrayList<>();
        for (int i = 0; i < slide_images.length; i++) {
            mSlideDatas.add(new Model(slide_images[i]));
        }
        slide_viewpager.setPages(mSlideDatas, new ViewPagerHolderCreator<ViewImageHolder>() {
            @Override
            public ViewImageHolder createViewHolder() {
                return new ViewImageHolder();
            }
        });
    }

    /**
     * Same pattern as the slide carousel, but with four hard-coded MatchesModel entries and
     * ViewMatchesHolder pages.
     */
    private void initMatchesDatas() {
        matches_viewpager.setIndicatorVisible(false);
        mMatchesDatas=new ArrayList<>();

        mMatchesDatas.add(new MatchesModel(R.drawable.ic_football,"足球","亚欧1/8半决赛",1,"广州恒大","江苏苏宁", R.drawable.ic_matches_team_logo,R.drawable.ic_matches_team_logo1));
        mMatchesDatas.add(new MatchesModel(R.drawable.ic_football,"篮球","亚冠1/8半决赛",1,"大连一方","江苏苏宁", R.drawable.ic_matches_team_logo,R.drawable.ic_matches_team_logo1));
        mMatchesDatas.add(new MatchesModel(R.drawable.ic_football,"高尔夫","亚冠1/8半决赛",1,"广州恒大","大连一方", R.drawable.ic_matches_team_logo,R.drawable.ic_matches_team_logo1));
        mMatchesDatas.add(new MatchesModel(R.drawable.ic_football,"羽毛球","亚冠1/8半决赛",1,"江苏苏宁","大连一方", R.drawable.ic_matches_team_logo,R.drawable.ic_matches_team_logo1));

        matches_viewpager.setPages(mMatchesDatas, new ViewPagerHolderCreator<ViewMatchesHolder>() {
            @Override
            public ViewMatchesHolder createViewHolder() {
                return new ViewMatchesHolder();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Builds the full icon list, splits it into pageCount GridViews and wires up the dot
        // indicator; each page's adapter gets the whole list plus its page index and pageSize.
        mDatas = new ArrayList<Model>();
        //添加图标名和图片
        for (int i = 0; i < titles.length; i++) {
            mDatas.add(new Model(titles[i], images[i]));
        }
        inflater = LayoutInflater.from(getActivity());

        //总页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);

        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) inflater.inflate(R.layout.of_engine_item_viewpager_gridview, null);
            gridView.setAdapter(new GridViewAdapter(getActivity(), mDatas, i, pageSize));
            mPagerList.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //换算为全部数据中的下标
                    position = position + curIndex * pageSize;
                    // The cell position is page-local; adding curIndex * pageSize maps it into
                    // mDatas. For example, the fourth cell (position 3) on page 1 becomes 3 + 1 *
                    // 10 = 13. This depends on curIndex equalling the page being shown.
                    Toast.makeText(getActivity(), mDatas.get(position).getName(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
        setOvalLayout();
    }

    /**
     * 初始化OvalLayout
     */
    private void setOvalLayout() {

        // Adds one dot per page so that dot i sits at child index i, which the page listener below
        // depends on.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.of_engine_dot, null));

        }
        //默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.of_engine_dot_selected);
        // Page 0 was highlighted just above. On each page change the dot at the old curIndex is
        // reset and the new one highlighted, so one dot stays selected: going from page 0 to 1
        // clears dot 0 and then sets dot 1.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.of_engine_dot_normal);
                //圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.of_engine_dot_selected);
                // Updated last, because the line that clears the old dot still needs the previous
                // value.
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initHotNews(){
        // Arrays.asList wraps hotNews as a fixed-size list; the banner receives it and starts
        // animating at once, and a tap shows the tapped headline in a toast.
        mHotNewsDatas= Arrays.asList(hotNews);
        tv_hot_news.setDatas(mHotNewsDatas);
        tv_hot_news.startViewAnimator();

        tv_hot_news.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initNewsContainer(){
        // Three tab titles; one NewsFragment is created per title and given its index as a string
        // ("0", "1", "2").
        mNewsDatas= Arrays.asList("热点","场馆","竞赛");

        fragments=new ArrayList<>();
        for(int i=0;i<mNewsDatas.size();i++) {
            fragments.add(NewsFragment.newInstance("" + i));
        }
        // The child fragment manager is used because these pages are nested inside this fragment.
        newsViewPagerAdapter=new NewsViewPagerAdapter(getChildFragmentManager(),fragments,mNewsDatas);
        news_view_pager.setAdapter(newsViewPagerAdapter);
        tabLayout.setupWithViewPager(news_view_pager);

//添加TabLayout选项卡的标签
        tabLayout.setTabsFromPagerAdapter(newsViewPagerAdapter);
        // For each tab: clear its background, install the custom layout, then write the title into
        // its tv_tab. The custom view must be set before getCustomView is read.
        for (int i = 0; i < newsViewPagerAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorTransparent));
            // 给Tab设置自定义的View，传入你的layout的layoutId
            tabAt.setCustomView(R.layout.of_engine_layout_tablayout_item);

            //设置默认选中第一个item
            if (i == 0) {
                // The first tab is styled as selected by hand because the selection listener is
                // not yet registered when that tab becomes selected.
                TextView tvTab = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setSelected(true);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen.font_size_18));
            }

            TextView tvTab = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);
            tvTab.setText(mNewsDatas.get(i));
        }

        // Keeps tab styling in step with selection through updateTabView; reselecting a tab
        // changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Switches a tab label between selected (bold, font_size_18) and unselected (normal weight,
     * font_size_16). Sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX so they
     * are not scaled a second time.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelect) {
            tvTab.setSelected(true);
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_18));
        } else {
            tvTab.setSelected(false);
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_16));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The banner animates only between onStart and onStop; the null check covers the case
        // where onCreateView has not assigned the view.
        if (tv_hot_news != null) {
            tv_hot_news.startViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (tv_hot_news != null) {
            tv_hot_news.stopViewAnimator();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
