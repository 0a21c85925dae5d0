/*
 * Runs the home screen as an MVP view. initView binds the widgets and starts a one-shot location
 * fix, and onLazyLoad fires a batch of presenter requests. Each on...Success callback stores its
 * result in a field and rebuilds the matching section: notice ticker, banners, video grids, news
 * lists, today's and tomorrow's games, and sponsor blocks. The tile grid comes from
 * QyhApplication.subSystems or from the built-in titles, addresses and images arrays, and a tap is
 * routed by tile title to a web page, a native screen, another app or a location check. Location
 * fixes update city, adCode, lat and lon, which the weather request, the weather page address and
 * the map screens reuse. A broadcast receiver pages more videos for the player screen,
 * pull-to-refresh reissues most requests, and a version check can download an update for
 * installing or unzipping.
 */
package com.ixlevik.myapplication.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.model.VersionModel;
import com.dorridex.pkg.utils.FilesUtils;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.pkg.utils.ZipFileUtil;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.AthletesActivity;
import com.ixlevik.myapplication.BeautifulWebVIewActivity;
import com.ixlevik.myapplication.DevelopingActivity;
import com.ixlevik.myapplication.GetJsonUtil;
import com.ixlevik.myapplication.GoOutActivity;
import com.ixlevik.myapplication.ImageBean;
import com.ixlevik.myapplication.InteractiveActivity;
import com.ixlevik.myapplication.MemoryModel;
import com.ixlevik.myapplication.MoreContestsActivity;
import com.ixlevik.myapplication.MoreNoticesActivity;
import com.ixlevik.myapplication.MoreVideoActivity;
import com.ixlevik.myapplication.MyFavoriteAthleteActivity;
import com.ixlevik.myapplication.NationalGamesVenuesActivity;
import com.ixlevik.myapplication.ParalympicsActivity;
import com.ixlevik.myapplication.PlayVideoActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.SearchContentActivity;
import com.ixlevik.myapplication.SystemWebViewActivity;
import com.ixlevik.myapplication.WebViewActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.adapter.ContestsAdapter;
import com.ixlevik.myapplication.adapter.GreatVideoAdapter;
import com.ixlevik.myapplication.adapter.HomeBannerAdapter;
import com.ixlevik.myapplication.adapter.ImageAdapter;
import com.ixlevik.myapplication.adapter.ImageBannerAdapter;
import com.ixlevik.myapplication.adapter.MemoryAdapter;
import com.ixlevik.myapplication.adapter.NavAdapterViewHolder;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.adapter.NewsHeadlinesAdapter;
import com.ixlevik.myapplication.adapter.SponsorIconAdapter;
import com.ixlevik.myapplication.adapter.TodayEventAdapter;
import com.ixlevik.myapplication.adapter.WondelfulVideoAdapter;
import com.ixlevik.myapplication.app.QyhApplication;
import com.ixlevik.myapplication.listener.IDownloadlister;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.model.SponsorModel;
import com.ixlevik.myapplication.model.WeatherInfo;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;
import com.ixlevik.myapplication.utils.DeviceIdUtil;
import com.ixlevik.myapplication.utils.DownloadUtils;
import com.ixlevik.myapplication.utils.OnlineCustomerServiceUtils;
import com.ixlevik.myapplication.utils.WxShareUtils;
import com.ixlevik.myapplication.viewholder.ViewCountDownHolder;
import com.dorridex.pkg.viewpager.CommonViewPager;
import com.dorridex.pkg.viewpager.ViewPagerHolderCreator;
import com.ixlevik.myapplication.views.CustomGridView;
import com.ixlevik.myapplication.views.CustomScrollView;
import com.dorridex.pkg.widget.ListViewForScrollView;
import com.dorridex.pkg.textbanner.ITextBannerItemClickListener;
import com.dorridex.pkg.textbanner.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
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
 * Implements HomePageView so the presenter from createPresenter can hand each response to the
 * matching on...Success method. It is also the click listener for the header and section links,
 * the scroll listener registered from getHetght, and the refresh listener of refreshLayout.
 */
public class HomeFragment extends BaseMvpFragment<HomePagePresenter> implements HomePageView, View.OnClickListener, CustomScrollView.FloatScrollViewListener,OnRefreshListener {

    private TextView tv_city, tv_weather;

    /**
     * Holds a single page, built from the countdown map that onCountDownSuccess assembles from the
     * server values.
     */
    private CommonViewPager<LinkedTreeMap<String, Object>> matches_viewpager;

    /**
     * initView removes its key listener and movement method, so it only shows text; searching
     * starts from the ly_search tap in onClick.
     */
    private EditText et_search;
    //系统导航
    private TransformersLayout<Model> systems_trans_Layout;
    //跑马灯
    private TextBannerView tv_banner_noice;
    private ImageView iv_smart_person, iv_scan;

    private ImageView iv_more_city;

    //互动消息
    private LinearLayout ly_interactive;

    //赛事风采
    private RecyclerView recyclerView;
    /**
     * Recreated on every contests response by initContestsList rather than updated in place.
     */
    private ContestsAdapter adapter;

    //最新快讯
    private RecyclerView mRecyclerview;
    private NewsHeadlinesAdapter mAdapter;

    private RecyclerView mMemory_Recyclerview;
    /**
     * Filled from a bundled JSON file in initMemroy, not from a network request.
     */
    private MemoryAdapter mMemoryAdapter;

    //会徽吉祥物
    private Banner emblem_banner;

    //  精彩视频
    private CustomGridView videos_gridview;

    /**
     * Despite its name this is a grid view; it shows the great-video list from initGreatVideo,
     * while videos_gridview shows the paged wonderful videos.
     */
    private CustomGridView mVideo_liseview;

    //    今日赛事
    private RecyclerView rl_today_event;
    private TextView tv_query_events;

    /**
     * Shows the field dynamic list that initFieldDynamic binds from mFieldDynamicDatas.
     */
    private RecyclerView rl_fied_dynamic;
    private TextView tv_more_dynamic;

    /**
     * Scrolling ticker of tomorrow's games; onResume starts its animation and onStop stops it,
     * together with tv_banner_noice.
     */
    private TextBannerView tv_tomorrow_banner;

    private TextView tv_tomorrow_event;

    private RelativeLayout ly_more_wonderful_video, ly_more_news, ly_more_contents;

    private CustomScrollView scroll_view;

    private GreatVideoAdapter greatVideoAdapter;

    private WondelfulVideoAdapter wondelfulVideoAdapter;

    private Banner slide_viewpager;

    private LinearLayout rg_beautiful_shanxi;

    private LinearLayout ly_beautiful_shanxi;

    private TextView tv_more_notices;

    private ImageView iv_emblem_mascot, iv_volunteers;

    private ListViewForScrollView rl_news;

    private Toolbar toolbar;

    /**
     * Toolbar height in pixels, re-read on each global layout pass by the listener that getHetght
     * registers.
     */
    private int height;

    private LinearLayout ly_sponsor;

    /**
     * Pull-to-refresh container; its refresh ends in onTomorrowsGameSuccess, not in onRefresh
     * itself.
     */
    private RefreshLayout refreshLayout = null;

    /**
     * Set by onRefresh and cleared in onTomorrowsGameSuccess after it finishes the refresh header,
     * so the first lazy load never calls finishRefresh.
     */
    private boolean isRefresh = false;

    private ImageView iv_customer;

    private LinearLayout ll_weather;

    private LinearLayout ly_search;

    private static final String TAG = "HomeFragment";

    private static final int SCAN_RESULT_CIDE = 65436;
    /**
     * Request codes that send onActivityResult and onPermissionsGranted down the right branch.
     * RC_GPS, RC_GPS_NATIONAL_GAME and RC_GPS_TRAVEL_SERVICE each come back from the location
     * settings screen to their own branch.
     */
    private static final int RC_GPS = 10001;
    private static final int RC_GPS_NATIONAL_GAME = 10005;
    private static final int RC_GPS_TRAVEL_SERVICE = 1006;
    private static final int QYH_REQUEST_PERMISSIONS = 10002;
    private static final int QYH_PERMISSION_CAMERA = 10003;
    private static final int QYH_REQUEST_LOCATION_PERMISSIONS = 10004;
    private static final int QYH_PERMISSION_LOCATION = 100091;
    /**
     * Default tile titles. initColume pairs index i with addresses[i] and images[i], so the three
     * arrays must keep the same length (15) and order. Several of these titles also select special
     * handling in the tile click handler.
     */
    private final String[] titles = {
            "全运场馆", "赛事管理",
            "全运商城", "抵离管理",
            "出行服务", "礼宾管理",
            "气象服务", "交通保障",
            "全景全运", "人流监测",
            "制服管理", "志愿者",
            "视频会议", "事件管理",
            "赛事通讯"};

    private final String nationalGamesVenuesAddress = "";
    private final String nationalGamesMallAddress = "https://mall.example/";
    private final String buyTicketsAddress = "";
    private final String travelServiceAddress = "";
    /**
     * Base of the weather page. onClick and the tile handler append areaName, citycode, lon, lat
     * and dateTime with '&' because the address already carries a query string.
     */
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
    private final String matchAddress = "https://match-test.example/ssylogin.html";
    private final String matchCommunicationAddress = "https://match.example/ssylogin.html";
    /**
     * An empty entry sends its tile to DevelopingActivity. The exception is a title the click
     * handler treats specially, which is how "全运场馆" at index 0 and "出行服务" at index 4 still open
     * their screens.
     */
    private final String[] addresses = {
            "", "http://203.0.113.83:8080/qyhapp/",
            "https://mall.example/", "http://203.0.113.217:8013/#/pages/qyhLogin/index",
            "", "http://203.0.113.217:8013/#/pages/qyhLogin/index",
            "http://weather.example/data/app/games-weather/index.html#/?account=YOUR_ACCOUNT&accessToken=YOUR_ACCESS_TOKEN",
            "http://203.0.113.217:8013/#/pages/qyhLogin/index", "http://203.0.113.98:8085",
            " http://203.0.113.114:37215/", "http://203.0.113.88:8080/ums/a/mysso",
            "http://appapi.zyh365.com/quick-sign/entry.html?openId=1&redirectUri=YOUR_REDIRECT_ID",
            "https://uc.ipower.10086.cn/", "http://203.0.113.82:8080/hds/a/mysso",
            "https://match.example/ssylogin.html"};

