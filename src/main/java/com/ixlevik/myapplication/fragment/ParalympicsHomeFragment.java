/*
 * Builds the home page of the app: news, headline and "dynamic" lists, two horizontal game
 * carousels, video grids, weather, a countdown pager, a rotating banner of tomorrow's games, a
 * config-driven image banner, sponsor grids and a grid of subsystem shortcuts. initView binds the
 * views, and onLazyLoad then fires one presenter request per section. Each answer comes back
 * through a matching onXxxSuccess callback, which stores the list in a field and rebuilds the
 * adapter for its view, so every callback depends on initView having run first. The location
 * listener writes city, adCode, lat and lon, which the weather request and the shortcut navigation
 * read. mDatas holds the shortcuts; it is rewritten by initColume, the token checks and
 * onUserByTokenSuccess, and the click handler indexes into it by position.
 */
package com.ixlevik.myapplication.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.DataModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.AthletesActivity;
import com.ixlevik.myapplication.DevelopingActivity;
import com.ixlevik.myapplication.GoOutActivity;
import com.ixlevik.myapplication.MoreParagagamesActivity;
import com.ixlevik.myapplication.MoreSpacalOlympicsActivity;
import com.ixlevik.myapplication.MyFavoriteAthleteActivity;
import com.ixlevik.myapplication.NationalGamesVenuesActivity;
import com.ixlevik.myapplication.ParalympicsActivity;
import com.ixlevik.myapplication.PlayVideoActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.SearchContentActivity;
import com.ixlevik.myapplication.SystemWebViewActivity;
import com.ixlevik.myapplication.WebViewActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.adapter.AnnouncementAdapter;
import com.ixlevik.myapplication.adapter.CanyunAdapter;
import com.ixlevik.myapplication.adapter.GreatVideoAdapter;
import com.ixlevik.myapplication.adapter.HistoryAdapter;
import com.ixlevik.myapplication.adapter.HomeBannerAdapter;
import com.ixlevik.myapplication.adapter.ImageAdapter;
import com.ixlevik.myapplication.adapter.NavAdapterViewHolder;
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.adapter.NewsHeadlinesAdapter;
import com.ixlevik.myapplication.adapter.ParalympicTodayAdapter;
import com.ixlevik.myapplication.adapter.SponsorIconAdapter;
import com.ixlevik.myapplication.adapter.TodayEventAdapter;
import com.ixlevik.myapplication.adapter.WondelfulVideoAdapter;
import com.ixlevik.myapplication.app.QyhApplication;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.model.SponsorModel;
import com.ixlevik.myapplication.model.WeatherInfo;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;
import com.ixlevik.myapplication.utils.OnlineCustomerServiceUtils;
import com.ixlevik.myapplication.utils.WxShareUtils;
import com.ixlevik.myapplication.viewholder.ViewCountDownHolder;
import com.ixlevik.myapplication.viewholder.ViewCountDownHolder1;
import com.dorridex.pkg.viewpager.CommonViewPager;
import com.dorridex.pkg.viewpager.ViewPagerHolderCreator;
import com.ixlevik.myapplication.views.CustomGridView;
import com.ixlevik.myapplication.views.CustomScrollView;
import com.dorridex.pkg.widget.ListViewForScrollView;
import com.dorridex.pkg.textbanner.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the MVP view for ParalympicPresenter, as the scroll and refresh listener, and as the
 * click handler for the "more" links, search, assistant and scan views. Presenter requests are
 * fire-and-forget, and their results arrive in the ParalymicView callbacks below.
 */
