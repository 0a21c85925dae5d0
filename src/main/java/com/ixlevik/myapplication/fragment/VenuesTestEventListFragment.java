/*
 * Shows the matches at one venue as a list that can be filtered by match date and by sport. Lazy
 * loading asks the presenter for the venue list. onScheduleVenueListSuccess picks the entries
 * whose name fits this fragment's title and requests each one's schedule by code. Each schedule
 * result is converted from UTC, stored in the local database and merged into the date and sport
 * picker lists. The database, emptied in initView, is what every redraw reads: both pickers and
 * the schedule callback query it with currentDate and currentEventType, then show the empty view
 * instead of the list when nothing comes back.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.recyclerview.MultiItemTypeAdapter;
import com.dorridex.pkg.recyclerview.wrapper.EmptyWrapper;
import com.dorridex.pkg.recyclerview.wrapper.LoadMoreWrapper;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.VenuesEventDetailsActivity;
import com.ixlevik.myapplication.adapter.VenuesEventAdapter;
import com.ixlevik.myapplication.dbmanager.DBManager;
import com.ixlevik.myapplication.model.VenuesEventModel;
import com.ixlevik.myapplication.mvp.persenter.VenuesMatchPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesMatchView;
import com.ixlevik.myapplication.wheelview.picker.SinglePicker;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Acts as its own click listener for the two filter bars and the list rows, and as the
 * VenuesMatchView whose callbacks receive the venue list and the schedules.
 */