    /**
     * Image names that initColume passes to each Model alongside the title and address at the same
     * index.
     */
    private final String[] images = {"ic_changguan", "ic_yuqingjiance", "ic_shangcheng",
            "ic_dilimanager", "ic_chuxing", "ic_libingmanager", "ic_qixiang", "ic_jiaotongsecurity",
            "ic_quanjingquanyun", "ic_duorenyonghu", "ic_zhifumanager", "ic_zhiyuanzhe", "ic_huiyivideo", "ic_shijianmanager", "ic_match_communication"};

    private List<LinkedTreeMap<String, Object>> mSlideDatas;
    /**
     * Grows page by page in onVideoSuccess and is passed whole to PlayVideoActivity together with
     * the tapped position.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mWonderfulVideoDatas;

    private ArrayList<LinkedTreeMap<String, Object>> mGreatVideoData;
    private ArrayList<LinkedTreeMap<String, Object>> mNewsHeadlinesDatas;
    private ArrayList<LinkedTreeMap<String, Object>> mContestsDatas;
    private ArrayList<LinkedTreeMap<String, Object>> mHotActivityDatas;
    private ArrayList<LinkedTreeMap<String, Object>> mNewsDatas;
    private List<LinkedTreeMap<String, Object>> mMatchesDatas;
    /**
     * Tiles currently on screen. After initColume it holds only enabled models sorted by position,
     * and click positions index into this list.
     */
    private List<Model> mDatas;
    private List<String> mNoticeDatas;
    /**
     * Filled by onTodayEventSuccess: running games first, then scheduled games, then games with
     * any other status.
     */
    private ArrayList<TodaysEventModel.DataBean> mTodayEventDatas = null;
    private ArrayList<TodaysEventModel.DataBean> mTomorrowsEventDatas = null;
    private ArrayList<LinkedTreeMap<String, Object>> mFieldDynamicDatas = null;

    private TodayEventAdapter mTodayAdapter;
    private NewAdapter mFieldDynamicAdapter;
    private List<String> mTomorrowBannerData;
    /**
     * Registered on the host activity in initView and unregistered in onDestroyView.
     */
    private DynamicReceiver dynamicReceiver;
    private LocationClient mLocationClient = null;

    /**
     * Default city until a location fix arrives; the weather link falls back to the same name when
     * a fix leaves it empty.
     */
    private String city = "西安市";
    /**
     * Null until the first location fix; the weather page address substitutes a fixed area code
     * while it is empty.
     */
    private String adCode;

    private String fileName;
    /**
     * Set by DynamicReceiver so that the next onVideoSuccess forwards the page to the player
     * screen instead of appending it to the grid.
     */
    private boolean isReceiverUpdate;
    /**
     * sponsorIds and mSponsorDataTitles are parallel: entry i of each describes the same
     * cooperation item from the cached app config.
     */
    private ArrayList sponsorIds;   //赞助商ids
    private ArrayList mSponsorDataTitles;
    /**
     * Sponsor sections keyed by id. Gson's LinkedTreeMap iterates in insertion order, so sections
     * are drawn in config order.
     */
    private LinkedTreeMap<String, SponsorModel> mSponsorDatas;
    private MemoryModel mMemoryData = null;
    /**
     * Default coordinates. A location fix overwrites them, and they are passed to the weather page
     * and the map screens.
     */
    private double lon = 108.95;
    private double lat = 34.28;
    /**
     * Code passed to getWeatherInfo. It starts at the value MyLocationListener assigns for "西安市"
     * and changes with each location fix.
     */
    String cityCodeAreaMain = "57036";

    /**
     * 判断当前版本是否需要更新的类型， ios  android
     */
    private String versionType = "android";
    /**
     * Receives message 1 after a non-apk update download; see InnerHandler.
     */
    private InnerHandler mInnerHandler = new InnerHandler(this);
    /**
     * Day string of the server's current time, written by onCountDownSuccess. onRefresh reuses it
     * for getTodaysEvent, so it holds null until the first countdown response.
     */
    private String sd;      //     获取今日比赛日期使用
    /**
     * Paging for the wonderful-video request. first starts at 1 and DynamicReceiver adds count (4)
     * before each further request, giving 1, 5, 9 and so on. first1 and count1 are the fixed start
     * (0) and size (1) of the great-video request.
     */
    private int first = 1;
    private int first1 =0;
    private int count1 = 1;
    private int count = 4;     //加载数据条数