public class ParalympicsHomeFragment extends BaseMvpFragment<ParalympicPresenter> implements ParalymicView, CustomScrollView.FloatScrollViewListener,
        OnRefreshListener, View.OnClickListener {
    private TextView tv_more_news;
    private TextView tv_paragames_more;
    private TextView more_special_olympics, more_great_video;
    private TextView tv_weather;
    private TextBannerView tv_tomorrow_banner;
    private RecyclerView rl_paragames;
    private RecyclerView rl_special_olympics;
    private CustomScrollView scroll_view;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HistoryAdapter adapter;
    private Banner emblem_banner, slide_viewpager;
    private ListViewForScrollView rl_news, rl_dynamic;
    private CustomGridView Cg_gridview, customGridView;
    private NewsApdater mNewsAdapter;
    private CanyunAdapter mContestsAdapter;
    private AnnouncementAdapter mAnnounmentAdapter;
    private GreatVideoAdapter mGreatVideoAdapter;
    private WondelfulVideoAdapter mWondelfulVideoAdapter;
    private CommonViewPager<LinkedTreeMap<String, Object>> matches_viewpager;
    private RecyclerView rl_today_event;
    private TodayEventAdapter mTodayAdapter;
    private ParalympicTodayAdapter mParalympicsAdapter;
    private EditText et_search;
    private LinearLayout ly_search;
    private ImageView iv_smart_person;
    private ImageView iv_scan;
    private LinearLayout ly_sponsor;
    private TextView tv_query_events;
    private TextView tv_city;
    private TransformersLayout<Model> systems_trans_Layout;
    /**
     * Shortcut models drawn by systems_trans_Layout. After initColume runs, this holds only the
     * enabled entries, sorted by position, and clicks look entries up by index, so it must stay in
     * the order the layout was loaded with.
     */
    private List<Model> mDatas;
    /**
     * Weather area code sent to getWeatherInfo. It starts with the code that the location listener
     * assigns to the default city, and it changes only when a fix with a non-empty city arrives.
     */
    String cityCodeAreaMain = "57036";
    private int height;
    /**
     * Set by onRefresh and cleared in onTomorrowsGameSuccess, which is the only place that calls
     * finishRefresh. A pull-to-refresh therefore stays open until the tomorrow's-games response
     * arrives.
     */
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private ArrayList<LinkedTreeMap<String, Object>> mAnnouncementData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mNewsData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mParaGamesData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mSpecialOlympicsData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mGreatVideoData = null;
    private ArrayList<LinkedTreeMap<String, Object>> mGridVideoData = null;
    private ArrayList<TodaysEventModel.DataBean> mTodayEventDatas = null;
    private ArrayList<LinkedTreeMap<String, Object>> mDynamicDatas = null;
    private ArrayList<LinkedTreeMap<String, Object>> mNewHeadData = null;
    /**
     * Request codes passed with permission requests and location-settings intents, so that their
     * results can be told apart by code.
     */
    private static final int RC_GPS = 10001;
    private static final int RC_GPS_NATIONAL_GAME = 10005;
    private static final int QYH_REQUEST_LOCATION_PERMISSIONS = 10004;
    private static final int RC_GPS_TRAVEL_SERVICE = 1006;
    private static final int QYH_REQUEST_PERMISSIONS = 10002;
    private static final int QYH_PERMISSION_CAMERA = 10003;
    private static final int QYH_PERMISSION_LOCATION = 100091;
    private LocationClient mLocationClient = null;
    /**
     * Default city name used for the weather label and the weather URL until a location fix
     * replaces it. The weather shortcut restores it if it has become empty.
     */
    private String city = "西安市";
    private String adCode;//区域行政编码
    /**
     * Stage list parsed in onTodayEventSuccess and handed to ParalympicTodayAdapter.
     */
    private ArrayList<DataModel.ProtocolStageListBean> mParalympicData = null;//展示时要的数据
    /**
     * Fallback longitude and latitude passed to the travel, venue and weather pages until the
     * listener records a real fix.
     */
    private double lon = 108.95;
    private double lat = 34.28;

    /**
     * Sponsor sections keyed by sponsor id string. LinkedTreeMap keeps insertion order, so
     * sections render in config order, and initSponsor styles them by that order.
     */
    private LinkedTreeMap<String, SponsorModel> mSponsorDatas;
    /**
     * Parallel lists filled from the config: index i of sponsorIds pairs with index i of
     * mSponsorDataTitles. Both are raw lists, and their elements are read back with toString.
     */
    private ArrayList mSponsorDataTitles;
    private ArrayList sponsorIds;

    private List<LinkedTreeMap<String, Object>> mSlideDatas;
    private List<LinkedTreeMap<String, Object>> mMatchesDatas;
    private List<String> mNoticeDatas;
    private List<String> mTomorrowBannerData;


    private NewsHeadlinesAdapter mAdapter;
    private String sd;

    /**
     * Addresses for the built-in shortcut list. An empty address makes the click handler open
     * DevelopingActivity instead of a web page.
     */
    private final String nationalGamesVenuesAddress = "";
    private final String nationalGamesMallAddress = "https://mall.example/";
    private final String buyTicketsAddress = "";
    private final String travelServiceAddress = "";
    private final String weatherServiceAddress = "http://weather.example/data/app/games-weather/index.html#/?account=YOUR_ACCOUNT&accessToken=YOUR_ACCESS_TOKEN";
    private final String nationalGamesVillageAddress = "http://203.0.113.87:8080/app/#/";
    private final String medicalSecurityAddress = "http://203.0.113.64:81/#/";
    private final String trafficSecurityAddress = "http://203.0.113.217:8013/#/pages/qyhLogin/index";
    private final String publicOpinionMonitoringAddress = "http://203.0.113.83:8080/qyhapp/";
    private final String videoConferenceAddress = "https://uc.ipower.10086.cn/";
    private final String personMonitoringAddress = " http://203.0.113.114:37215/";
    private final String panoramicNationalGamesAddress = "http://203.0.113.98:8085";
    private final String digitalNationalGamesAddress = "";
    private final String aiVenuesAddress = "";
    private final String volunteerAddress = "http://appapi.zyh365.com/quick-sign/entry.html?openId=1&redirectUri=YOUR_REDIRECT_ID";
    private final String goNationalGamesAddress = "http://203.0.113.92/?source=app";
    private final String arrivalDepartureManagementAddress = "http://203.0.113.217:8013/#/pages/qyhLogin/index";
    private final String uniformManagementAddress = "http://203.0.113.88:8080/ums/a/mysso";
    private final String protocolManagementAddress = "http://203.0.113.217:8013/#/pages/qyhLogin/index";
    private final String registrationManagementAddress = "http://203.0.113.89:8001/Bg";
    private final String eventManagementAddress = "http://203.0.113.82:8080/hds/a/mysso";
    private final String eventVideoAddress = "http://203.0.113.72/shaanxi-wap/login.html";
    private final String matchAddress = "https://test.match.example/ssylogin.html";
    private final String matchCommunicationAddress = "https://match.example/ssylogin.html";
    /**
     * titles, addresses and images are parallel arrays of fifteen entries each; initColume
     * combines index i of all three into one Model. Adding or removing an entry means changing all
     * three at the same index, or the labels, pages and icons shift out of step.
     */
    private final String[] titles = {"全运场馆", "赛事管理", "全运商城", "抵离管理", "出行服务", "礼宾管理", "气象服务", "交通保障", "全景全运", "人流监测", "制服管理", "志愿者", "视频会议", "事件管理", "赛事通讯"};
    private final String[] addresses = {nationalGamesVenuesAddress, publicOpinionMonitoringAddress, nationalGamesMallAddress, arrivalDepartureManagementAddress,
            travelServiceAddress, protocolManagementAddress, weatherServiceAddress, trafficSecurityAddress, panoramicNationalGamesAddress,
            personMonitoringAddress, uniformManagementAddress, volunteerAddress, videoConferenceAddress, eventManagementAddress, matchCommunicationAddress};
    private final String[] images = {"ic_changguan", "ic_yuqingjiance", "ic_shangcheng", "ic_dilimanager", "ic_chuxing", "ic_libingmanager", "ic_qixiang",
            "ic_jiaotongsecurity", "ic_quanjingquanyun", "ic_duorenyonghu", "ic_zhifumanager", "ic_zhiyuanzhe", "ic_huiyivideo", "ic_shijianmanager", "ic_match_communication"};

    /**
     * Creates the fragment with an empty argument bundle, so getArguments() returns a Bundle
     * instead of null.
     */
    public static ParalympicsHomeFragment newInstance() {
        ParalympicsHomeFragment fragment = new ParalympicsHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paralympics_home;
    }

    /**
     * Binds every view by id and attaches click listeners. The callbacks dereference these fields
     * without null checks, so this must run before any presenter response arrives. Focus is
     * requested on the scroll view and removed from the nested list views, so the scroll view
     * keeps focus while fullScroll moves it to the top.
     */
    @Override
    protected void initView(View view) {
        scroll_view = (CustomScrollView) view.findViewById(R.id.scroll_view);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.requestFocus();
        scroll_view.fullScroll(View.FOCUS_UP);
        rl_news = (ListViewForScrollView) view.findViewById(R.id.rl_news);
        rl_news.setFocusable(false);
        rl_paragames = (RecyclerView) view.findViewById(R.id.rl_para_games);
        rl_special_olympics = (RecyclerView) view.findViewById(R.id.rl_special_olympics);
        customGridView = (CustomGridView) view.findViewById(R.id.videos_list);
        Cg_gridview = (CustomGridView) view.findViewById(R.id.videos_gridview);
        tv_more_news = (TextView) view.findViewById(R.id.tv_more_news);
        tv_paragames_more = (TextView) view.findViewById(R.id.tv_paragames_more);
        more_special_olympics = (TextView) view.findViewById(R.id.more_special_olympics);
        more_great_video = (TextView) view.findViewById(R.id.more_great_video);
        tv_weather = (TextView) view.findViewById(R.id.tv_weather);
        tv_tomorrow_banner = (TextBannerView) view.findViewById(R.id.tv_tomorrow_banner);
        tv_query_events = (TextView) view.findViewById(R.id.tv_query_events);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        et_search = (EditText) view.findViewById(R.id.et_search);
        ly_search = (LinearLayout) view.findViewById(R.id.ly_search);
        iv_smart_person = (ImageView) view.findViewById(R.id.iv_smart_person);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
        matches_viewpager = (CommonViewPager) view.findViewById(R.id.matches_viewpager);
        rl_today_event = (RecyclerView) view.findViewById(R.id.rl_today_event);
        ly_sponsor = (LinearLayout) view.findViewById(R.id.ly_sponsor);
        slide_viewpager = (Banner) view.findViewById(R.id.slide_viewpager);
        systems_trans_Layout = (TransformersLayout) view.findViewById(R.id.systems_trans_Layout);
        rl_dynamic = (ListViewForScrollView) view.findViewById(R.id.rl_dynamic);
        rl_new_head = view.findViewById(R.id.news_headlines_recyclerview);
        tv_more_dynamic = (TextView) view.findViewById(R.id.tv_more_dynamic);
        // tv_more_video and more_great_video are found by the same id, so they refer to one view,
        // and this listener is set on it again later with the same handler.
        tv_more_video = (TextView) view.findViewById(R.id.more_great_video);
        tv_more_video.setOnClickListener(this);
        tv_more_dynamic.setOnClickListener(this);
        rl_dynamic.setFocusable(false);

        // 搜索框只作入口，不可输入
        et_search.setMovementMethod(null);
        // Clearing the key listener together with the movement method makes the field ignore
        // typing. A tap on ly_search opens SearchContentActivity instead.
        et_search.setKeyListener(null);
        more_great_video.setOnClickListener(this);
        more_special_olympics.setOnClickListener(this);
        tv_paragames_more.setOnClickListener(this);
        tv_more_news.setOnClickListener(this);
        ly_search.setOnClickListener(this);
        iv_smart_person.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout_id);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_id);
        // viewPager and tabLayout must already be found, because initViewPager links them.
        // initBanner reads the saved config and installs the image banner.
        initViewPager();
        initBanner();

    }

    /**
     * Routes clicks by view id. The three "more" links for news, dynamic and video all switch the
     * host's container to page 2, but only when the host is a ParalympicsActivity whose container
     * is set; in any other host they do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_paragames_more) {
            Intent intent = new Intent(getActivity(), MoreParagagamesActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.more_special_olympics) {
            Intent intent = new Intent(getActivity(), MoreSpacalOlympicsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.ly_search) {
            Intent intent = new Intent(getActivity(), SearchContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_smart_person) {
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "智能客服");
            // The customer-service address is built by the utility from these fixed arguments and
            // opened in SystemWebViewActivity under the given title.
            intent.putExtra("address", OnlineCustomerServiceUtils.getOnlineCustomerServiceParams(getActivity(), "",
                    "", "290", "", "1.0", "", ""));
            startActivity(intent);
        } else if (v.getId() == R.id.iv_scan) {
            // Opens the external app's scanner. Failures are swallowed inside toWeChatScanDirect,
            // so a tap can do nothing.
            toWeChatScanDirect(getContext());
        } else if (v.getId() == R.id.tv_more_news) {
            if (getActivity() instanceof ParalympicsActivity) {
                ParalympicsActivity activity = (ParalympicsActivity) getActivity();
                if (activity.container != null) {
                    activity.container.selectPage(2);
                }
            }
        } else if (v.getId() == R.id.tv_more_dynamic) {
            if (getActivity() instanceof ParalympicsActivity) {
                ParalympicsActivity activity = (ParalympicsActivity) getActivity();
                if (activity.container != null) {
                    activity.container.selectPage(2);
                }
            }
        } else if (v.getId() == R.id.more_great_video) {
            if (getActivity() instanceof ParalympicsActivity) {
                ParalympicsActivity activity = (ParalympicsActivity) getActivity();
                if (activity.container != null) {
                    activity.container.selectPage(2);
                }
            }
        }
    }

    /**
     * Sets up a single high-accuracy fix that includes address data and registers
     * MyLocationListener to receive it. The results land in city, adCode, lat and lon, and they
     * also trigger a weather request.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02:国测局坐标；bd09ll:百度经纬度坐标；bd09:百度墨卡托坐标
        option.setCoorType("bd09ll");
        //只需要获取一次定位结果
        option.setOnceLocation(true);
        //请求间隔时间
        option.setScanSpan(5000);
        //需要地址信息
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        MyLocationListener locationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.start();
    }

    /**
     * Receives location fixes and copies the city, administrative code and coordinates into the
     * fragment fields that the weather label and shortcut navigation read. A null fix is ignored,
     * and no weather request is made for it.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            city = location.getCity();
            adCode = location.getAdCode();
            //lat 纬度 lon经度
            lat = location.getLatitude();
            lon = location.getLongitude();

            //按城市设置天气区域编码
            if (!TextUtils.isEmpty(city)) {
                if (city.equals("西安市")) {
                    cityCodeAreaMain = "57036";
                } else if (city.equals("铜川市")) {
                    cityCodeAreaMain = "57037";
                } else if (city.equals("宝鸡市")) {
                    cityCodeAreaMain = "57016";
                } else if (city.equals("咸阳市")) {
                    cityCodeAreaMain = "57048";
                } else if (city.equals("渭南市")) {
                    cityCodeAreaMain = "57045";
                } else if (city.equals("延安市")) {
                    cityCodeAreaMain = "53845";
                } else if (city.equals("汉中市")) {
                    cityCodeAreaMain = "57127";
                } else if (city.equals("榆林市")) {
                    cityCodeAreaMain = "53646";
                } else if (city.equals("安康市")) {
                    cityCodeAreaMain = "57245";
                } else if (city.equals("商洛市")) {
                    cityCodeAreaMain = "57143";
                } else if (city.equals("韩城市")) {
                    cityCodeAreaMain = "53955";
                } else if (city.equals("杨凌区") || city.equals("杨陵区")) {
                    cityCodeAreaMain = "57123";
                } else {
                    cityCodeAreaMain = "50736";
                }
            }
            // Runs after every non-null fix, so the weather label follows the latest location.
            presenter.getWeatherInfo(cityCodeAreaMain);
        }
    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    /**
     * Runs the first load: it draws the shortcuts, requests every section, computes tomorrow's
     * date for the banner, rebuilds the sponsor map from the saved config, and requests icons for
     * each sponsor. The string arguments are passed unchanged to the presenter.
     */
    @Override
    protected void onLazyLoad() {
        initSubSystems();
        //第一次获取各模块数据
        presenter.getNewsList("215", "1", "0", "5");
        presenter.getNewsHeadlinesList("215,216,217,218,219,220,221,232,277,278,279", "1", "7", "4", "0");
        presenter.getDynamicList("278,279", "1", "0", "5");
        presenter.getParaGamesList("218", "1", "0", "100");
        presenter.getSpecialOlympicsList("219", "1", "0", "100");
        presenter.getGreatVideo("217", "1", "0", "1");
        presenter.getGridVideo("217", "1", "1", "4");
        presenter.getWeatherInfo(cityCodeAreaMain);
        presenter.getConferenceCountDown();
        presenter.getNoticeList("225", "", "0", "10");
        // Tomorrow is today plus one day by Calendar, so month and year roll over. It is formatted
        // as yyyy-MM-dd in the default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateTomorrow = df2.format(tomorrow);
        presenter.getTomrrowsGames(dateTomorrow);

        // The sponsor map is emptied on every lazy load, so sponsors dropped from the config
        // vanish. Icons already fetched are lost until their responses arrive again.
        if (mSponsorDatas == null) {
            mSponsorDatas = new LinkedTreeMap<>();
        }
        mSponsorDatas.clear();

        // Reads data.cooperationList from the saved config JSON. Gson maps untyped JSON numbers to
        // Double, so a numeric id arrives as a Double and its toString carries a decimal part. Any
        // cast or null failure lands in the catch, leaving the two lists with whatever entries
        // were added before the failure.
        try {
            String appConfigStr = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config1", "");
            if (!StringUtils.isEmptyString(appConfigStr)) {
                Gson gson = new Gson();
                LinkedTreeMap<String, Object> appConfig = gson.fromJson(appConfigStr, new TypeToken<LinkedTreeMap>() {
                }.getType());
                if (appConfig.containsKey("data")) {
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) appConfig.get("data");
                    if (data.containsKey("cooperationList")) {
                        ArrayList<LinkedTreeMap<String, Object>> cooperationList = (ArrayList<LinkedTreeMap<String, Object>>) data.get("cooperationList");
                        // The lists are recreated only when cooperationList exists; otherwise
                        // sponsorIds keeps the values from the previous load.
                        sponsorIds = new ArrayList();
                        mSponsorDataTitles = new ArrayList();
                        for (int i = 0; i < cooperationList.size(); i++) {
                            LinkedTreeMap<String, Object> obj = cooperationList.get(i);
                            sponsorIds.add(obj.get("id").toString());
                            mSponsorDataTitles.add(obj.get("title").toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("123", "123");
        }

        // Builds one SponsorModel per id, in config order. A duplicate id replaces the earlier
        // model under the same key, so the map can hold fewer entries than the lists.
        if (sponsorIds != null && mSponsorDataTitles != null) {
            for (int i = 0; i < sponsorIds.size(); i++) {
                SponsorModel sponsorModel = new SponsorModel();
                sponsorModel.setId(sponsorIds.get(i).toString());
                sponsorModel.setTitle(mSponsorDataTitles.get(i).toString());
                mSponsorDatas.put(sponsorIds.get(i).toString(), sponsorModel);
            }
        }

        // One icon request per sponsor. The responses are matched back to sponsors by adspaceId in
        // onGetSponsorSuccess.
        for (Map.Entry<String, SponsorModel> entry : mSponsorDatas.entrySet()) {
            SponsorModel model = entry.getValue();
            presenter.getSponsorList(model.getId());
        }
    }

    /**
     * Draws the shortcuts from the app-wide list at once, then checks the access token. A valid
     * token sends a user lookup whose answer arrives in onUserByTokenSuccess; any other result
     * redraws the same app-wide list.
     */
    private void initSubSystems() {
        //订阅的子系统
        mDatas = QyhApplication.subSystems;
        initColume();
        AccessTokenUtils accessTokenUtils = new AccessTokenUtils(getContext());
        accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
            @Override
            public void completionHandler(int code, String msg, String token) {
                if (code == 0) {
                    presenter.userByToken("Bearer " + token);
                } else {
                    mDatas = QyhApplication.subSystems;
                    initColume();
                }
            }
        });
    }

    /**
     * On resume, a missing user redraws the default shortcuts. A logged-in user triggers a token
     * check only when the isAginLoginTrue flag is set, and the flag is removed first, so each flag
     * causes one check.
     */
    @Override
    protected void onFragmentResume() {
        LoginPresenter loginPresenter = new LoginPresenter();
        Object userDataModel = loginPresenter.public_GetUserInformation(getContext());
        if (userDataModel == null) {
            mDatas = QyhApplication.subSystems;
            initColume();
        } else {
            boolean isAginLoginTrue = (boolean) SharedPreferenceUtil.getInstance().get(getContext(), "isAginLoginTrue", false);
            if (isAginLoginTrue) {
                SharedPreferenceUtil.getInstance().remove(getContext(), "isAginLoginTrue");
                AccessTokenUtils accessTokenUtils = new AccessTokenUtils(getContext());
                accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
                    @Override
                    public void completionHandler(int code, String msg, String token) {
                        if (code == 0) {
                            presenter.userByToken("Bearer " + token);
                        } else {
                            mDatas = QyhApplication.subSystems;
                            initColume();
                        }
                    }
                });
            }
        }

    }

    /**
     * Appends the custom column for users whose type is "GTZZ". Any other type changes nothing, a
     * result that is not a BaseModel redraws the app-wide list, and any exception, such as a
     * missing data map or a wrong cast, also falls back to that list.
     */
    @Override
    public void onUserByTokenSuccess(Object resultData) {
        try {
            if (resultData instanceof BaseModel) {
                String type = (String) ((LinkedTreeMap) ((BaseModel) resultData).getDatas()).get("type");
                // 挂图作战类型的用户追加对应栏目
                if (!StringUtils.isEmptyString(type) && "GTZZ".equals(type)) {
                    String appConfigStr = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config1", "");
                    if (!StringUtils.isEmptyString(appConfigStr)) {
                        Gson gson = new Gson();
                        LinkedTreeMap<String, Object> appConfig = gson.fromJson(appConfigStr, new TypeToken<LinkedTreeMap>() {
                        }.getType());
                        if (appConfig.containsKey("data")) {
                            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) appConfig.get("data");
                            if (data.containsKey("customColumnConfigure")) {
                                ArrayList<LinkedTreeMap<String, Object>> columns = (ArrayList<LinkedTreeMap<String, Object>>) data.get("customColumnConfigure");
                                for (int i = 0; i < columns.size(); i++) {
                                    LinkedTreeMap<String, Object> column = columns.get(i);
                                    // isUse must be the string "true". A JSON boolean there fails
                                    // the cast and lands in the catch, which shows the default
                                    // list. An enabled column appends the entry once and
                                    // redraws.
                                    if (column.containsKey("isUse") && ((String) column.get("isUse")).equals("true") && !containsColumn("挂图作战")) {
                                        // The new model takes a position one past the app-wide
                                        // list's size, which initColume uses as its sort key. It
                                        // is added to mDatas, which at this point holds the
                                        // filtered list from the last initColume.
                                        List<Model> subSystems = QyhApplication.subSystems;
                                        Model model = new Model();
                                        model.setImage("https://mobile.games.example/config/ios/img/gtzz.png");
                                        model.setAddress("https://mobile.games.example/GTZZ/index.html");
                                        model.setEnable(true);
                                        model.setPosition(subSystems.size() + 1);
                                        model.setName("挂图作战");
                                        mDatas.add(model);
                                        initColume();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                mDatas = QyhApplication.subSystems;
                initColume();
            }
        } catch (Exception e) {
            mDatas = QyhApplication.subSystems;
            initColume();
        }
    }

    /**
     * Linear scan by name over mDatas, used to keep the custom column from being added twice on
     * repeated lookups. A null list counts as not containing the name.
     */
    private boolean containsColumn(String name) {
        if (mDatas == null) {
            return false;
        }
        for (Model m : mDatas) {
            if (name.equals(m.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the news list with the response and builds a fresh adapter for each response. A tap
     * opens WebViewActivity with the item's stitle and numeric id.
     */
    @Override
    public void onNewsSuccess(Object resultData) {
        if (mNewsData == null) {
            mNewsData = new ArrayList();
        }
        mNewsData.clear();
        mNewsData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mNewsAdapter = new NewsApdater(getActivity(), mNewsData);
        rl_news.setAdapter(mNewsAdapter);
        rl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mNewsData != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", mNewsData.get(position).get("stitle").toString());
                    // Gson numbers arrive as Double, so the id is parsed and truncated to an int;
                    // for example, an id of "42.0" becomes 42.
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(mNewsData.get(position).get("id").toString())).intValue());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Collects each notice's stitle into mNoticeDatas, with a missing title becoming an empty
     * string, and then re-applies the tomorrow banner with whatever mTomorrowBannerData currently
     * holds.
     */
    @Override
    public void onNoticeSuccess(Object resultData) {
        if (mNoticeDatas == null) {
            mNoticeDatas = new ArrayList();
        }
        mNoticeDatas.clear();
        ArrayList<LinkedTreeMap<String, Object>> datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                Object title = datas.get(i).get("stitle");
                mNoticeDatas.add(title != null ? title.toString() : "");
            }
        }
        initTommorrowBanner();
    }

    /**
     * Accepts the announcements response and does nothing with it.
     */
    @Override
    public void onAnnouncementSuccess(Object resultData) {
    }

    /**
     * Accepts the response and does nothing with it.
     */
    @Override
    public void onCanYunSuccess(Object resultData) {
    }

    /**
     * Accepts the response and does nothing with it.
     */
    @Override
    public void onTheoSuccess(Object resultData) {
    }

    /**
     * Shows the para-games list in a horizontal RecyclerView. mContestsAdapter is shared with the
     * special-olympics section, so the field holds whichever adapter was built last, while each
     * RecyclerView keeps its own adapter.
     */
    @Override
    public void onParaGamesSuccess(Object resultData) {
        if (mParaGamesData == null) {
            mParaGamesData = new ArrayList();
        }
        mParaGamesData.clear();
        mParaGamesData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mContestsAdapter = new CanyunAdapter(getActivity());
        mContestsAdapter.setmList(mParaGamesData);
        rl_paragames.setAdapter(mContestsAdapter);
        rl_paragames.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Same as the para-games callback, but for the special-olympics list and its own RecyclerView.
     */
    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {
        if (mSpecialOlympicsData == null) {
            mSpecialOlympicsData = new ArrayList();
        }
        mSpecialOlympicsData.clear();
        mSpecialOlympicsData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mContestsAdapter = new CanyunAdapter(getActivity());
        mContestsAdapter.setmList(mSpecialOlympicsData);
        rl_special_olympics.setAdapter(mContestsAdapter);
        rl_special_olympics.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Shows the featured video, which onLazyLoad requests with a size argument of "1". A tap
     * passes the tapped index and the whole list to PlayVideoActivity, which can then page through
     * the other items.
     */
    @Override
    public void onGreatVideoSuccess(Object resultData) {
        if (mGreatVideoData == null) {
            mGreatVideoData = new ArrayList();
        }
        mGreatVideoData.clear();
        mGreatVideoData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mGreatVideoAdapter = new GreatVideoAdapter(getActivity(), R.layout.item_great_video, mGreatVideoData);
        customGridView.setAdapter(mGreatVideoAdapter);
        // The listener is attached only when the response is non-null. A later null response keeps
        // any listener from an earlier response.
        if (mGreatVideoData != null) {
            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", i);
                    intent.putExtra("videoList", mGreatVideoData);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the video grid and opens PlayVideoActivity with the tapped index and the full grid
     * list, in the same way as the featured-video callback.
     */
    @Override
    public void onGrideVideoSuccess(Object resultData) {
        if (mGridVideoData == null) {
            mGridVideoData = new ArrayList();
        }
        mGridVideoData.clear();
        mGridVideoData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mWondelfulVideoAdapter = new WondelfulVideoAdapter(getActivity(), R.layout.item_good_video, mGridVideoData);
        Cg_gridview.setAdapter(mWondelfulVideoAdapter);
        if (mGridVideoData != null) {
            Cg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", i);
                    intent.putExtra("videoList", mGridVideoData);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Scroll changes are received and ignored.
     */
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * Uses the child fragment manager, so the pager's pages are owned by this fragment. An
     * offscreen limit of 2 keeps two pages on each side alive, and setupWithViewPager builds the
     * tabs from the pager's adapter.
     */
    private void initViewPager() {
        adapter = new HistoryAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Re-requests a subset of sections; headlines, dynamic, videos and sponsors are left alone.
     * The refresh indicator stays open until onTomorrowsGameSuccess calls finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        this.refreshLayout = refreshLayout;
        //刷新数据
        presenter.getNewsList("215", "1", "0", "5");
        presenter.getParaGamesList("218", "1", "0", "100");
        presenter.getSpecialOlympicsList("219", "1", "0", "100");
        presenter.getWeatherInfo(cityCodeAreaMain);
        presenter.getConferenceCountDown();
        presenter.getNoticeList("225", "", "0", "10");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateTomorrow = df2.format(tomorrow);
        presenter.getTomrrowsGames(dateTomorrow);
    }

    /**
     * Uses only the first forecast entry. The label is the description followed by min-max, so
     * values of "Sunny", "3" and "12" show "Sunny3-12℃". An empty list changes nothing, and the
     * city label drops every occurrence of the suffix character.
     */
    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {
        if (resultData != null) {
            List<WeatherInfo.Weather> datas = (List<WeatherInfo.Weather>) resultData;
            if (datas.size() > 0) {
                //城市名字
                if (city != null)
                    tv_city.setText(city.replace("市", ""));
                //获取天气情况
                tv_weather.setText(String.format("%s%s-%s℃", datas.get(0).getW_12(), datas.get(0).getT_min(), datas.get(0).getT_max()));
            }
        }
    }

    /**
     * Starts the external app's launcher component directly, with an extra that asks for its
     * scanner. If the app is missing or the launch fails for any other reason, the exception is
     * swallowed and nothing happens.
     */
    public static void toWeChatScanDirect(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Expects a list of strings in "key=value;" form. Once the list is non-empty, entries 0 to 5
     * are all read: now, the two start times, the two end times and a day offset, each in
     * milliseconds except the offset. The results become one page of day counts for the countdown
     * pager, and the server's current day then drives the today's-events request.
     */
    @Override
    public void onCountDownSuccess(Object resultData) {
        matches_viewpager.setIndicatorVisible(false);
        if (mMatchesDatas == null) {
            mMatchesDatas = new ArrayList();
        }
        mMatchesDatas.clear();

        List<Object> datas = (List<Object>) resultData;
        if (datas != null && datas.size() > 0) {
            LinkedTreeMap<String, Object> matchDatas = new LinkedTreeMap<>();

            // The value is taken between the first '=' and the first ';', so "k=86400000;" yields
            // "86400000". A string with no ';' makes substring throw.
            String str_Now = ((String) datas.get(0)).substring(((String) datas.get(0)).indexOf("=") + 1, ((String) datas.get(0)).indexOf(";"));
            String str_qyh = ((String) datas.get(1)).substring(((String) datas.get(1)).indexOf("=") + 1, ((String) datas.get(1)).indexOf(";"));
            String str_paralympics = ((String) datas.get(2)).substring(((String) datas.get(2)).indexOf("=") + 1, ((String) datas.get(2)).indexOf(";"));
            String str_qyh_end = ((String) datas.get(3)).substring(((String) datas.get(3)).indexOf("=") + 1, ((String) datas.get(3)).indexOf(";"));
            String str_paralympics_end = ((String) datas.get(4)).substring(((String) datas.get(4)).indexOf("=") + 1, ((String) datas.get(4)).indexOf(";"));
            String day_offset = ((String) datas.get(5)).substring(((String) datas.get(5)).indexOf("=") + 1, ((String) datas.get(5)).indexOf(";"));


            Log.i("now", str_Now);
            Log.i("qyh", str_qyh);
            Log.i("paralympics", str_paralympics);

            // An empty value leaves the time at 0, which is the epoch, and the day counts are then
            // measured from it.
            long now = 0;
            if (!str_Now.isEmpty()) {
                now = Long.parseLong(str_Now);
            }
            long qyh = 0;
            if (!str_qyh.isEmpty()) {
                qyh = Long.parseLong(str_qyh);
            }
            long paralympics = 0;
            if (!str_paralympics.isEmpty()) {
                paralympics = Long.parseLong(str_paralympics);
            }
            long qyh_end = 0;
            if (!str_qyh_end.isEmpty()) {
                qyh_end = Long.parseLong(str_qyh_end);
            }
            long paralympics_end = 0;
            if (!str_paralympics_end.isEmpty()) {
                paralympics_end = Long.parseLong(str_paralympics_end);
            }
            long day_offset1 = 0;
            if (!day_offset.isEmpty()) {
                day_offset1 = Long.parseLong(day_offset);
            }
            String now_day;
            String qyh_startDay;
            String paralympics_startDay;
            String paralympics_endday;
            // Start and end instants are reduced to yyyy-MM-dd in the default zone before
            // counting, so the countdowns compare calendar days rather than elapsed hours.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(qyh);
            qyh_startDay = simpleDateFormat.format(instance.getTime());
            instance.setTimeInMillis(now);
            now_day = simpleDateFormat.format(instance.getTime());
            instance.setTimeInMillis(paralympics);
            paralympics_startDay = simpleDateFormat.format(instance.getTime());
            instance.setTimeInMillis(paralympics_end);
            paralympics_endday = simpleDateFormat.format(instance.getTime());

            Long conference_coutdown = between_days(now_day, qyh_startDay);
            Long other_conference_coutdown = between_days(now_day, paralympics_startDay);
            Long paralymipcs_end = between_days(now_day, paralympics_endday);
            // The end countdown instead divides raw milliseconds by 86,400,000 and truncates: a
            // gap of 129,600,000 ms gives 1, and a gap of -43,200,000 ms gives 0.
            long qyh_end1 = (qyh_end - now) / (1000 * 60 * 60 * 24);
            matchDatas.put("conference_coutdown", conference_coutdown);
            matchDatas.put("other_conference_coutdown", other_conference_coutdown);
            matchDatas.put("qyh_end", qyh_end1);
            matchDatas.put("paralymipcs_end", paralymipcs_end);
            matchDatas.put("day_offset", day_offset1);
            mMatchesDatas.add(matchDatas);
            // One holder instance is returned for every createViewHolder call. This matches the
            // single page added to mMatchesDatas.
            ViewCountDownHolder1 adapter = new ViewCountDownHolder1();
            matches_viewpager.setPages(mMatchesDatas, new ViewPagerHolderCreator<ViewCountDownHolder1>() {
                @Override
                public ViewCountDownHolder1 createViewHolder() {
                    return adapter;
                }
            });

            // Tapping the countdown opens OriginCustomActivity with a slide-in transition.
            // getActivity() must still be attached when the tap happens.
            adapter.setmOnClickListener(new ViewCountDownHolder.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OriginCustomActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);

                }
            });

            String strEndDate;
            // This reads entry 0 again, the same value as str_Now, so today's events are fetched
            // for the server's current day as yyyy-MM-dd. An empty value skips
            // the fetch.
            strEndDate = ((String) datas.get(0)).substring(((String) datas.get(0)).indexOf("=") + 1, ((String) datas.get(0)).indexOf(";"));
            if (!strEndDate.isEmpty()) {
                SimpleDateFormat after_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                sd = after_simpleDateFormat.format(new Date(Long.parseLong(strEndDate)));
                presenter.getTodaysEvent(sd);
            }
        }
    }

    /**
     * The response is a JSON string parsed into stage beans and shown in a vertical list. An
     * empty, null or unparsable response leaves whatever adapter was shown before, because the
     * catch swallows parse and cast errors.
     */
    @Override
    public void onTodayEventSuccess(Object resultData) {
        try{
            Gson gson = new Gson();
            List<DataModel.ProtocolStageListBean> datas = (List<DataModel.ProtocolStageListBean>) gson.fromJson((String) resultData, new TypeToken<ArrayList<DataModel.ProtocolStageListBean>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                mParalympicData = (ArrayList<DataModel.ProtocolStageListBean>) datas;
                mParalympicsAdapter = new ParalympicTodayAdapter(getContext());
                mParalympicsAdapter.setList(mParalympicData);
                rl_today_event.setAdapter(mParalympicsAdapter);
                rl_today_event.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds one banner line per game as the prefix followed by the discipline and schedule names,
     * with a missing name treated as empty. An empty or null list yields a single "no games" line.
     * A pending pull-to-refresh is finished here.
     */
    @Override
    public void onTomorrowsGameSuccess(Object resultData) {
        if (mTomorrowBannerData == null) {
            mTomorrowBannerData = new ArrayList();
        }
        mTomorrowBannerData.clear();
        ArrayList<TodaysEventModel.DataBean> datas = (ArrayList<TodaysEventModel.DataBean>) resultData;
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                String disciplineName = datas.get(i).getDisciplineName();
                String scheduleName = datas.get(i).getScheduleName();
                if (StringUtils.isEmptyString(disciplineName)) {
                    disciplineName = "";
                }
                if (StringUtils.isEmptyString(scheduleName)) {
                    scheduleName = "";
                }
                String title = "明日比赛:" + disciplineName + scheduleName;
                mTomorrowBannerData.add(title != null ? title.toString() : "");
            }
        } else {
            mTomorrowBannerData.add("明日比赛: 暂无比赛");
        }
        initTommorrowBanner();
        if (isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
    }

    /**
     * Shows mTodayEventDatas in a horizontal list, with TodayEventAdapter in the same RecyclerView
     * that onTodayEventSuccess uses.
     */
    private void initTodayevent() {
        mTodayAdapter = new TodayEventAdapter(getContext());
        mTodayAdapter.setList(mTodayEventDatas);
        rl_today_event.setAdapter(mTodayAdapter);
        rl_today_event.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

    }

    /**
     * Hands the current lines to the text banner and starts its animation. onResume restarts the
     * animation and onStop halts it.
     */
    private void initTommorrowBanner() {
        tv_tomorrow_banner.setDatas(mTomorrowBannerData);
        tv_tomorrow_banner.startViewAnimator();
    }

    /**
     * Ties the banner to this fragment's lifecycle and shows mSlideDatas through ImageAdapter.
     */
    private void initSlideDatas() {
        slide_viewpager.addBannerLifecycleObserver(this).setAdapter(new ImageAdapter(getActivity(), mSlideDatas));
    }

    /**
     * Reads data.bannerList from the saved config into the image banner. A missing key or a wrong
     * type is swallowed, which leaves the banner empty. The banner is clipped to a rectangle with
     * a 20 px corner radius.
     */
    public void initBanner() {
        ArrayList datas = new ArrayList();
        try {
            String appConfigStr = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config1", "");
            if (!StringUtils.isEmptyString(appConfigStr)) {
                Gson gson = new Gson();
                LinkedTreeMap appConfig = (LinkedTreeMap) gson.fromJson(appConfigStr, new TypeToken<LinkedTreeMap>() {
                }.getType());
                datas.addAll((ArrayList) ((LinkedTreeMap) appConfig.get("data")).get("bannerList"));
                Log.e("123", "123");
            }
        } catch (Exception e) {
        }

        slide_viewpager.addBannerLifecycleObserver(this);
        //设置圆角
        slide_viewpager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        slide_viewpager.setClipToOutline(true);
        slide_viewpager.setAdapter(new HomeBannerAdapter(datas) {

        });

        // A banner whose name is the athlete title opens AthletesActivity, and any other name
        // opens its address in SystemWebViewActivity. A banner with an empty name does nothing.
        // The map is passed through a Gson round trip to become a Model whose fields are filled by
        // matching keys.
        slide_viewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                try {
                    LinkedTreeMap model = (LinkedTreeMap) data;
                    String title = (String) model.get("name");
                    if (!StringUtils.isEmptyString(title)) {
                        if (title.equals("运动员")) {
                            Intent intent = new Intent(ParalympicsHomeFragment.this.getContext(), AthletesActivity.class);
                            startActivity(intent);
                        } else {
                            String bannerUrl = (String) model.get("address");
                            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title", title);
                            intent.putExtra("address", bannerUrl);
                            intent.putExtra("model", new Gson().fromJson(new Gson().toJson(model), Model.class));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Attaches a response's icons to the sponsor whose key equals adspaceId cut at the first dot,
     * for example "12.0" becomes "12". An adspaceId with no dot makes substring throw. Each
     * response, matched or not, redraws every sponsor section.
     */
    @Override
    public void onGetSponsorSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String, Object>> datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (datas != null && datas.size() > 0) {
            String adspaceId = datas.get(0).get("adspaceId").toString();
            String key = adspaceId.substring(0, adspaceId.indexOf("."));
            SponsorModel model = mSponsorDatas.get(key);
            if (model != null) {
                model.setSponsorIcons(datas);
                mSponsorDatas.put(key, model);
            }
        }
        initSponsor();
    }

    /**
     * Clears the container and draws each sponsor in map order: a title row 200 px high, then an
     * icon grid if icons have arrived. The index i counts every section, including those without
     * icons, and it sets the first row's background, the column count and the divisor.
     */
    private void initSponsor() {
        if (ly_sponsor != null) {
            ly_sponsor.removeAllViews();
            ly_sponsor.removeAllViewsInLayout();
        }
        int i = 0;
        for (Map.Entry<String, SponsorModel> entry : mSponsorDatas.entrySet()) {
            SponsorModel value = entry.getValue();
            LinearLayout childLeanerayout_title = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
            childLeanerayout_title.setLayoutParams(params_title);
            ly_sponsor.addView(childLeanerayout_title);
            TextView textView = new TextView(getActivity());
            textView.setText(value.getTitle());
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            textView.setTypeface(typeface);
            textView.setPadding(0, 20, 0, 20);
            textView.setGravity(Gravity.CENTER);
            params_title.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(params_title);
            textView.setGravity(Gravity.CENTER);
            childLeanerayout_title.addView(textView);
            if (i == 0) {
                Resources resources = getContext().getResources();
                Drawable bg = resources.getDrawable(R.drawable.bg_sponsor);
                bg.setBounds(0, 0, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childLeanerayout_title.setBackground(bg);
            }

            List<LinkedTreeMap<String, Object>> sponsorIcons = value.getSponsorIcons();
            if (sponsorIcons != null && sponsorIcons.size() > 0) {
                LinearLayout childLeanerayout = new LinearLayout(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childLeanerayout.setOrientation(LinearLayout.HORIZONTAL);
                params.setMargins(0, 10, 0, 25);
                childLeanerayout.setLayoutParams(params);
                ly_sponsor.addView(childLeanerayout);
                CustomGridView gradView = new CustomGridView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gradView.setPadding(0, 0, 0, 15);
                // Sections 0 to 4 get three columns, and later sections get four.
                int columnNum = 3;
                if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                    columnNum = 3;
                } else {
                    columnNum = 4;
                }
                gradView.setNumColumns(columnNum);
                gradView.setVerticalSpacing(10);
                gradView.setHorizontalSpacing(10);
                gradView.setLayoutParams(layoutParams);
                // The divisor passed to SponsorIconAdapter drops by 8 per section: section 0 gets
                // 60, and section 5 gets 20.
                int divisor = 60 - 8 * i;
                gradView.setAdapter(new SponsorIconAdapter(getActivity(), sponsorIcons, columnNum, divisor));
                childLeanerayout.addView(gradView);
            }
            i++;
        }
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 开始日期 yyyy-MM-dd
     * @param bdate  结束日期 yyyy-MM-dd
     * @return 相差天数
     */
    public static Long between_days(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            Date start_date = sdf.parse(smdate);
            Date end_date = sdf.parse(bdate);
            cal.setTime(start_date);
            cal2.setTime(end_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time1 = cal.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return between_days;
    }

    /**
     * Restarts the text banner animation on resume, because onStop halts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tv_tomorrow_banner != null) {
            tv_tomorrow_banner.startViewAnimator();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tv_tomorrow_banner != null) {
            tv_tomorrow_banner.stopViewAnimator();
        }
    }

    /**
     * Builds the shortcut grid. An empty or null mDatas is first filled from the three built-in
     * arrays. Only enabled models are kept, sorted by position; Collections.sort is stable, so
     * equal positions keep their order. mDatas is replaced by that list before the click listener
     * is added and the layout is loaded.
     */
    private void initColume() {
        if (mDatas == null || mDatas.size() == 0) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            for (int i = 0; i < titles.length; i++) {
                mDatas.add(new Model(titles[i], addresses[i], images[i]));
            }
        }

        List<Model> models = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            Model model = mDatas.get(i);
            if (model.isEnable()) {
                models.add(model);
            }
        }

        Collections.sort(models, new Comparator<Model>() {
            @Override
            public int compare(Model o1, Model o2) {
                return Integer.compare(o1.getPosition(), o2.getPosition());
            }
        });

        mDatas = models;
        // Routes a tap by the shortcut's name: athletes, travel, venues, video conference, the two
        // ticket names and the epidemic name each have their own branch. Any other entry with an
        // empty address opens DevelopingActivity, and one with an address opens in
        // SystemWebViewActivity.
        systems_trans_Layout.addOnTransformersItemClickListener(position -> {
            if (mDatas != null && mDatas.size() > 0) {
                String title = mDatas.get(position).name;
                String url = mDatas.get(position).address;
                if (title.equals("运动员")) {
                    Intent intent = new Intent(getContext(), MyFavoriteAthleteActivity.class);
                    startActivity(intent);
                } else if (title.equals("出行服务")) {
                    // Without both location permissions the request is shown and the click ends,
                    // so the user must tap again after granting them.
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    if (!EasyPermissions.hasPermissions(activity, perms)) {
                        EasyPermissions.requestPermissions(getActivity(), getString(R.string.app_permission_location), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                        return;
                    }
                    // Only the GPS provider is checked. When GPS is off, a non-cancelable dialog
                    // offers the location settings screen, started with this branch's request
                    // code.
                    boolean isOpen = checkGPSIsOpen();
                    if (!isOpen) {
                        //没有打开则弹出对话框
                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentActivity dialogActivity = getActivity();
                                Objects.requireNonNull(dialogActivity);
                                MessageDialog.show((AppCompatActivity) dialogActivity, R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                //跳转GPS设置界面
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivityForResult(intent, RC_GPS_TRAVEL_SERVICE);
                                                baseDialog.doDismiss();
                                                return true;
                                            }
                                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        baseDialog.doDismiss();
                                        return true;
                                    }
                                }).setCancelable(false);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), GoOutActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        startActivity(intent);
                    }
                } else if (title.equals("全运场馆")) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    if (!EasyPermissions.hasPermissions(activity, perms)) {
                        // Unlike the travel branch, this request is made through the fragment, so
                        // its result is delivered to the fragment rather than to the activity.
                        EasyPermissions.requestPermissions(this, getString(R.string.app_name) + getString(R.string.gpsNotifyMsg), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                        return;
                    }
                    boolean isOpen = checkGPSIsOpen();
                    if (!isOpen) {
                        //没有打开则弹出对话框
                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentActivity dialogActivity = getActivity();
                                Objects.requireNonNull(dialogActivity);
                                MessageDialog.show((AppCompatActivity) dialogActivity, R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                //跳转GPS设置界面
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivityForResult(intent, RC_GPS_NATIONAL_GAME);
                                                baseDialog.doDismiss();
                                                return true;
                                            }
                                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        baseDialog.doDismiss();
                                        return true;
                                    }
                                }).setCancelable(false);
                            }
                        });
                    } else {
                        //跳转全运场馆
                        Intent intent = new Intent(getActivity(), NationalGamesVenuesActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        startActivity(intent);
                    }
                } else if (title.equals("视频会议")) {
                    // Launches the named component of the external app when its package is found.
                    // Otherwise the shortcut's address opens in SystemWebViewActivity.
                    if (checkAppInstalled(getActivity(), "com.cmcc.android.ysx")) {
                        Intent intent = new Intent("com.cmcc.android.ysx");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = new ComponentName("com.cmcc.android.ysx", "com.cmcc.android.ysx.activity.WelcomeActivity");
                        intent.setComponent(componentName);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("address", url);
                        startActivity(intent);
                    }
                } else if (title.equals("购票服务") || title.equals("官方购票")) {
                    // Both ticket names open the same mini program page through WxShareUtils.
                    WxShareUtils.openMiNi(getContext(), "YOUR_MINI_PROGRAM_ID_2", "pages/home/index");
                } else if (title.equals("疫情防控")) {
                    WxShareUtils.openMiNi(getContext(), "YOUR_MINI_PROGRAM_ID_1", "");
                } else if (TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), DevelopingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", title);
                    intent.putExtra("address", "");
                    startActivity(intent);
                } else {
                    // Before appending, the weather page fills any empty city or code and any zero
                    // coordinate with fixed defaults. It then adds the area name, code,
                    // coordinates and current epoch milliseconds as query parameters, so a
                    // longitude of 108.95 appends "&lon=108.95".
                    if (title.equals("气象服务")) {
                        if (StringUtils.isEmptyString(city)) {
                            city = "西安市";
                        }
                        if (StringUtils.isEmptyString(adCode)) {
                            adCode = "610104";
                        }
                        if (lon == 0) {
                            lon = 108.95;
                        }
                        if (lat == 0) {
                            lat = 34.27;
                        }
                        String nameParams = url + "&areaName=" + city + "&citycode=" + adCode +
                                "&lon=" + lon + "&lat=" + lat + "&dateTime=" + new Date().getTime();
                        url = nameParams;
                    }
                    Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", title);
                    intent.putExtra("address", url);
                    intent.putExtra("model", mDatas.get(position));
                    startActivity(intent);
                }
            }
        }).load(mDatas, new TransformersHolderCreator<Model>() {
            @Override
            public Holder<Model> createHolder(View itemView) {
                return new NavAdapterViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_gridview;
            }
        });
    }

    /**
     * Routes a shortcut tap like the listener in initColume. In this version the athlete entry is
     * checked after the venue branch and opens AthletesActivity.
     */
    private void handleSubSystemClick(int position) {
        if (mDatas != null && mDatas.size() > 0) {

            String title = mDatas.get(position).name;
            String url = mDatas.get(position).address;
            if (title.equals("出行服务")) {
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                if (!EasyPermissions.hasPermissions(activity, perms)) {
                    EasyPermissions.requestPermissions(getActivity(), getString(R.string.app_permission_location), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                    return;
                }
                boolean isOpen = checkGPSIsOpen();
                if (!isOpen) {
                    //没有打开则弹出对话框
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentActivity dialogActivity = getActivity();
                            Objects.requireNonNull(dialogActivity);
                            MessageDialog.show((AppCompatActivity) dialogActivity, R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            //跳转GPS设置界面
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, RC_GPS_TRAVEL_SERVICE);
                                            baseDialog.doDismiss();
                                            return true;
                                        }
                                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            }).setCancelable(false);
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), GoOutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", title);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    startActivity(intent);
                }
            } else if (title.equals("全运场馆")) {
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                if (!EasyPermissions.hasPermissions(activity, perms)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_name) + getString(R.string.gpsNotifyMsg), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                    return;
                }
                boolean isOpen = checkGPSIsOpen();
                if (!isOpen) {
                    //没有打开则弹出对话框
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentActivity dialogActivity = getActivity();
                            Objects.requireNonNull(dialogActivity);
                            MessageDialog.show((AppCompatActivity) dialogActivity, R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            //跳转GPS设置界面
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, RC_GPS_NATIONAL_GAME);
                                            baseDialog.doDismiss();
                                            return true;
                                        }
                                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            }).setCancelable(false);
                        }
                    });
                } else {
                    //跳转全运场馆
                    Intent intent = new Intent(getActivity(), NationalGamesVenuesActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", title);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    startActivity(intent);
                }
            } else if (title.equals("运动员")) {
                Intent intent = new Intent(ParalympicsHomeFragment.this.getContext(), AthletesActivity.class);
                startActivity(intent);
            }
            else if (title.equals("视频会议")) {

                if (checkAppInstalled(getActivity(), "com.cmcc.android.ysx")) {
                    Intent intent = new Intent("com.cmcc.android.ysx");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName componentName = new ComponentName("com.cmcc.android.ysx", "com.cmcc.android.ysx.activity.WelcomeActivity");
                    intent.setComponent(componentName);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", title);
                    intent.putExtra("address", url);
                    startActivity(intent);
                }
            } else if (title.equals("购票服务") || title.equals("官方购票")) {
                WxShareUtils.openMiNi(getContext(), "YOUR_MINI_PROGRAM_ID_2", "pages/home/index");
            } else if (title.equals("疫情防控")) {
                WxShareUtils.openMiNi(getContext(), "YOUR_MINI_PROGRAM_ID_1", "");
            } else if (TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), DevelopingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", title);
                intent.putExtra("address", "");
                startActivity(intent);
            } else {
                if (title.equals("气象服务")) {
                    if (StringUtils.isEmptyString(city)) {
                        city = "西安市";
                    }
                    if (StringUtils.isEmptyString(adCode)) {
                        adCode = "610104";
                    }
                    if (lon == 0) {
                        lon = 108.95;
                    }
                    if (lat == 0) {
                        lat = 34.27;
                    }
                    String nameParams = url + "&areaName=" + city + "&citycode=" + adCode +
                            "&lon=" + lon + "&lat=" + lat + "&dateTime=" + new Date().getTime();
                    url = nameParams;
                }
                Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", title);
                intent.putExtra("address", url);
                intent.putExtra("model", mDatas.get(position));
                startActivity(intent);
            }
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 已安装返回true，未安装返回false
     */
    private boolean checkAppInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        PackageInfo packInfo;
        try {
            packInfo = context.getPackageManager()
                    .getPackageInfo(
                            packageName,
                            0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packInfo = null;

        }
        return packInfo != null ? true : false;
    }

    /**
     * 检查gps是否打开
     *
     * @return 已打开返回true
     */
    private boolean checkGPSIsOpen() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        //判断定位是否开启
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Views bound in initView for the headline list and the extra "more" links.
     */
    private RecyclerView rl_new_head;
    private TextView tv_more_dynamic;
    private TextView tv_more_video;

    /**
     * Builds a fresh vertical headline adapter from mNewHeadData on every call.
     */
    private void initNewsHeadlines() {
        mAdapter = new NewsHeadlinesAdapter(getContext());
        mAdapter.setList(mNewHeadData);
        rl_new_head.setAdapter(mAdapter);
        rl_new_head.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    /**
     * Replaces the headline list with the response and redraws it.
     */
    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {
        if (mNewHeadData == null) {
            mNewHeadData = new ArrayList();
        }
        mNewHeadData.clear();
        mNewHeadData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        initNewsHeadlines();

    }

    /**
     * Fills the dynamic list with the same adapter class as news and reuses the mNewsAdapter
     * field, which ends up holding whichever adapter was built last. A tap opens WebViewActivity
     * with the item's title and an id truncated from its Double form.
     */
    @Override
    public void onParalymicDynamicSuccess(Object resultData) {
        if (mDynamicDatas == null) {
            mDynamicDatas = new ArrayList();
        }
        mDynamicDatas.clear();
        mDynamicDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        mNewsAdapter = new NewsApdater(getActivity(), mDynamicDatas);
        rl_dynamic.setAdapter(mNewsAdapter);
        rl_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDynamicDatas != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", mDynamicDatas.get(position).get("stitle").toString());
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(mDynamicDatas.get(position).get("id").toString())).intValue());
                    startActivity(intent);
                }
            }
        });
    }

}