public class VenuesTestEventListFragment extends BaseMvpNewFragment<VenuesMatchPresenter> implements MultiItemTypeAdapter.OnItemClickListener
        , LoadMoreWrapper.OnLoadMoreListener, View.OnClickListener, VenuesMatchView {
    // 赛事公共查询应用标识/key
    public final static String MATCH_LIST_APP_KEY_TEST = "YOUR_MATCH_LIST_APP_KEY";
    // 开放平台指定场馆预约查询 uuid
    public final static String MATCH_OPEN_ID = "YOUR_MATCH_OPEN_ID";
    // 公共查询应用标识/key
    public final static String MATCH_INFO_APP_KEY_TEST = "YOUR_MATCH_INFO_APP_KEY";
    private LinearLayout ly_event_type;
    private LinearLayout ly_event_date;
    private TextView tv_event_type;
    private TextView tv_event_date;
    private RecyclerView rl_venues_event;
    private VenuesEventAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private FrameLayout lv_empty_view;

    /**
     * id, title, latLng and currentLatLng come from the arguments set in newInstance; only title
     * is read again, to choose which venues' schedules are requested.
     */
    private String id;
    private String title;
    private LatLng currentLatLng;
    private LatLng latLng;
    /**
     * Holds the latest schedule batch after date conversion; each onScheduleVenueInfoSuccess call
     * replaces it with that call's list, so it never holds the total of several batches.
     */
    private List<VenuesEventModel> venuesEventModelList;
    /**
     * Raw venue entries parsed by Gson as maps; the matching loop reads their "name" and "code"
     * keys.
     */
    private List<LinkedTreeMap<String, Object>> venuesEventModelListByInterface;

    /**
     * Date picker choices: today's date plus each distinct event day, kept sorted and free of
     * duplicates by setDefaultSelections; because the text is yyyy-MM-dd, string order is also
     * date order.
     */
    private List<String> venuesEventModelDateList;
    /**
     * Sport picker choices, starting with 全部 as set in initView, followed by each new sport name
     * in the order it is first seen.
     */
    private List<String> venuesEventModelTypeList;
    /**
     * Active filters passed to every database query and preselected when a picker opens.
     */
    private String currentEventType = "全部";
    private String currentDate;


    public VenuesTestEventListFragment() {

    }

    /**
     * The keys put here must match the ones read back in onCreate.
     */
    public static VenuesTestEventListFragment newInstance(String id, String title, LatLng latLng, LatLng currentLatLng) {
        Bundle args = new Bundle();
        VenuesTestEventListFragment fragment = new VenuesTestEventListFragment();
        args.putString("id", id);
        args.putParcelable("latLng", latLng);
        args.putParcelable("currentLatLng", currentLatLng);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_test_event_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, such as missing arguments, is swallowed and leaves the fields null.
        try {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            latLng = getArguments().getParcelable("latLng");
            currentLatLng = getArguments().getParcelable("currentLatLng");
        } catch (Exception e) {

        }

    }


    @Override
    protected VenuesMatchPresenter createPresenter() {
        return new VenuesMatchPresenter(this);
    }

    @Override
    protected void initView(View view) {
        ly_event_type = view.findViewById(R.id.ly_event_type);
        ly_event_date = view.findViewById(R.id.ly_event_date);
        tv_event_type = view.findViewById(R.id.tv_event_type);
        tv_event_date = view.findViewById(R.id.tv_event_date);
        ly_event_type.setOnClickListener(this);
        ly_event_date.setOnClickListener(this);
        // Today in the device's default time zone, in the same yyyy-MM-dd text that schedule dates
        // are turned into, so it can sit in the same sorted picker list.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        currentDate = date;
        tv_event_date.setText(date);
        tv_event_type.setText(currentEventType);

        rl_venues_event = view.findViewById(R.id.rl_venues_event);
        lv_empty_view = view.findViewById(R.id.lv_empty_view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rl_venues_event.setLayoutManager(manager);
        // The lists are reset rather than recreated, so a new view always starts with only today
        // and 全部 before any schedule arrives.
        if (venuesEventModelDateList == null) {
            venuesEventModelDateList = new ArrayList<>();
        }
        venuesEventModelDateList.clear();
        venuesEventModelDateList.add(currentDate);

        if (venuesEventModelTypeList == null) {
            venuesEventModelTypeList = new ArrayList<>();
        }
        venuesEventModelTypeList.clear();
        venuesEventModelTypeList.add("全部");

        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        venuesEventModelList.clear();
        // The adapter starts on the empty model list; later redraws go through updateAdapter with
        // database query results.
        adapter = new VenuesEventAdapter(getActivity(), R.layout.item_venues_event_new, venuesEventModelList);
        adapter.setOnItemClickListener(this);
        rl_venues_event.setAdapter(adapter);
        //清空数据库，这个数据库用来存储列表筛选日期的数据
        DBManager.getInstance(getActivity()).deleteVenuesEvent();

    }


    /**
     * Starts the loading chain, passing the open id and the list app key to the venue list query.
     */
    @Override
    protected void onLazyLoad() {
        // 获取场馆列表
        presenter.getVenueList(MATCH_OPEN_ID, MATCH_LIST_APP_KEY_TEST);

    }

    @Override
    public void onClick(View v) {
        // Both branches build the same picker over their own choice list; picking a value redraws
        // the list from the database using both filters.
        if (v.getId() == R.id.ly_event_date) {
            //点击了赛事日期
            if (venuesEventModelDateList != null && venuesEventModelDateList.size() > 0) {
                SinglePicker<String> picker = new SinglePicker<>(getActivity(), venuesEventModelDateList);
                picker.setCanceledOnTouchOutside(false);

                // indexOf returns -1 when the current value is not in the list, so the picker then
                // falls back to the first entry.
                picker.setSelectedIndex(Math.max(0, venuesEventModelDateList.indexOf(currentDate)));
                //不允许循环滚动
                picker.setCycleDisable(true);
                picker.setDividerColor(getResources().getColor(R.color.colorDivideeLine));
                picker.setTopLineColor(getResources().getColor(R.color.colorDivideeLine));

                picker.setTextColor(getResources().getColor(R.color.colorTitle));

                picker.setCancelTextColor(getResources().getColor(R.color.colorTitle));
                picker.setPressedTextColor(getResources().getColor(R.color.colorContent));
                picker.setSubmitTextColor(getResources().getColor(R.color.colorTitle));
                picker.setTitleText(R.string.app_match_date);
                picker.setTitleTextColor(getResources().getColor(R.color.colorSubContent));

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Only the date changes; the sport filter stays as it was, and the rows
                        // come from the database, not from memory.
                        currentDate = item;
                        tv_event_date.setText(currentDate);
                        //添加了日期选择了
                        List<VenuesEventModel> list = DBManager.getInstance(getActivity())
                                .queryVenuesEventList(currentDate, currentEventType);
                        if (adapter != null) {
                            adapter.updateAdapter(list, true);
                            //这里要判断时候有数据
                            if (list != null && list.size() > 0) {
                                rl_venues_event.setVisibility(View.VISIBLE);
                                lv_empty_view.setVisibility(View.GONE);
                            } else {
                                rl_venues_event.setVisibility(View.GONE);
                                lv_empty_view.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
                picker.show();
            }
        } else if (v.getId() == R.id.ly_event_type) {
            //点击了赛事项目
            if (venuesEventModelTypeList != null && venuesEventModelTypeList.size() > 0) {
                SinglePicker<String> picker = new SinglePicker<>(getActivity(), venuesEventModelTypeList);
                picker.setCanceledOnTouchOutside(false);

                picker.setSelectedIndex(Math.max(0, venuesEventModelTypeList.indexOf(currentEventType)));
                //不允许循环滚动
                picker.setCycleDisable(true);
                picker.setDividerColor(getResources().getColor(R.color.colorDivideeLine));
                picker.setTopLineColor(getResources().getColor(R.color.colorDivideeLine));

                picker.setTextColor(getResources().getColor(R.color.colorTitle));

                picker.setCancelTextColor(getResources().getColor(R.color.colorTitle));
                picker.setPressedTextColor(getResources().getColor(R.color.colorContent));
                picker.setSubmitTextColor(getResources().getColor(R.color.colorTitle));
                picker.setTitleText(R.string.app_match_project);
                picker.setTitleTextColor(getResources().getColor(R.color.colorSubContent));

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Same redraw as the date picker, with the sport changed instead of the
                        // date.
                        currentEventType = item;
                        tv_event_type.setText(currentEventType);

                        List<VenuesEventModel> list = DBManager.getInstance(getActivity())
                                .queryVenuesEventList(currentDate, currentEventType);
                        if (adapter != null) {
                            adapter.updateAdapter(list, true);
                            //这里要判断时候有数据
                            if (list != null && list.size() > 0) {
                                rl_venues_event.setVisibility(View.VISIBLE);
                                lv_empty_view.setVisibility(View.GONE);
                            } else {
                                rl_venues_event.setVisibility(View.GONE);
                                lv_empty_view.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                });
                picker.show();
            }
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing opens while the list is empty. The chosen model goes to the details screen as a
        // Serializable extra.
        List<VenuesEventModel> datas = adapter.getDatas();
        if (datas != null && datas.size() > 0) {
            Intent intent = new Intent(getActivity(), VenuesEventDetailsActivity.class);
            // position is used directly as an index into the adapter's data, since the adapter is
            // set on the RecyclerView with no wrapper adding extra rows.
            VenuesEventModel venuesEventModel = datas.get(position);
            intent.putExtra("VenuesEventModel", (Serializable) venuesEventModel);
            // With CLEAR_TOP, if a details screen is already in the task, the activities above it
            // are finished first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Merges one batch's sports and dates into the picker lists, then resets the filters to the
     * latest date and the first sport. For example, with today in the list and a batch whose days
     * are two and five days ago, the sorted list ends with today, so today stays the default and
     * may show an empty list; a batch with a later day makes that later day the default.
     */
    private void setDefaultSelections(List<VenuesEventModel> venuesEventModelList) {
        //默认显示的数据，日期取最晚日期，项目取全部
        if (venuesEventModelList != null && venuesEventModelList.size() > 0) {
            //先去重
            List<String> eventTypeList = venuesEventModelList.stream()
                    .map(VenuesEventModel::getDisciplineName)
                    .distinct()
                    .filter(type -> !venuesEventModelTypeList.contains(type))
                    .collect(Collectors.toList());

            // These are the yyyy-MM-dd strings set in onScheduleVenueInfoSuccess.
            List<String> dateList = venuesEventModelList.stream()
                    .map(VenuesEventModel::getStartDateSelection)
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());

            venuesEventModelTypeList.addAll(eventTypeList);
            venuesEventModelDateList.addAll(dateList);

            // A second distinct and sorted pass is needed because new dates can repeat today or
            // days from earlier batches; the field is replaced by the new list, which the date
            // picker reads the next time it opens.
            List<String> list1 = venuesEventModelDateList.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());

            venuesEventModelDateList = list1;

            //设置默认日期
            if (venuesEventModelDateList != null && venuesEventModelDateList.size() > 0) {
                // The last entry is the latest day, since the list is sorted.
                currentDate = venuesEventModelDateList.get(venuesEventModelDateList.size() - 1);
                tv_event_date.setText(currentDate);
            }

            if (venuesEventModelTypeList != null && venuesEventModelTypeList.size() > 0) {
                // Index 0 is the 全部 added in initView, so the sport filter goes back to 全部 after
                // every batch.
                currentEventType = venuesEventModelTypeList.get(0);
                tv_event_type.setText(currentEventType);
            }
        }
    }

    /**
     * Runs once for each venue code requested, so one screen can receive several batches; each is
     * added to the database on top of the earlier ones, and the filters are reset each time.
     */
    @Override
    public void onScheduleVenueInfoSuccess(Object resultData) {
        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        // The callback's list is cast unchecked and replaces the field directly.
        venuesEventModelList = (List<VenuesEventModel>) resultData;
        if (venuesEventModelList.size() > 0) {
            // peek fills both display fields on each model in place, and the collected list holds
            // the same objects. A start time of 02:30 UTC gives 10:30 in the list text, and only
            // the day part is used for filtering.
            venuesEventModelList = venuesEventModelList.stream().peek(venuesEventModel -> {
                venuesEventModel.setStartDateShow(UTCToCST(venuesEventModel.getStartDate(), "yyyy-MM-dd HH:mm"));
                venuesEventModel.setStartDateSelection(UTCToCST(venuesEventModel.getStartDate(), "yyyy-MM-dd"));
            }).collect(Collectors.toList());
            //存入数据库
            DBManager.getInstance(getActivity()).insertVenuesEventList(venuesEventModelList);
            // Must run before the query below, so that the query uses the newly chosen date and
            // sport.
            setDefaultSelections(venuesEventModelList);//初始化筛选条件
            List<VenuesEventModel> list = DBManager.getInstance(getActivity())
                    .queryVenuesEventList(currentDate, currentEventType);
            adapter.updateAdapter(list, true);

            // Visibility is decided from what the adapter holds after the update.
            List<VenuesEventModel> datas = adapter.getDatas();
            if (datas != null && datas.size() > 0) {
                rl_venues_event.setVisibility(View.VISIBLE);
                lv_empty_view.setVisibility(View.GONE);
            } else {
                rl_venues_event.setVisibility(View.GONE);
                lv_empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty batch shows the empty view even if earlier batches had filled the list.
            rl_venues_event.setVisibility(View.GONE);
            lv_empty_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScheduleVenueInfoFail(AppBaseModel appBaseModel) {
        //有数据获取失败的情况，就展示空的页面
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the venues whose names fit this fragment's title and sends one schedule request for
     * each of them.
     */
    @Override
    public void onScheduleVenueListSuccess(Object resultData) {
        if (venuesEventModelListByInterface == null) {
            venuesEventModelListByInterface = new ArrayList<>();
        }
        venuesEventModelListByInterface.clear();
        // The result is cast unchecked to Gson maps.
        venuesEventModelListByInterface.addAll((List<LinkedTreeMap<String, Object>>) resultData);
        if (venuesEventModelListByInterface != null && venuesEventModelListByInterface.size() > 0) {
            for (LinkedTreeMap<String, Object> linkedTreeMap : venuesEventModelListByInterface) {
                // code stays empty unless one of the rules below matches, and an empty code sends
                // no request.
                String code = "";
                String name = (String) linkedTreeMap.get("name");
                // Fixed pairs map a title to a venue-name prefix where the venue is listed under
                // another name, and any other title needs an exact name match; the rules are
                // checked in order, so the first match decides. For example, the title 铜川体育馆 takes
                // any entry whose name starts with 铜川市体育馆.
                if (title.equals("西安奥体中心") && name.startsWith("西安奥体中心")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("西安城市运动公园场地") && name.startsWith("西安城市运动公园比赛场地")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("西安市城市运动公园体育馆") && name.startsWith("西安城市运动公园体育馆")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("铜川体育馆") && name.startsWith("铜川市体育馆")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("宝鸡职业技术学院足球场") && name.startsWith("宝鸡职业技术学院体育场")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("陕西省体育场") && name.startsWith("陕西省体育场副场")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals("西安体育学院一馆四场") && name.startsWith("西安体育学院")) {
                    code = (String) linkedTreeMap.get("code");
                } else if (title.equals(name)) {
                    code = (String) linkedTreeMap.get("code");
                }

                // Several entries can match one title, such as every name starting with 西安体育学院;
                // each sends its own request, and their results add up in the database.
                if (!TextUtils.isEmpty(code)) {
                    presenter.getScheduleVenueInfo(MATCH_OPEN_ID, MATCH_INFO_APP_KEY_TEST, code);
                }
            }
        }

    }

    @Override
    public void onScheduleVenueListFail(AppBaseModel appBaseModel) {
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }

    /*
       * 将 UTC 时间字符串加 8 小时后按指定格式输出
       */
    public String UTCToCST(String UTCStr, String dateFormat) {
        String result;
        try {
            // The input must start with the yyyy-MM-dd'T'HH:mm:ss.SSS form followed by a numeric
            // offset such as +0000; any other shape throws ParseException, and the method then
            // returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date date = sdf.parse(UTCStr);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(date);
            // Calendar.HOUR is the 12-hour field, but the calendar is lenient, so a value past 11
            // rolls forward. For example, 22:30 UTC has HOUR 10 in the afternoon; setting it to 18
            // gives 06:30 on the next day, which is the correct time eight hours later.
            calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 8);
            sdf = new SimpleDateFormat(dateFormat);
            // Formatting in UTC keeps the shifted fields as they are; formatting in the device
            // zone would shift them a second time.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = sdf.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