    @Override
    protected HomePagePresenter createPresenter() {
        // Passes this fragment as the HomePageView, so every presenter response lands in one of
        // the on...Success methods below.
        return new HomePagePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only views that initView gave this listener reach here, and any
        // other id does nothing.
        if (v.getId() == R.id.iv_smart_person) {
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "智能客服");
            // The customer service address is built from fixed arguments; the iv_customer branch
            // below opens the same page with the same title.
            String address = OnlineCustomerServiceUtils.getOnlineCustomerServiceParams(getActivity(), "", "", "290", "", "1.0", "", "");
            intent.putExtra("address", address);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_scan) {
            // Opens WeChat's scanner directly; nothing happens if that fails.
            toWeChatScanDirect(getContext());
        } else if (v.getId() == R.id.ly_more_wonderful_video) {
            startActivity(new Intent(getActivity(), MoreVideoActivity.class));
        } else if (v.getId() == R.id.tv_more_notices) {
            startActivity(new Intent(getActivity(), MoreNoticesActivity.class));
        } else if (v.getId() == R.id.ly_more_news) {
            // Switching tabs needs a host of type OriginCustomActivity with a non-null container.
            // Any other host ignores the tap, and tv_more_dynamic uses the same logic.
            if (getActivity() instanceof OriginCustomActivity) {
                OriginCustomActivity homeActivity = (OriginCustomActivity) getActivity();
                if (homeActivity.container != null) {
                    homeActivity.container.selectPage(2);
                }
            }
        } else if (v.getId() == R.id.ly_more_contests) {
            startActivity(new Intent(getActivity(), MoreContestsActivity.class));
        } else if (v.getId() == R.id.beautiful_shanxi) {
            startActivity(new Intent(getActivity(), BeautifulWebVIewActivity.class));
        } else if (v.getId() == R.id.ly_interactive_message) {
            startActivity(new Intent(getActivity(), InteractiveActivity.class));
        } else if (v.getId() == R.id.iv_emblem_mascot) {
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.putExtra("title", "会徽吉祥物");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("rightFlag", false);
            // Opens a fixed article page with rightFlag false; the volunteers branch below follows
            // the same pattern with its own page.
            intent.putExtra("address", "https://portal.example/html/hhjxw/20190726/424.html");
            startActivity(intent);

        } else if (v.getId() == R.id.iv_volunteers) {
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "志愿者报名");
            intent.putExtra("rightFlag", false);
            intent.putExtra("address", "https://volunteer.example/User/index.html");
            startActivity(intent);
        } else if (v.getId() == R.id.ly_search) {
            Intent intent = new Intent(getActivity(), SearchContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_weather) {
            // 气象服务
            if (StringUtils.isEmptyString(city)) {
                // Fills gaps before building the address: empty city or adCode get fixed values,
                // and a 0.0 coordinate is replaced. The coordinate fields start nonzero, so 0.0
                // only appears if a fix reported it.
                city = "西安市";

            }


            if (StringUtils.isEmptyString(adCode) || adCode == null) {
                adCode = "610104";
            }

            if (lon == 0.0) {
                lon = 108.95;
            }

            if (lat == 0.0) {
                lat = 34.27;
            }

            // Current time in milliseconds, sent as the dateTime parameter.
            long curDataTime = new Date().getTime();

            // With no fix yet, the tail becomes
            // &areaName=西安市&citycode=610104&lon=108.95&lat=34.28&dateTime= followed by the current
            // milliseconds.
            StringBuilder sb = new StringBuilder(weatherServiceAddress);
            sb.append("&areaName=" + city);
            sb.append("&citycode=" + adCode);
            sb.append("&lon=" + lon);
            sb.append("&lat=" + lat);
            sb.append("&dateTime=" + curDataTime);

            String address = sb.toString();
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "气象服务");
            intent.putExtra("address", address);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_customer) {
            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "智能客服");
            String address = OnlineCustomerServiceUtils.getOnlineCustomerServiceParams(getActivity(), "", "", "290", "", "1.0", "", "");
            intent.putExtra("address", address);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_more_dynamic) {
            if (getActivity() instanceof OriginCustomActivity) {
                OriginCustomActivity homeActivity = (OriginCustomActivity) getActivity();
                if (homeActivity.container != null) {
                    homeActivity.container.selectPage(2);
                }
            }
        }
    }

    public static HomeFragment newInstance() {
        // Returns a fragment with an empty argument bundle; nothing in this class reads arguments.
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Every view looked up in initView must exist in this layout, or findViewById returns null
        // and the setter calls that follow fail.
        return R.layout.fragment_home1;
    }

    @Override
    protected void initView(View view) {
        IntentFilter intentFilter = new IntentFilter();
        // The same action string is what DynamicReceiver checks before loading the next video
        // page.
        intentFilter.addAction("com.android.play.video.next");
        dynamicReceiver = new DynamicReceiver();
        // Registered on the activity, not the fragment; onDestroyView must unregister it on that
        // same activity.
        getActivity().registerReceiver(dynamicReceiver, intentFilter);
        toolbar = view.findViewById(R.id.toolbar);
        scroll_view = view.findViewById(R.id.scroll_view);
        // Giving the scroll view focus and scrolling it to the top keeps the page opening at its
        // header.
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.requestFocus();
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
        ll_weather = view.findViewById(R.id.ll_weather);
        ly_search = view.findViewById(R.id.ly_search);

        ll_weather.setOnClickListener(this);

        et_search = view.findViewById(R.id.et_search);

        // Clearing both the movement method and the key listener leaves the search box
        // display-only.
        et_search.setMovementMethod(null);
        et_search.setKeyListener(null);

        tv_city = view.findViewById(R.id.tv_city);
        tv_weather = view.findViewById(R.id.tv_weather);

        slide_viewpager = view.findViewById(R.id.slide_viewpager);

        matches_viewpager = view.findViewById(R.id.matches_viewpager);

        systems_trans_Layout = view.findViewById(R.id.systems_trans_Layout);

        tv_banner_noice = view.findViewById(R.id.tv_hot_news);

        iv_smart_person = view.findViewById(R.id.iv_smart_person);
        iv_scan = view.findViewById(R.id.iv_scan);

        iv_customer = view.findViewById(R.id.iv_customer);
        iv_customer.setOnClickListener(this);

        ly_interactive = view.findViewById(R.id.ly_interactive_message);

        recyclerView = view.findViewById(R.id.contests_recycler);
        mRecyclerview = view.findViewById(R.id.news_headlines_recyclerview);
        mMemory_Recyclerview = view.findViewById(R.id.memory_recyclerview);

        emblem_banner = view.findViewById(R.id.emblem_banner);

        videos_gridview = view.findViewById(R.id.videos_gridview);

        mVideo_liseview = view.findViewById(R.id.videos_listview);

        rl_today_event = view.findViewById(R.id.rl_today_event);

        tv_query_events = view.findViewById(R.id.tv_query_events);

        rl_fied_dynamic = view.findViewById(R.id.rl_fied_dynamic);

        tv_more_dynamic = view.findViewById(R.id.tv_more_dynamic);

        tv_tomorrow_banner = view.findViewById(R.id.tv_tomorrow_banner);

        tv_more_dynamic.setOnClickListener(this);

        // The embedded lists are made non-focusable so they do not take focus from the scroll
        // view, which requested it above to stay at the top.
        mVideo_liseview.setFocusable(false);
        videos_gridview.setFocusable(false);

        ly_more_wonderful_video = view.findViewById(R.id.ly_more_wonderful_video);

        ly_more_news = view.findViewById(R.id.ly_more_news);

        ly_more_contents = view.findViewById(R.id.ly_more_contests);

        rg_beautiful_shanxi = view.findViewById(R.id.beautiful_shanxi);

        tv_more_notices = view.findViewById(R.id.tv_more_notices);

        iv_emblem_mascot = view.findViewById(R.id.iv_emblem_mascot);
        iv_volunteers = view.findViewById(R.id.iv_volunteers);

        rl_news = view.findViewById(R.id.rl_news);
        rl_news.setFocusable(false);

        ly_sponsor = view.findViewById(R.id.ly_sponsor);

        iv_smart_person.setOnClickListener(this);

        iv_scan.setOnClickListener(this);

        ly_search.setOnClickListener(this);

        ly_more_wonderful_video.setOnClickListener(this);

        rg_beautiful_shanxi.setOnClickListener(this);

        ly_more_news.setOnClickListener(this);

        ly_more_contents.setOnClickListener(this);

        tv_more_notices.setOnClickListener(this);

        ly_interactive.setOnClickListener(this);

        iv_emblem_mascot.setOnClickListener(this);

        iv_volunteers.setOnClickListener(this);

        // 刷新

        refreshLayout = view.findViewById(R.id.refreshLayout);

        // ClassicsHeader supplies the pull-down header view; onRefresh below receives the pull.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        refreshLayout.setOnRefreshListener(this);

        // Height tracking is set up before the location request starts, and initLocation's
        // listener later triggers a weather request.
        getHetght();
        initLocation();
    }


    private void getHetght() {
        // The listener is not removed here, so every layout pass re-reads the toolbar height and
        // registers this fragment again as the scroll listener.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = toolbar.getHeight();
                scroll_view.setScrollViewListener(HomeFragment.this);
            }
        });
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onLazyLoad() {

        // The result arrives in checkVersion, which may show the update dialog.
        presenter.checkVersion(versionType, DeviceIdUtil.getVersionName());

        initSubSystems();


        //气象服务
        presenter.getWeatherInfo(cityCodeAreaMain);

        // The notice response also builds the emblem banner, the memory list and the slide banner
        // (see onNoticeSuccess).
        presenter.getNoticeList("225", "", "0", "10");

        // Great videos: start first1 (0), size count1 (1).
        presenter.getGreatVideoList("247,273", "1,2,3,5", ""+first1, ""+count1);

        // First page of wonderful videos: start first (1), size count (4); DynamicReceiver moves
        // on to later pages.
        presenter.getVideoList("247,273", "1,2,3,5", ""+first,""+count);

        presenter.getHotNewList("161", "1,2,3,5", "0", "4");

        /*
        园区专题
         */
        presenter.getFieldDynamic("252,253,254,255,256,257,258,259,260,274", "1,2,3,4,5", "0", "5");

        presenter.getHotActivityList("246", "", "0", "4");

        presenter.getConferenceCountDown();

        presenter.getContestsList("162", "100", "1", "4", "0");

        presenter.getNewsHeadlinesList("161,229,234", "1", "4", "4", "0");

        Calendar c = Calendar.getInstance();
        // Adds one day with calendar rolling, so the last day of a month becomes the first of the
        // next, then formats it as yyyy-MM-dd for getTomrrowsGames.
        c.add(Calendar.DAY_OF_MONTH, 1);
        java.text.SimpleDateFormat simple = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simple.format(c.getTime());


        presenter.getTomrrowsGames(dateStr);

        /**
         * 赞助商
         * **/

        if (mSponsorDatas == null) {
            // The map is cleared on each lazy load, so a sponsor dropped from the config does not
            // keep its section.
            mSponsorDatas = new LinkedTreeMap<>();
        }
        mSponsorDatas.clear();
        String jsonCache = "";
        try {
            // Reads the cached app config JSON string; an empty string skips all sponsor parsing.
            jsonCache = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config", "");
            if (!StringUtils.isEmptyString(jsonCache)) {
                // Gson parses into nested LinkedTreeMap and ArrayList values, which is why the
                // casts below work.
                LinkedTreeMap<String, Object> map = new Gson().fromJson(jsonCache, new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
                if (map.containsKey("data")) {
                    LinkedTreeMap<String, Object> mapData = (LinkedTreeMap<String, Object>) map.get("data");
                    if (mapData.containsKey("cooperationList")) {
                        ArrayList cooperationList = (ArrayList) mapData.get("cooperationList");
                        // sponsorIds and mSponsorDataTitles are replaced only when cooperationList
                        // exists. Otherwise the lists from an earlier call, or null, carry over
                        // into the loop below.
                        sponsorIds = new ArrayList();
                        mSponsorDataTitles = new ArrayList();
                        for (int i = 0; i < cooperationList.size(); i++) {
                            LinkedTreeMap<String, Object> cpMap = (LinkedTreeMap<String, Object>) cooperationList.get(i);
                            // Both values go through toString, so a missing id or title key throws
                            // and is caught below, leaving the lists partly filled.
                            sponsorIds.add(cpMap.get("id").toString());
                            mSponsorDataTitles.add(cpMap.get("title").toString());

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any cast or parse failure only logs, and whatever entries were already collected are
            // still used.
            Log.e("123", "123");
        }
        // 没有缓存的赞助商配置时跳过
        for (int i = 0; sponsorIds != null && i < sponsorIds.size(); i++) {
            // The loop condition also checks sponsorIds for null, so without any cached sponsor
            // config no sections are created.
            SponsorModel sponsorModel = new SponsorModel();
            sponsorModel.setId(sponsorIds.get(i).toString());
            sponsorModel.setTitle(mSponsorDataTitles.get(i).toString());
            // A repeated id replaces the earlier model but keeps that key's first position in
            // iteration order.
            mSponsorDatas.put(sponsorIds.get(i).toString(), sponsorModel);
        }

        // One sponsor request per section; each response calls onGetSponsorSuccess, which redraws
        // the whole sponsor area.
        for (Map.Entry<String, SponsorModel> sponsorModelEntry : mSponsorDatas.entrySet()) {
            SponsorModel value = sponsorModelEntry.getValue();
            String id = value.getId();
            presenter.getSponsorList(id);
        }

        /*
        获取精彩视频
         */
        if (mWonderfulVideoDatas == null) {
            // Created here rather than in the callback, so onVideoSuccess can append pages to the
            // same list the adapter holds.
            mWonderfulVideoDatas = new ArrayList<>();
        }
        mWonderfulVideoDatas.clear();
        wondelfulVideoAdapter = new WondelfulVideoAdapter(getActivity(), R.layout.item_good_video, mWonderfulVideoDatas);
        videos_gridview.setAdapter(wondelfulVideoAdapter);
    }


    @Override
    protected void onFragmentResume() {
        LoginPresenter loginPresenter = new LoginPresenter();
        Object user = loginPresenter.public_GetUserInformation(getContext());
        if (user == null) {
            mDatas = QyhApplication.subSystems;
            initColume();

        } else {
            boolean isAginLoginTrue = (boolean) SharedPreferenceUtil.getInstance().get(getContext(), "isAginLoginTrue", false);
            if (isAginLoginTrue) {

                // The flag is removed before the token check, so a later resume will not repeat
                // it.
                SharedPreferenceUtil.getInstance().remove(getContext(), "isAginLoginTrue");


                AccessTokenUtils accessTokenUtils = new AccessTokenUtils(getContext());
                accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
                    @Override
                    public void completionHandler(int code, String json, String accessToken) {
                        if (code == 0) {
                            // A successful check loads the user with a Bearer token, and
                            // onUserByTokenSuccess then decides whether extra tiles are added.
                            presenter.userByToken("Bearer " + accessToken);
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
     * Only the GPS provider is checked, so network-based location alone counts as off.
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen;

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return isOpen;
    }

    private void openGPSSettings() {
        // Starts locating straight away when GPS is on; otherwise it asks the user to open the
        // location settings.
        if (checkGPSIsOpen()) {
            initLocation();

        } else {

            // Posted to the UI thread because the dialog must be shown from the main thread.
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)

                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The settings screen returns to onActivityResult with RC_GPS,
                                    // which starts locating or closes the host.
                                    startActivityForResult(intent, RC_GPS);
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            })
                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {

                                    // Refusing to open the settings finishes the host activity,
                                    // not just the dialog.
                                    getActivity().finish();

                                    baseDialog.doDismiss();

                                    return true;
                                }
                            })
                            .setCancelable(false);
                }
            });

        }
    }

    private void initLocation() {
        // Each call builds a new client and stores it in mLocationClient; onDestroy stops
        // whichever client is stored there at that time.
        mLocationClient = new LocationClient(getActivity());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks the client for a single fix; a 5000 ms scan span is also set below.
        option.setOnceLocation(true);
        // 设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置发起定位请求的间隔，单位ms
        option.setScanSpan(5000);

        // Address data is required for the listener's getCity and getAdCode calls to return
        // values.
        option.setIsNeedAddress(true);

        option.setNeedNewVersionRgc(true);

        //设置 LocationClientOption

        mLocationClient.setLocOption(option);

        //注册 LocationListener 监听器
        MyLocationListener myLocationListener = new MyLocationListener();
        // The listener writes city, adCode, lat and lon, and then requests the weather for the
        // mapped code.
        mLocationClient.registerLocationListener(myLocationListener);

        //调用 LocationClient 的 start() 方法，便可发起定位请求
        mLocationClient.start();
    }

    @Override
    public void onBannerSuccess(Object resultData) {


    }

    @Override
    public void onNoticeSuccess(Object resultData) {
        if (mNoticeDatas == null) {
            mNoticeDatas = new ArrayList<>();
        }
        mNoticeDatas.clear();
        List<LinkedTreeMap<String, Object>> mData = (ArrayList) resultData;
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                Object obj = mData.get(i).get("stitle");
                // A notice without "stitle" becomes an empty line rather than being skipped, which
                // keeps positions aligned with mData.
                mNoticeDatas.add(obj != null ? obj.toString() : "");
            }

        }
        // The emblem banner, memory list and slide banner are rebuilt here as well, so they first
        // appear once notices arrive and are rebuilt on each refresh.
        initNotices(mData);
        initEmblemBanner();
        initMemroy();
        initBanner();
    }

    @Override
    public void onHotActivitySuccess(Object resultData) {
        if (mHotActivityDatas == null) {
            mHotActivityDatas = new ArrayList<>();
        }
        mHotActivityDatas.clear();
        mHotActivityDatas = (ArrayList) resultData;
    }

    @Override
    public void onContestsSuccess(Object resultData) {
        if (mContestsDatas == null) {
            mContestsDatas = new ArrayList<>();
        }
        mContestsDatas.clear();
        // The field now refers to the response list itself, and initContestsList hands that list
        // to a new adapter.
        mContestsDatas = (ArrayList) resultData;
        initContestsList();
    }


    /**
     * 更新最新快讯列表
     * **/
    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {
        if (mNewsHeadlinesDatas == null) {
            mNewsHeadlinesDatas = new ArrayList<>();
        }
        mNewsHeadlinesDatas.clear();
        // Takes the response list as is and rebuilds the headline adapter around it.
        mNewsHeadlinesDatas = (ArrayList) resultData;
        initNewsHeadlines();
    }

    /**
     * 获取专有视频
     * **/

    @Override
    public void onGreatViedeoSuccess(Object resultData) {
        if (mGreatVideoData == null) {
            mGreatVideoData = new ArrayList<>();
        }
        mGreatVideoData.clear();
        // initGreatVideo below builds a new adapter for this list and sets the click handler that
        // opens the player.
        mGreatVideoData = (ArrayList) resultData;
        initGreatVideo();
    }

    /**
     * 获取精彩视频
     * **/
    @Override
    public void onVideoSuccess(Object resultData) {
        // A page of wonderful videos, requested either by onLazyLoad or by DynamicReceiver for a
        // later page.
        ArrayList<LinkedTreeMap<String, Object>> mData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (mData.size() != 0) {
            // A page the player asked for via broadcast goes back to it on the "…refresh" action
            // and is not added to the grid; the flag is reset so the next page goes to the grid.
            if (isReceiverUpdate) {
                Intent intent = new Intent("com.android.play.video.next.refresh");
                intent.putExtra("currentLoadVideoList", mData);
                getActivity().sendBroadcast(intent);
                isReceiverUpdate = false;
            }else{
                // Appends to the list owned by wondelfulVideoAdapter (created in onLazyLoad) and
                // tells the adapter to redraw.
                mWonderfulVideoDatas.addAll(mData);
                wondelfulVideoAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page shows a "no more data" toast; for a broadcast request the flag also
            // stays set until a non-empty page arrives.
            ToastUtils.showShortSafe("暂无更多数据");

        }
        //跳到详情界面
        videos_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mWonderfulVideoDatas != null) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", position);
                    // Passes the whole accumulated list with the tapped index so the player can
                    // move on to the next items.
                    intent.putExtra("videoList", mWonderfulVideoDatas);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 获取精彩新闻信息
     * **/

    @Override
    public void onNewsSuccess(Object resultData) {
        if (mNewsDatas == null) {
            mNewsDatas = new ArrayList<>();
        }
        mNewsDatas.clear();
        mNewsDatas = (ArrayList) resultData;
        initNewsContainer();
        Log.w("onNew", mNewsDatas.toString());
    }

    @Override
    public void onCountDownSuccess(Object resultData) {
        matches_viewpager.setIndicatorVisible(false);

        if (mMatchesDatas == null) {
            mMatchesDatas = new ArrayList<>();
        }
        mMatchesDatas.clear();
        List<String> datas = (List) resultData;
        if (null != datas && datas.size() > 0) {
            LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
            long conteference = 0;
            long qyh = 0;
            long paralympics = 0;
            long ge_conteference = 0;
            long ne_conteference = 0;

            // Takes the text between the first '=' and the first ';', so "k=86400000;" gives
            // "86400000".
            String now = datas.get(0).substring(((String) datas.get(0)).indexOf("=") + 1, ((String) datas.get(0)).indexOf(";"));
            String qy = datas.get(1).substring(((String) datas.get(1)).indexOf("=") + 1, ((String) datas.get(1)).indexOf(";"));
            String paraly = datas.get(2).substring(((String) datas.get(2)).indexOf("=") + 1, ((String) datas.get(2)).indexOf(";"));
            String nation = datas.get(3).substring(((String) datas.get(3)).indexOf("=") + 1, ((String) datas.get(3)).indexOf(";"));
            String grand_event = datas.get(4).substring(((String) datas.get(4)).indexOf("=") + 1, ((String) datas.get(4)).indexOf(";"));
            String enter_conveny = datas.get(5).substring(((String) datas.get(5)).indexOf("=") + 1, ((String) datas.get(5)).indexOf(";"));
            Log.i("now", now);
            Log.i("qyh", qy);
            Log.i("paralympics", paraly);
            // An empty value leaves its counter at 0, so the later day count is measured from
            // epoch zero.
            if (!now.isEmpty())
                conteference = Long.parseLong(now);
            if (!qy.isEmpty())
                qyh = Long.parseLong(qy);
            if (!paraly.isEmpty())
                paralympics = Long.parseLong(paraly);
            if (!nation.isEmpty())
                ge_conteference = Long.parseLong(nation);
            if (!grand_event.isEmpty())
                ne_conteference = Long.parseLong(grand_event);
            long eenter_conveny = !enter_conveny.isEmpty() ? Long.parseLong(enter_conveny) : 0L;


            // The moments are turned into yyyy-MM-dd strings first so between_days counts calendar
            // days and ignores the time of day.
            java.text.DateFormat simple = new java.text.SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(qyh);
            String dateStr = simple.format(c.getTime());

            c.setTimeInMillis(conteference);
            String now_dateStr = simple.format(c.getTime());

            c.setTimeInMillis(paralympics);
            String paral_date = simple.format(c.getTime());


            //两个日期相减得到天数
            Long conference_Time = between_days(now_dateStr, dateStr);
            Long other_conference_time = between_days(now_dateStr, paral_date);


            // Computed directly from milliseconds instead of calendar strings, so a gap of
            // 172800000 ms gives 2 and a partial day is dropped by integer division.
            long qyh_end_time = (ge_conteference - conteference) / (1000 * 3600 * 24);

            c.setTimeInMillis(ne_conteference);
            String paralymipcs_dataStr = simple.format(c.getTime());
            Long paralymipcs_end = between_days(now_dateStr, paralymipcs_dataStr);

            // These keys, with Long values, form the single page shown in matches_viewpager.
            map.put("conference_coutdown", conference_Time);
            map.put("other_conference_coutdown", other_conference_time);
            map.put("qyh_end", qyh_end_time);
            map.put("paralymipcs_end", paralymipcs_end);
            map.put("day_offset", eenter_conveny);


            mMatchesDatas.add(map);
            // The creator hands back this one holder instance, so the click listener attached to
            // it after setPages is the one the page uses.
            ViewCountDownHolder adapter = new ViewCountDownHolder();
            matches_viewpager.setPages(mMatchesDatas, new ViewPagerHolderCreator<ViewCountDownHolder>() {
                @Override
                public ViewCountDownHolder createViewHolder() {
                    return adapter;
                }
            });
            adapter.setmOnClickListener(new ViewCountDownHolder.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ParalympicsActivity.class);
                    startActivity(intent);
                    // Opens ParalympicsActivity with a custom slide-in transition.
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                }
            });

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Calendar cc = java.util.Calendar.getInstance();
            cc.setTimeInMillis(conteference);
            // sd is the server's current day, not the device's, so today's games follow the server
            // clock; onRefresh reuses it.
            sd = format.format(cc.getTime());

            presenter.getTodaysEvent(sd);

        }
    }


    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {
        if (resultData != null) {
            List<WeatherInfo.Weather> weatherList = (List<WeatherInfo.Weather>) resultData;
            if (weatherList.size() > 0) {
                if (city != null) {
                    // Drops "市" from the city name, so "西安市" is shown as "西安".
                    tv_city.setText(city.replace("市", ""));

                }
                // Formats weather text followed by the min-max range, for example "晴", "18" and
                // "27" give "晴18-27℃".
                tv_weather.setText(String.format("%s%s-%s℃", weatherList.get(0).getW_12(), weatherList.get(0).getT_min(), weatherList.get(0).getT_max()));
            }
        }
    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {
        List<LinkedTreeMap<String, Object>> icons = (ArrayList) resultData;
        if (icons != null && icons.size() > 0) {
            String adspaceId = icons.get(0).get("adspaceId").toString();
            // The key is the text before the first '.' of adspaceId, so a number Gson parsed as
            // 12.0 gives "12". Text without a dot makes substring throw.
            String adspaceId1 = adspaceId.substring(0, adspaceId.indexOf("."));


            // Icons whose key matches no configured sponsor are not stored, but the section area
            // is still redrawn.
            SponsorModel sponsorModel = mSponsorDatas.get(adspaceId1);
            if (sponsorModel != null) {
                sponsorModel.setSponsorIcons(icons);
                mSponsorDatas.put(adspaceId1, sponsorModel);
            }
        }
        initSponsor();
    }


    private void initSponsor() {
        // Rebuilds the whole sponsor area from mSponsorDatas in iteration order: a title row per
        // sponsor and, when icons exist, a grid below it.
        if (ly_sponsor != null) {
            ly_sponsor.removeAllViews();
            ly_sponsor.removeAllViewsInLayout();
        }
        int index = 0;
        for (Map.Entry<String, SponsorModel> sponsorModelEntry : mSponsorDatas.entrySet()) {
            SponsorModel value = sponsorModelEntry.getValue();
            LinearLayout llTitle = new LinearLayout(getActivity());
            // The title row is a fixed 200 pixels high, and the same params object is reused for
            // the title text below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    200);
            llTitle.setLayoutParams(layoutParams);
            ly_sponsor.addView(llTitle);


            TextView titleTextView = new TextView(getActivity());
            titleTextView.setText(value.getTitle());
            titleTextView.setTextColor(Color.parseColor("#333333"));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleTextView.setPadding(0, 20, 0, 20);
            titleTextView.setGravity(Gravity.CENTER);
            layoutParams.gravity = 1;
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setGravity(Gravity.CENTER);
            llTitle.addView(titleTextView);
            // Only the first section gets the bg_sponsor background.
            if (index == 0) {

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_sponsor);
                drawable.setBounds(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llTitle.setBackground(drawable);
            }
            List<LinkedTreeMap<String, Object>> sponsorIcons = value.getSponsorIcons();


            // A sponsor with no icons yet shows only its title row.
            if (sponsorIcons != null && sponsorIcons.size() > 0) {
                LinearLayout llaIcons = new LinearLayout(getActivity());
                LinearLayout.LayoutParams gridViewLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llaIcons.setOrientation(LinearLayout.HORIZONTAL);
                gridViewLayoutParams.setMargins(0, 10, 0, 25);
                llaIcons.setLayoutParams(gridViewLayoutParams);
                ly_sponsor.addView(llaIcons);

                CustomGridView gridView = new CustomGridView(getActivity());
                gridViewLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                gridView.setPadding(0, 0, 0, 15);
                int numCols = 4;
                // The first five sections (index 0 to 4) use 3 columns and later ones use 4.
                if (index == 0 || index == 1 || index == 2 || index == 3 || index == 4) {
                    numCols = 3;
                }
                gridView.setNumColumns(numCols);
                gridView.setVerticalSpacing(10);
                gridView.setHorizontalSpacing(10);
                gridView.setLayoutParams(gridViewLayoutParams);
                // The last argument shrinks by 8 per section: 60 for index 0, 52 for index 1, 28
                // for index 4.
                gridView.setAdapter(new SponsorIconAdapter(getActivity(), sponsorIcons, numCols, (60 - index * 8)));
                llaIcons.addView(gridView);
            }

            index++;
        }
    }

    /**
     * 网络请求失败回调
     */
    @Override
    public void onAppConfigFail() {

    }

    @Override
    public void onAppConfigSuccess(AppBaseModel resultData) {

    }

    private void initSlideDatas() {
        slide_viewpager.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new ImageAdapter(getActivity(), mSlideDatas));
    }


    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

    }


    // 检查应用是否安装的方法
    private boolean checkAppInstalled(Context context, String pkgName) {
        // An empty or null package name is treated as not installed without asking the package
        // manager.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package is caught above and leaves packageInfo null, so the result is false.
        return packageInfo != null;

    }


    private void initNotices(List<LinkedTreeMap<String, Object>> mData) {
        // The ticker lines come from mNoticeDatas, which onNoticeSuccess filled in the same order
        // as mData.
        tv_banner_noice.setDatas(mNoticeDatas);
        tv_banner_noice.startViewAnimator();
        tv_banner_noice.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                if (mData != null && mData.size() > 0) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The tap position indexes the captured mData, so position i opens the notice
                    // that produced ticker line i.
                    intent.putExtra("title", mData.get(position).get("stitle").toString());
                    // Gson keeps JSON numbers as doubles, so "422.0" is parsed and truncated to
                    // 422 for the article id.
                    intent.putExtra("id", Double.valueOf(mData.get(position).get("id").toString()).intValue());
                    startActivity(intent);
                }

            }
        });
    }

    private void initContestsList() {
        // A new adapter and layout manager are set on every contests response; the list scrolls
        // horizontally.
        adapter = new ContestsAdapter(getContext());
        adapter.setmList(mContestsDatas);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initEmblemBanner() {
        // Adding the fragment as lifecycle observer lets the banner follow the fragment's
        // lifecycle.
        emblem_banner.addBannerLifecycleObserver(this);
        //切圆角
        emblem_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the banner to a rectangle with 20-pixel corners; setClipToOutline below
                // makes the clipping take effect.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        emblem_banner.setClipToOutline(true);

        emblem_banner.setAdapter(new ImageBannerAdapter(ImageBean.getData()) {

        }).setIndicator(new CircleIndicator(getContext()));

        emblem_banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(Object data, int position) {

                // Each of the first four slides opens a fixed article id; a tap on any other
                // position does nothing.
                switch (position) {
                    case 0:
                        Intent intent_0 = new Intent(getContext(), WebViewActivity.class);
                        intent_0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_0.putExtra("title", " ");
                        intent_0.putExtra("id", 422);
                        startActivity(intent_0);
                        break;
                    case 1:
                        Intent intent_1 = new Intent(getContext(), WebViewActivity.class);
                        intent_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_1.putExtra("id", 423);
                        intent_1.putExtra("title", " ");
                        startActivity(intent_1);
                        break;
                    case 2:
                        Intent intent_2 = new Intent(getContext(), WebViewActivity.class);
                        intent_2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_2.putExtra("id", 1109);
                        intent_2.putExtra("title", " ");
                        startActivity(intent_2);
                        break;
                    case 3:
                        Intent intent_3 = new Intent(getContext(), WebViewActivity.class);
                        intent_3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_3.putExtra("id", 1641);
                        intent_3.putExtra("title", " ");
                        startActivity(intent_3);
                        break;
                }
            }
        });
    }


    private void initNewsContainer() {
        // Builds a new adapter around mNewsDatas, which onNewsSuccess has just replaced.
        rl_news.setAdapter(new NewsApdater(getActivity(), mNewsDatas));
        rl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mNewsDatas != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", mNewsDatas.get(position).get("stitle").toString());
                    // The id is read as a double and truncated, as for notices; the whole list is
                    // also passed as text under "data".
                    intent.putExtra("id", Double.valueOf(mNewsDatas.get(position).get("id").toString()).intValue());
                    intent.putExtra("data", mNewsDatas.toString());
                    startActivity(intent);

                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GPS) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "onActivityResult ok " + enabled);

            // Returning from the initial GPS prompt with GPS still off shows a dialog whose button
            // finishes the host activity.
            if (!enabled) {
                MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.notifyTitle), getString(R.string.app_name) + getString(R.string.no_location_info), getString(R.string.confirm))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {

                                getActivity().finish();

                                baseDialog.doDismiss();
                                return true;
                            }
                        });
            } else {

                // GPS turned on: location starts now with a fresh client.
                initLocation();
            }
        } else if (requestCode == RC_GPS_NATIONAL_GAME) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "onActivityResult ok " + enabled);

            // For the venue and travel flows, GPS still off only closes the dialog and the user
            // stays on the home screen.
            if (!enabled) {
                MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.notifyTitle), getString(R.string.app_name) + getString(R.string.no_location_info), getString(R.string.confirm))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return true;
                            }
                        });
            } else {

                Intent intent1 = new Intent(getActivity(), NationalGamesVenuesActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("title", "全运场馆");
                // Passes the coordinates as they are at this moment, so they are the defaults if
                // no fix has arrived yet.
                intent1.putExtra("lat", lat);
                intent1.putExtra("lon", lon);
                startActivity(intent1);
            }
        }else if(requestCode == RC_GPS_TRAVEL_SERVICE){
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "onActivityResult ok " + enabled);

            if (!enabled) {
                MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.notifyTitle), getString(R.string.app_name) + getString(R.string.no_location_info), getString(R.string.confirm))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return true;
                            }
                        });
            } else {

                Intent intent1 = new Intent(getActivity(), GoOutActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("title", "出行服务");
                intent1.putExtra("lat", lat);
                intent1.putExtra("lon", lon);
                startActivity(intent1);
            }
        }
    }


    @Override
    public void checkVersion(AppBaseModel appBaseModel) {
        String resp_code = appBaseModel.getResp_code();
        if (!TextUtils.isEmpty(resp_code) && resp_code.equalsIgnoreCase("0")) {
            VersionModel versionModel = (VersionModel) appBaseModel.getDatas();
            String type = versionType;
            if (type.equalsIgnoreCase("android")) {
                String androidUrl = versionModel.getAndroidUrl();
                // Without an Android download address no dialog is shown.
                if (StringUtils.isEmptyString(androidUrl)) {
                    return;
                }
                MessageDialog.show(
                        (AppCompatActivity) Objects.requireNonNull(getActivity()), getString(R.string.app_version_update), versionModel.getVersionExplain(), "浏览器下载", getString(R.string.dialog_cancel), getString(R.string.app_positive))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // 用系统浏览器来下载更新APP
                                Intent intent = new Intent();
                                // The browser route hands the download address to any app that can
                                // view it.
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(androidUrl));
                                startActivity(intent);
                                baseDialog.doDismiss();
                                return true;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Cancelling closes the host activity when isForce is "on";
                                // otherwise it only closes the dialog.
                                if (!TextUtils.isEmpty(versionModel.getIsForce())) {
                                    if (versionModel.getIsForce().equals("on")) {
                                        getActivity().finish();
                                        baseDialog.doDismiss();
                                    } else {
                                        baseDialog.doDismiss();
                                    }
                                } else {
                                    baseDialog.doDismiss();
                                }
                                return true;
                            }
                        })
                        .setOnOtherButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {

                                String url = "";

                                String pathAndroid10 = null;
                                String pathAndroid10Top = null;
                                // For "android" the apk is saved as qyyzt_release.apk under
                                // external storage with the Downloads folder name. Otherwise
                                // widget.zip goes to the app file path that InnerHandler later
                                // unpacks.
                                if (versionType.equalsIgnoreCase("android")) {
//                                    apk下载 url
                                    url = versionModel.getAndroidUrl();
//                                    文件名称
                                    fileName = "qyyzt_release.apk";
//                                    路径
                                    pathAndroid10 = Environment.getExternalStorageDirectory().getPath();
                                    pathAndroid10Top = Environment.DIRECTORY_DOWNLOADS;

                                } else {
//                                    zip 包名称
                                    fileName = "widget.zip";
//                                    zip 包下载 url
                                    url = versionModel.getInterfaceUrl();
                                    pathAndroid10 = FilesUtils.getFilePath(Objects.requireNonNull(getActivity()), "");

                                }
                                // The wait dialog is dismissed after 2000 ms whether or not the
                                // download has finished.
                                WaitDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.app_download_updating).setTheme(DialogSettings.THEME.LIGHT);
                                WaitDialog.dismiss(2000);
                                // On success the finished file's Uri comes back, and the user
                                // confirms before installing or unpacking.
                                DownloadUtils.builder().setContext(getActivity()).setUrl(url).setFileName(fileName).setFilePathAndroid10Top(pathAndroid10Top)
                                        .setFilePath(pathAndroid10).setLister(new IDownloadlister() {
                                    @Override
                                    public void success(Uri uri) {
                                        MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.tips, R.string.app_download_finished, R.string.app_positive, R.string.dialog_cancel)
                                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                                        if (versionType.equalsIgnoreCase("android")) {
                                                            // An apk goes to the package installer; any other
                                                            // type posts message 1 so InnerHandler unzips
                                                            // widget.zip.
                                                            installApk(uri);
                                                        } else {
                                                            Message msg = new Message();
                                                            msg.what = 1;
                                                            msg.obj = uri;
                                                            mInnerHandler.sendMessage(msg);
                                                        }
                                                        baseDialog.doDismiss();
                                                        return true;
                                                    }
                                                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                baseDialog.doDismiss();
                                                return true;
                                            }
                                        });
                                    }

                                    @Override
                                    public void pross(int[] count) {
                                    }

                                }).download();
                                baseDialog.doDismiss();
                                return false;
                            }
                        }).setCancelable(false);
            }
        }
    }

    private void downLoadFile(String downLoadUrl) {
        // Shows a horizontal progress bar with max 100 in a dialog, then downloads the apk to the
        // same location checkVersion uses; the progress callback is empty, so the bar is not
        // updated.
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        MessageDialog.build((AppCompatActivity) Objects.requireNonNull(getActivity())).setCustomView(progressBar).setOkButton("").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {

                return true;
            }
        }).show();

        fileName = "qyyzt_release.apk";
        String pathAndroid10 = Environment.getExternalStorageDirectory().getPath();
        String pathAndroid10Top = Environment.DIRECTORY_DOWNLOADS;

        DownloadUtils.builder().setContext(getContext()).setContext(getActivity()).setUrl(downLoadUrl).setFileName(fileName).setFilePathAndroid10Top(pathAndroid10Top)
                .setFilePath(pathAndroid10).setLister(new IDownloadlister() {
            @Override
            public void success(Uri uri) {
                MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.tips, R.string.app_download_finished, R.string.app_positive, R.string.dialog_cancel)
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                if (versionType.equalsIgnoreCase("android")) {
                                    installApk(uri);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = uri;
                                    mInnerHandler.sendMessage(msg);
                                }
                                baseDialog.doDismiss();
                                return true;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return true;
                    }
                });
            }

            @Override
            public void pross(int[] count) {
            }

        }).download();


    }


    private void initSubSystems() {
        // Shows the shared default tiles at once, then checks the access token. A valid token
        // leads to onUserByTokenSuccess, which may add a tile; a failed check rebuilds the
        // defaults.
        mDatas = QyhApplication.subSystems;
        initColume();

        AccessTokenUtils accessTokenUtils = new AccessTokenUtils(getContext());
        accessTokenUtils.checkAccessToken(new AccessTokenUtils.NetWorkLinsteren() {
            @Override
            public void completionHandler(int code, String json, String accessToken) {
                if (code == 0) {
                    presenter.userByToken("Bearer " + accessToken);
                } else {
                    mDatas = QyhApplication.subSystems;
                    initColume();
                }
            }
        });


    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

        try {
            if (resultData instanceof BaseModel) {
                BaseModel model = (BaseModel) resultData;
                LinkedTreeMap<String, Object> datas = (LinkedTreeMap<String, Object>) model.getDatas();
                String userType = (String) datas.get("type");
                if (!StringUtils.isEmptyString(userType) && "GTZZ".equals(userType)) {

                    String jsonCache = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config", "");
                    if (!StringUtils.isEmptyString(jsonCache)) {
                        LinkedTreeMap<String, Object> appConfigMap = new Gson().fromJson(jsonCache, new TypeToken<LinkedTreeMap<String, Object>>() {
                        }.getType());

                        if (appConfigMap.containsKey("data")) {
                            LinkedTreeMap<String, Object> mapData = (LinkedTreeMap<String, Object>) appConfigMap.get("data");
                            if (mapData.containsKey("customColumnConfigure")) {
                                ArrayList customColumnList = (ArrayList) mapData.get("customColumnConfigure");
                                for (int i = 0; i < customColumnList.size(); i++) {
                                    LinkedTreeMap<String, Object> column = (LinkedTreeMap<String, Object>) customColumnList.get(i);
                                    // isUse must be the string "true"; a boolean value fails the
                                    // cast and falls into the catch below.
                                    if (column.containsKey("isUse") && ((String) column.get("isUse")).equals("true")) {
                                        List<Model> subSystems = QyhApplication.subSystems;
                                        Model model1 = new Model();
                                        model1.setImage("https://config.example/config/ios/img/gtzz.png");
                                        model1.setAddress("https://config.example/GTZZ/index.html");
                                        model1.setEnable(true);
                                        // Position is one past the count of shared tiles, so with
                                        // 15 tiles it is 16, which sorts it after tiles numbered
                                        // up to 15.
                                        model1.setPosition(subSystems.size() + 1);
                                        model1.setName("挂图作战");
                                        // Added to the filtered list from the last initColume,
                                        // which filters and sorts again; two enabled entries add
                                        // two tiles.
                                        mDatas.add(model1);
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


    private void initColume() {
        // With no tiles at all, fills mDatas from the three default arrays by index. When mDatas
        // is the shared QyhApplication list and empty, the defaults go into that same list object.
        if (mDatas == null || mDatas.size() == 0) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            for (int i = 0; i < titles.length; i++) {
                mDatas.add(new Model(titles[i], addresses[i], images[i]));
            }
        }
        List<Model> datas = new ArrayList<>();
        // Keeps only enabled models, in a new list, so the source list is not changed.
        for (int i = 0; i < mDatas.size(); i++) {
            Model model = mDatas.get(i);
            if (model.isEnable()) {
                datas.add(model);
            }
        }
        // Collections.sort is stable, so tiles with equal position keep their list order.
        Collections.sort(datas, new Comparator<Model>() {
            @Override
            public int compare(Model o1, Model o2) {
                return Integer.compare(o1.getPosition(), o2.getPosition());
            }
        });
        // From here mDatas is the visible list, and the tap position below indexes it.
        mDatas = datas;
        systems_trans_Layout.addOnTransformersItemClickListener(position -> {
            if (mDatas != null && mDatas.size() > 0) {

                // Routes by tile title rather than by position, so a renamed tile loses its
                // special handling.
                String title = mDatas.get(position).name;
                String address = mDatas.get(position).address;
                if (title.equals("运动员")) {
                    startActivity(new Intent(getContext(), MyFavoriteAthleteActivity.class));
                } else if (title.equals("出行服务")) {

                    // "出行服务" needs both location permissions, then GPS; without GPS it offers the
                    // settings screen, which returns with RC_GPS_TRAVEL_SERVICE.
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!EasyPermissions.hasPermissions(Objects.requireNonNull(getActivity()), perms)) {

                        // The permission result arrives in onPermissionsGranted with
                        // QYH_REQUEST_LOCATION_PERMISSIONS.
                        EasyPermissions.requestPermissions(getActivity(), getString(R.string.app_permission_location), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                    } else {

                        if (checkGPSIsOpen()) {

                            Intent intent1 = new Intent(getActivity(), GoOutActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("title", title);
                            intent1.putExtra("lat", lat);
                            intent1.putExtra("lon", lon);
                            startActivity(intent1);

                        } else {

                            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, RC_GPS_TRAVEL_SERVICE);
                                                    baseDialog.doDismiss();
                                                    return true;
                                                }
                                            })
                                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    baseDialog.doDismiss();
                                                    return true;
                                                }
                                            })
                                            .setCancelable(false);
                                }
                            });
                        }
                    }


                } else if (title.equals("全运场馆")) {

                    // "全运场馆" follows the same checks as travel but opens
                    // NationalGamesVenuesActivity and returns with RC_GPS_NATIONAL_GAME.
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!EasyPermissions.hasPermissions(Objects.requireNonNull(getActivity()), perms)) {

                        // The request is made from the fragment here, with the app name and GPS
                        // message as the rationale text.
                        EasyPermissions.requestPermissions(HomeFragment.this, getString(R.string.app_name) + getString(R.string.gpsNotifyMsg), QYH_REQUEST_LOCATION_PERMISSIONS, perms);
                    } else {

                        if (checkGPSIsOpen()) {

                            Intent intent1 = new Intent(getActivity(), NationalGamesVenuesActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("title", title);
                            intent1.putExtra("lat", lat);
                            intent1.putExtra("lon", lon);
                            startActivity(intent1);
                        } else {

                            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, RC_GPS_NATIONAL_GAME);
                                                    baseDialog.doDismiss();
                                                    return true;
                                                }
                                            })
                                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    baseDialog.doDismiss();
                                                    return true;
                                                }
                                            })
                                            .setCancelable(false);
                                }
                            });
                        }
                    }

                } else if (title.equals("视频会议")) {

                    // When the external conference app is installed, its welcome activity is
                    // launched directly; otherwise the tile's address opens in a web view.
                    boolean result = checkAppInstalled(getActivity(), "com.cmcc.android.ysx");
                    if (result) {
                        Intent intent = new Intent("com.cmcc.android.ysx");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(new ComponentName("com.cmcc.android.ysx", "com.cmcc.android.ysx.activity.WelcomeActivity"));
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("address", address);
                        startActivity(intent);
                    }


                } else if (title.equals("购票服务") || title.equals("官方购票")) {
                    // Ticket titles open a mini program through WxShareUtils instead of a web
                    // page.
                    String mWeChatAppId = "YOUR_TICKET_MINI_PROGRAM_ID";
                    String path = "pages/home/index";
                    WxShareUtils.openMiNi(getContext(), mWeChatAppId, path);

                } else if (title.equals("疫情防控")){
                    String mWeChatAppId = "YOUR_EPIDEMIC_MINI_PROGRAM_ID";
                    String path = "";
                    WxShareUtils.openMiNi(getContext(), mWeChatAppId, path);
                } else {
                    // An empty address opens DevelopingActivity with the title and an empty
                    // address.
                    if (TextUtils.isEmpty(address)) {
                        Intent intent = new Intent(getActivity(), DevelopingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("address", "");
                        startActivity(intent);
                    } else {
                        //气象服务添加额外的参数
                        if (title.equals("气象服务")) {
                            if (StringUtils.isEmptyString(city)) {
                                city = "西安市";
                            }
                            if (StringUtils.isEmptyString(adCode)) {
                                adCode = "610104";
                            }
                            if (lon == 0.0) {
                                lon = 108.95;
                            }
                            if (lat == 0.0) {
                                lat = 34.27;
                            }

                            long curDataTime = new Date().getTime();
                            StringBuilder sb = new StringBuilder(address);
                            sb.append("&areaName=" + city);
                            sb.append("&citycode=" + adCode);
                            sb.append("&lon=" + lon);
                            sb.append("&lat=" + lat);
                            sb.append("&dateTime=" + curDataTime);
                            address = sb.toString();

                        }


                        Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", title);
                        intent.putExtra("address", address);
                        // The tapped Model itself is passed along with the title and address.
                        intent.putExtra("model", mDatas.get(position));
                        startActivity(intent);
                    }
                }
            }
        }).load(mDatas, new TransformersHolderCreator<Model>() {
            @Override
            public Holder<Model> createHolder(View itemView) {
                // Each tile view is bound by NavAdapterViewHolder using the item_gridview layout.
                return new NavAdapterViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_gridview;
            }
        });
    }

    protected void installApk(Uri uri) {
        // A null Uri means there is nothing to install, so nothing is launched.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            //低于7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Restarts both ticker animations, which onStop halts; the null checks cover a call before
        // initView has found the views.
        super.onResume();
        String dangerousPermissions[] = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, };

        if (tv_banner_noice != null) {
            tv_banner_noice.startViewAnimator();
        }
        if (tv_tomorrow_banner != null) {
            tv_tomorrow_banner.startViewAnimator();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == QYH_REQUEST_PERMISSIONS) {

            openGPSSettings();

        } else if (requestCode == QYH_REQUEST_LOCATION_PERMISSIONS) {

            // Both the travel and the venue tiles request with this code; this branch opens
            // NationalGamesVenuesActivity, or the GPS prompt returning with RC_GPS_NATIONAL_GAME.
            if (checkGPSIsOpen()) {

                Intent intent1 = new Intent(getActivity(), NationalGamesVenuesActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("title", "全运场馆");
                intent1.putExtra("lat", lat);
                intent1.putExtra("lon", lon);
                startActivity(intent1);
            } else {

                Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, RC_GPS_NATIONAL_GAME);
                                        baseDialog.doDismiss();
                                        return true;
                                    }
                                })
                                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        baseDialog.doDismiss();
                                        return true;
                                    }
                                })
                                .setCancelable(false);
                    }
                });
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Stops the ticker animations while the fragment is not visible; onResume starts them
        // again.
        super.onStop();

        if (tv_banner_noice != null) {
            tv_banner_noice.stopViewAnimator();
        }

        if (tv_tomorrow_banner != null) {
            tv_tomorrow_banner.stopViewAnimator();
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters from the activity used in initView, and clearing the field keeps a second
        // call from unregistering twice.
        if (dynamicReceiver != null) {
            getActivity().unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the client created by the latest initLocation call so no fix arrives after the
        // fragment is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    private void initNewsHeadlines() {
        // A new adapter per response with a vertical layout.
        mAdapter = new NewsHeadlinesAdapter(getContext());
        mAdapter.setList(mNewsHeadlinesDatas);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void initGreatVideo() {
        greatVideoAdapter = new GreatVideoAdapter(getActivity(), R.layout.item_great_video, mGreatVideoData);
        mVideo_liseview.setAdapter(greatVideoAdapter);

        //跳到详情界面
        if (mGreatVideoData != null) {
            mVideo_liseview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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


    public void initMemroy() {
        // Reads bundled JSON through GetJsonUtil and parses it into MemoryModel items for a
        // horizontal list.
        String json = GetJsonUtil.getJson(getContext());
        Type listType = new TypeToken<List<MemoryModel>>() {
        }.getType();
        List<MemoryModel> mdata = new Gson().fromJson(json, listType);
        mMemoryAdapter = new MemoryAdapter(getContext());
        mMemoryAdapter.setList(mdata);
        mMemory_Recyclerview.setAdapter(mMemoryAdapter);
        mMemory_Recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    public void onTodayEventSuccess(Object resultData) {
        if (mTodayEventDatas == null) {
            mTodayEventDatas = new ArrayList<>();
        }
        mTodayEventDatas.clear();
        List<TodaysEventModel.DataBean> data = (List<TodaysEventModel.DataBean>) resultData;

        List<TodaysEventModel.DataBean> finishedGames = new ArrayList<>();
        List<TodaysEventModel.DataBean> securedGames = new ArrayList<>();
        List<TodaysEventModel.DataBean> runningGames = new ArrayList<>();


        for (TodaysEventModel.DataBean datum : data) {
            String status = datum.getStatus();
            // A finished game is dropped entirely, not shown at the end.
            if (!"FINISHED".equals(status)) {
                if ("RUNNING".equals(status)) {
                    //正在进行的比赛
                    runningGames.add(datum);
                } else if ("SCHEDULED".equals(status)) {
                    //即将开始的比赛
                    securedGames.add(datum);
                } else {
                    //其他状态的比赛
                    finishedGames.add(datum);
                }
            }
        }

        //按照正在进行的赛事开始时间进行升序排序
        Collections.sort(runningGames, new Comparator<TodaysEventModel.DataBean>() {
            // The three comparators parse with the same pattern. A start date that fails to parse
            // makes the pair compare as equal, so those items keep their relative order.
            @Override
            public int compare(TodaysEventModel.DataBean o1, TodaysEventModel.DataBean o2) {

                try {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    Date data1 = format.parse(o1.getStartDate());
                    Date date2 = format.parse(o2.getStartDate());
                    return data1.compareTo(date2);
                } catch (ParseException e) {
                    return 0;
                }

            }
        });

        //按照即将开始的赛事时间进行升序排序
        Collections.sort(securedGames, new Comparator<TodaysEventModel.DataBean>() {
            @Override
            public int compare(TodaysEventModel.DataBean o1, TodaysEventModel.DataBean o2) {
                try {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    Date data1 = format.parse(o1.getStartDate());
                    Date date2 = format.parse(o2.getStartDate());
                    return data1.compareTo(date2);
                } catch (ParseException e) {
                    return 0;
                }
            }
        });

        //按照其他赛事的开始时间进行升序排序
        Collections.sort(finishedGames, new Comparator<TodaysEventModel.DataBean>() {
            @Override
            public int compare(TodaysEventModel.DataBean o1, TodaysEventModel.DataBean o2) {

                try {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    Date data1 = format.parse(o1.getStartDate());
                    Date date2 = format.parse(o2.getStartDate());
                    return data1.compareTo(date2);
                } catch (ParseException e) {
                    return 0;
                }

            }
        });

        // The group order here sets the display order: running, then scheduled, then the rest.
        mTodayEventDatas.addAll(runningGames);
        mTodayEventDatas.addAll(securedGames);
        mTodayEventDatas.addAll(finishedGames);
        if (mTodayEventDatas.size() > 0) {

            initTodayevent();
        } else {
            //无数据显示
            rl_today_event.setVisibility(View.GONE);
            tv_query_events.setVisibility(View.VISIBLE);
            tv_query_events.setText("今日暂无赛事,点击查询更多");
            tv_query_events.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof OriginCustomActivity) {
                        OriginCustomActivity originCustomActivity = (OriginCustomActivity) getActivity();
                        if (originCustomActivity.container != null) {
                            originCustomActivity.container.selectPage(1);
                        }
                    }
                }
            });
        }


    }

    /**
     * 获取明日的赛事逻辑
     **/
    @Override
    public void onTomorrowsGameSuccess(Object resultData) {
        if (mTomorrowBannerData == null) {
            mTomorrowBannerData = new ArrayList<>();
        }
        mTomorrowBannerData.clear();
        List<TodaysEventModel.DataBean> dataBeans = (ArrayList<TodaysEventModel.DataBean>) resultData;
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                String disciplineName = dataBeans.get(i).getDisciplineName();
                String scheduleName = dataBeans.get(i).getScheduleName();
                if (StringUtils.isEmptyString(disciplineName)) {
                    disciplineName = "";
                }
                if (StringUtils.isEmptyString(scheduleName)) {
                    scheduleName = "";
                }
                // Missing names become empty text, so discipline "游泳" and schedule "决赛" give
                // "明日比赛:游泳决赛".
                String barderContent = "明日比赛:" + disciplineName + scheduleName;
                mTomorrowBannerData.add(barderContent != null ? barderContent.toString() : "");
            }
        } else {
            mTomorrowBannerData.add("明日比赛: " + "暂无比赛");

        }
        initTommorrowBanner();
        // This is the only place the refresh header is finished, so a refresh ends when tomorrow's
        // games respond.
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }

    }

    @Override
    public void onFieldDynamicSuccess(Object resultData) {
        if (mFieldDynamicDatas == null) {
            mFieldDynamicDatas = new ArrayList<>();
        }
        mFieldDynamicDatas.clear();
        // The field now refers to the response list, and initFieldDynamic builds a new adapter for
        // it.
        mFieldDynamicDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        initFieldDynamic();
    }


    private void initTodayevent() {
        // A new adapter per response, scrolling horizontally.
        mTodayAdapter = new TodayEventAdapter(getContext());
        mTodayAdapter.setList(mTodayEventDatas);
        rl_today_event.setAdapter(mTodayAdapter);
        rl_today_event.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Static handler holding only a weak reference, so a pending message does not keep the
     * fragment alive; a message after the fragment is collected is ignored.
     */
    private static class InnerHandler extends Handler {
        //弱引用
        private final WeakReference<HomeFragment> activityWeakReference;

        public InnerHandler(HomeFragment activity) {
            activityWeakReference = new WeakReference<HomeFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HomeFragment context = activityWeakReference.get();
            // Only message 1, posted after a non-apk update is confirmed, is handled.
            if (context != null && msg.what == 1) {
                ToastUtils.showShort(R.string.app_download_finished);

                String filePath = FilesUtils.getFilePath(context.getActivity(), "");
                Log.i(TAG, "filePath==>" + filePath);

                try {

                    // 解压下载的 zip 包并删除压缩文件
                    ZipFileUtil.UnZipFolder(filePath + File.separator + "widget.zip", filePath);

                    FilesUtils.deleteFile(filePath + File.separator + "widget.zip");

                    if (FilesUtils.isFileExist(filePath + "/widget", "index.html")) {

                        String loadUrl = "file://" + filePath + "/widget/index.html";

                        Log.i(TAG, "loadUrl==>" + loadUrl);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }


        }

    }


    public static void toWeChatScanDirect(Context context) {
        // Launches WeChat's main activity with the scanner shortcut extra. Any failure, such as
        // the app not being installed, is swallowed, so the tap does nothing.
        try {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(335544320);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            //没有安装微信
            //do nothing
        }
    }

    /**
     * Inner class, so it can change the paging fields and call the presenter; the video player
     * asks for the next page with this action.
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.play.video.next")) {
                isReceiverUpdate = true;
                // Moves first on by one page before requesting, so the second page starts at 5 and
                // the third at 9.
                first += count;
                presenter.getVideoList("247,273", "1,2,3,5", ""+ first,""+count);
            }
        }
    }

    /**
     * 百度定位监听，根据定位城市刷新气象信息
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            city = location.getCity();
            adCode = location.getAdCode();
            lat = location.getLatitude();
            lon = location.getLongitude();
            // An empty city keeps the previous code, but the weather is still requested below.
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
                    // Any city not listed falls back to this code.
                    cityCodeAreaMain = "50736";
                }
            }
            presenter.getWeatherInfo(cityCodeAreaMain);
        }
    }

    public void initBanner() {


        ArrayList<LinkedTreeMap<String, Object>> datas = new ArrayList<>();

        try {

            String jsonCache = (String) SharedPreferenceUtil.getInstance().get(getContext(), "app_config", "");
            if (!StringUtils.isEmptyString(jsonCache)) {
                LinkedTreeMap<String, Object> map = new Gson().fromJson(jsonCache, new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
                if (map.containsKey("data")) {
                    LinkedTreeMap<String, Object> mapData = (LinkedTreeMap<String, Object>) map.get("data");
                    ArrayList bannerList = (ArrayList) mapData.get("bannerList");
                    datas.addAll(bannerList);
                    Log.e("123", "123");

                }

            }


        } catch (Exception e) {
        }

        slide_viewpager.addBannerLifecycleObserver(this);
        //切圆角
        slide_viewpager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        slide_viewpager.setClipToOutline(true);
        // HomeBannerAdapter gets the raw config maps; the click handler below receives the same
        // map for the tapped slide.
        slide_viewpager.setAdapter(new HomeBannerAdapter(datas) {

        });
        slide_viewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int modelposition) {

                try {
                    LinkedTreeMap<String, Object> model = (LinkedTreeMap<String, Object>) data;
                    String name = (String) model.get("name");
                    if (!StringUtils.isEmptyString(name)) {

                        // A slide named "运动员" opens AthletesActivity; any other named slide opens
                        // its address in a web view, and a slide without a name does nothing.
                        if(name.equals("运动员")){
                            Intent intent_mine_athlete = new Intent(getContext(), AthletesActivity.class);
                            startActivity(intent_mine_athlete);

                        }else{
                            String address = (String) model.get("address");
                            Intent intent = new Intent(getActivity(), SystemWebViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title", name);
                            intent.putExtra("address", address);
                            // The map is converted to a Model by serialising it to JSON and
                            // parsing it back, so the keys must match Model's field names.
                            intent.putExtra("model", new Gson().fromJson(new Gson().toJson(model), Model.class));
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {

                }
            }
        });

    }


    public void initFieldDynamic() {
        mFieldDynamicAdapter = new NewAdapter(getContext());
        mFieldDynamicAdapter.setList(mFieldDynamicDatas);
        rl_fied_dynamic.setAdapter(mFieldDynamicAdapter);
        // Nested scrolling is off so the list scrolls with the outer scroll view.
        rl_fied_dynamic.setNestedScrollingEnabled(false);
        rl_fied_dynamic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    private void initTommorrowBanner() {
        // Replaces the ticker lines and restarts the animation on each response.
        tv_tomorrow_banner.setDatas(mTomorrowBannerData);
        tv_tomorrow_banner.startViewAnimator();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        isRefresh = true;

        //气象服务
        presenter.getWeatherInfo(cityCodeAreaMain);

        presenter.getNoticeList("225", "", "0", "10");

        presenter.getGreatVideoList("247,273", "1,2,3,5", ""+first1, ""+count1);

        presenter.getHotNewList("161", "1,2,3,5", "0", "4");

        /*
        园区专题
         */
        presenter.getFieldDynamic("252,253,254,255,256,257,258,259,260,274", "1,2,3,4,5", "0", "5");

        presenter.getHotActivityList("246", "", "0", "4");

        presenter.getConferenceCountDown();

        presenter.getContestsList("162", "100", "1", "4", "0");

        presenter.getNewsHeadlinesList("161,229,234", "1", "4", "4", "0");


        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simple.format(c.getTime());

        presenter.getTomrrowsGames(dateStr);

        // Uses the day that the last countdown response set, so today's games reload without
        // waiting for the new countdown.
        presenter.getTodaysEvent(sd);


    }


    //两个日期相差多少天
    public static Long between_days(String str1,String str2) {
        // Parses both yyyy-MM-dd strings and returns whole days from str1 to str2 by dividing the
        // millisecond gap by 86400000, so one day later gives 1 and one day earlier gives -1.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        try {
            Date date1=sdf.parse(str1);
            Date date2=sdf.parse(str2);
            cal1.setTime(date1);
            cal2.setTime(date2);

        } catch (ParseException e) {
            // If parsing fails, that calendar keeps the current time; a failure on str2 after str1
            // parsed compares str1 against now.
            e.printStackTrace();
        }
        long time1 = cal1.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        // Integer division truncates toward zero, so a gap one hour short of a day gives 0.
        long between_days=(time2-time1)/(1000*3600*24);

        return between_days;
    }

}
