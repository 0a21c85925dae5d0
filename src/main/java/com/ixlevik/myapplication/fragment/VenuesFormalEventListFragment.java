/*
 * Shows the competition events held at one venue, filtered by a date and a discipline chosen from
 * two pickers. Loading is lazy: the presenter first returns a list of venues as raw maps, the
 * fragment keeps the codes whose names match the title it was given, and it asks the presenter for
 * each code's schedule. Each schedule that arrives gets its start time converted to local time, is
 * stored through DBManager, and widens the picker options. The rows shown always come back from a
 * DBManager query on the current date and type, never straight from the network result.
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
import java.util.stream.Collectors;

/**
 * Acts as the presenter's view callback, the row click and load-more listener, and the click
 * handler for the two filter bars.
 */
public class VenuesFormalEventListFragment  extends BaseMvpNewFragment<VenuesMatchPresenter> implements MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener, View.OnClickListener, VenuesMatchView {
    /**
     * title decides which venues' schedules get requested in onScheduleVenueListSuccess.
     */
    private  String id,title;
    private FrameLayout lv_empty_view;
    private LinearLayout ly_event_type;
    private LinearLayout ly_event_date;
    private TextView tv_event_type;
    private TextView tv_event_date;
    private RecyclerView rl_venues_event;
    private List<VenuesEventModel> venuesEventModelList;
    private VenuesEventAdapter  adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private LatLng latLng;
    private LatLng currentLatLng;
    /**
     * Starts as the same entry that initView puts first in the type list, so the first query and
     * the type picker agree before any data loads.
     */
    private String currentEventType = "全部";
    private String  currentDate;
    /**
     * Picker options, grown by setDefaultSelections on each schedule load; the date list holds
     * yyyy-MM-dd strings.
     */
    private List<String> venuesEventModelTypeList;
    private List<String> venuesEventModelDateList;
    public static final String MATCH_INFO_APP_KEY_RELEASE = "YOUR_MATCH_INFO_APP_KEY";
    /**
     * Raw venue entries as parsed into Gson maps; only the "name" and "code" keys are read.
     */
    private List<LinkedTreeMap<String, Object>> venuesEventModelListByInterface;
    public static final String MATCH_LIST_APP_KEY_RELEASE = "YOUR_MATCH_LIST_APP_KEY";
    public static final String MATCH_OPEN_ID = "YOUR_MATCH_OPEN_ID";


    /**
     * The bundle keys written here must match the ones read back in onCreate; both positions are
     * passed on unchanged to the details screen.
     */
    public static VenuesFormalEventListFragment newInstance(String id,String title,LatLng latLng,LatLng currentLatLng) {
        Bundle bundle = new Bundle();
        VenuesFormalEventListFragment fragment = new VenuesFormalEventListFragment();
        bundle.putString("id", id);
        bundle.putParcelable("latLng", latLng);
        bundle.putParcelable("currentLatLng", currentLatLng);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_event_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading arguments is swallowed, so the fields stay null if the
        // fragment was created without newInstance.
        try {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            latLng = getArguments().getParcelable("latLng");
            currentLatLng = getArguments().getParcelable("currentLatLng");
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView(View view) {
        ly_event_type = view.findViewById(R.id.ly_event_type);
        ly_event_date = view.findViewById(R.id.ly_event_date);
        tv_event_type = view.findViewById(R.id.tv_event_type);
        tv_event_date = view.findViewById(R.id.tv_event_date);
        ly_event_type.setOnClickListener(this);
        ly_event_date.setOnClickListener(this);
        // Uses the same yyyy-MM-dd pattern as StartDateSelection, so today's date can be used
        // directly as a database query key.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_event_date.setText(currentDate);
        tv_event_type.setText(currentEventType);
        if (venuesEventModelDateList == null) {
            venuesEventModelDateList = new ArrayList<>();
        }
        venuesEventModelDateList.clear();
        if (venuesEventModelTypeList == null) {
            venuesEventModelTypeList = new ArrayList<>();
        }
        venuesEventModelTypeList.clear();
        // The type list is rebuilt with its first entry fixed, which setDefaultSelections later
        // relies on when it resets the type to index 0.
        venuesEventModelTypeList.add("全部");
        rl_venues_event = view.findViewById(R.id.rl_venues_event);
        lv_empty_view = view.findViewById(R.id.lv_empty_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //线性布局
        rl_venues_event.setLayoutManager(linearLayoutManager);
        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        venuesEventModelList.clear();
        // The adapter starts on this list, but later data reaches it through updateAdapter with
        // query results instead.
        adapter = new VenuesEventAdapter(getActivity(), R.layout.item_venues_event_new, venuesEventModelList);
        adapter.setOnItemClickListener(this);
        rl_venues_event.setAdapter(adapter);

        // Clears stored events before any load so that queries only see schedules fetched after
        // this view was built.
        DBManager.getInstance(getActivity()).deleteVenuesEvent();

    }

    @Override
    protected VenuesMatchPresenter createPresenter() {
        return new VenuesMatchPresenter(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {
        // Starts the two-stage load: this venue list request is answered by
        // onScheduleVenueListSuccess, which then requests each schedule.
        presenter.getVenueList(MATCH_OPEN_ID, MATCH_LIST_APP_KEY_RELEASE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_event_date) {
            // Nothing happens on tap until a schedule load has filled the date options.
            if (venuesEventModelDateList != null && venuesEventModelDateList.size() > 0) {
                /**
                 * 选时间
                 */
                SinglePicker<String> picker = new SinglePicker<>(getActivity(), venuesEventModelDateList);
                picker.setCanceledOnTouchOutside(false);
                // Index 0 is the earliest date, because setDefaultSelections keeps the list
                // sorted.
                picker.setSelectedIndex(0);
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
                        currentDate = item;
                        tv_event_date.setText(currentDate);
                        // Re-queries with the new date and the type already chosen, so both
                        // filters always apply together.
                        List<VenuesEventModel> venuesEventModelListTemp = DBManager.getInstance(getActivity()).queryVenuesEventList(currentDate, currentEventType);
                        if (adapter != null) {
                            adapter.updateAdapter(venuesEventModelListTemp, true);
                            if (venuesEventModelListTemp != null && venuesEventModelListTemp.size() > 0) {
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
            if (venuesEventModelTypeList != null && venuesEventModelTypeList.size() > 0) {
                /**
                 *
                 * 选项目
                 */
                SinglePicker<String> picker = new SinglePicker<>(getActivity(), venuesEventModelTypeList);
                picker.setCanceledOnTouchOutside(false);
                // indexOf gives -1 when the current type is not an option, and Math.max turns that
                // into 0.
                picker.setSelectedIndex(Math.max(0, venuesEventModelTypeList.indexOf(currentEventType)));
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
                        currentEventType = item;
                        tv_event_type.setText(currentEventType);
                        List<VenuesEventModel> venuesEventModelListTemp = DBManager.getInstance(getActivity()).queryVenuesEventList(currentDate, currentEventType);
                        if (adapter != null) {
                            adapter.updateAdapter(venuesEventModelListTemp, true);
                            if (venuesEventModelListTemp != null && venuesEventModelListTemp.size() > 0) {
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
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // This guard reads the field, while the row itself is taken from the adapter's filtered
        // data.
        if (venuesEventModelList != null && venuesEventModelList.size() > 0) {
            Intent intent = new Intent(getActivity(), VenuesEventDetailsActivity.class);
            // The row of the list shown (the adapter holds the date and type filtered events).
            intent.putExtra("VenuesEventModel", (Serializable) adapter.getDatas().get(position));
            intent.putExtra("latLng", latLng);
            intent.putExtra("currentLatLng", currentLatLng);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    public void onScheduleVenueInfoSuccess(Object bean) {

        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        venuesEventModelList.clear();
        // Replaces the field with the presenter's list, so bean must be a List of VenuesEventModel
        // or the cast fails when elements are read.
        venuesEventModelList = (List<VenuesEventModel>) bean;
        if (venuesEventModelList.size() > 0) {
            // peek updates each model in place: a display string with the time, and a yyyy-MM-dd
            // key that the date filter matches against.
            venuesEventModelList = venuesEventModelList.stream().peek(vem -> {
                vem.setStartDateShow(UTCToCST(vem.getStartDate(), "yyyy-MM-dd HH:mm"));
                vem.setStartDateSelection(UTCToCST(vem.getStartDate(), "yyyy-MM-dd"));
            }).collect(Collectors.toList());
            // Several matching venues can each call back here, so the store builds up across calls
            // while the pickers merge their options.
            DBManager.getInstance(getActivity()).insertVenuesEventList(venuesEventModelList);
            setDefaultSelections(venuesEventModelList);
            // Rows come from the database rather than from this batch, so events stored by earlier
            // callbacks for the same filters show up as well.
            List<VenuesEventModel> venuesEventModelListTemp = DBManager.getInstance(getActivity()).queryVenuesEventList(currentDate, currentEventType);
            adapter.updateAdapter(venuesEventModelListTemp, true);
            List<VenuesEventModel> venuesEventModelListTemp2 = adapter.getDatas();
            if (venuesEventModelListTemp2 != null && venuesEventModelListTemp2.size() > 0) {
                rl_venues_event.setVisibility(View.VISIBLE);
                lv_empty_view.setVisibility(View.GONE);
            } else {
                rl_venues_event.setVisibility(View.GONE);
                lv_empty_view.setVisibility(View.VISIBLE);
            }

        } else {
            rl_venues_event.setVisibility(View.GONE);
            lv_empty_view.setVisibility(View.VISIBLE);
        }

    }

    private void setDefaultSelections(List<VenuesEventModel> venuesEventModelList) {
        if (venuesEventModelList != null && venuesEventModelList.size() > 0) {
            // Types keep the order in which they first appear, while dates are sorted.
            List<String> venuesEventModelTypeListTemp = venuesEventModelList.stream().map(VenuesEventModel::getDisciplineName).distinct().collect(Collectors.toList());
            List<String> venuesEventModelDateListTemp = venuesEventModelList.stream().map(VenuesEventModel::getStartDateSelection).distinct().sorted().collect(Collectors.toList());

            // Entries from earlier loads are kept. Only entries not already in the list are added.
            venuesEventModelTypeList.addAll(venuesEventModelTypeListTemp.stream().filter(s -> !venuesEventModelTypeList.contains(s)).collect(Collectors.toList()));

            venuesEventModelDateList.addAll(venuesEventModelDateListTemp.stream().filter(s -> !venuesEventModelDateList.contains(s)).collect(Collectors.toList()));
            //时间排序
            venuesEventModelDateList = venuesEventModelDateList.stream().sorted().collect(Collectors.toList());
            if (venuesEventModelDateList != null && venuesEventModelDateList.size() > 0) {
                // The date filter goes back to today, not to a date found in the data, so the list
                // is empty on days with no events.
                currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                tv_event_date.setText(currentDate);
            }
            if (venuesEventModelTypeList != null && venuesEventModelTypeList.size() > 0) {
                // Index 0 is the entry added in initView, so every load resets the type filter to
                // that first entry.
                currentEventType = venuesEventModelTypeList.get(0);
                tv_event_type.setText(currentEventType);
            }
        }
    }


    @Override
    public void onScheduleVenueInfoFail(AppBaseModel bean) {
        // Failure only swaps the list for the empty view and keeps any rows loaded before.
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScheduleVenueListSuccess(Object bean) {
        if (venuesEventModelListByInterface == null) {
            venuesEventModelListByInterface = new ArrayList<>();
        }
        venuesEventModelListByInterface.clear();
        // bean must be a list of Gson maps; the earlier contents are cleared first so only this
        // response is scanned.
        venuesEventModelListByInterface.addAll((List<LinkedTreeMap<String, Object>>) bean);
        if (venuesEventModelListByInterface.size() > 0) {
            for (LinkedTreeMap<String, Object> vem : venuesEventModelListByInterface) {
                String name = (String) vem.get("name");
                String code = "";
                // For nine titles a venue name only has to start with a given prefix, which may
                // differ from the title itself; every other title needs an exact name match.
                if (title.equals("西安奥体中心") && name.startsWith("西安奥体中心")) {
                    code = (String) vem.get("code");
                } else if (title.equals("铜川体育馆") && name.startsWith("铜川市体育馆")) {
                    code = (String) vem.get("code");
                } else if (title.equals("宝鸡职业技术学院足球场") && name.startsWith("宝鸡职业技术学院体育场")) {
                    code = (String) vem.get("code");
                } else if (title.equals("陕西省体育场") && name.startsWith("陕西省体育场")) {
                    code = (String) vem.get("code");
                } else if (title.equals("西安体育学院一馆四场") && name.startsWith("西安体育学院")) {
                    code = (String) vem.get("code");
                } else if (title.equals("西安中学体育馆") && name.startsWith("西安中学")) {
                    code = (String) vem.get("code");
                } else if (title.equals("渭南师范学院篮球馆") && name.startsWith("渭南师范学院")) {
                    code = (String) vem.get("code");
                } else if (title.equals("西安马拉松场地") && name.startsWith("西安市马拉松场地")) {
                    code = (String) vem.get("code");
                } else if (title.equals("黄陵国家森林公园山地自行车场地") && name.startsWith("延安黄陵国家森林公园山地自行车场地")) {
                    code = (String) vem.get("code");
                } else {
                    if (title.equals(name)) {
                        code = (String) vem.get("code");
                    }
                }
                // Venues without a match are skipped, while each match sends its own schedule
                // request, so several prefix matches produce several onScheduleVenueInfoSuccess
                // calls.
                if (TextUtils.isEmpty(code)) {
                    continue;
                } else {
                    presenter.getScheduleVenueInfo(MATCH_OPEN_ID, MATCH_INFO_APP_KEY_RELEASE, code);
                }

            }
        }
    }

    // 获取时间：UTC时间转换成本地时区时间
    public String UTCToCST(String UTCStr, String format) {
        String targetDate = "";
        Date UTCDate = null;
        // The input must carry milliseconds and a numeric zone offset, for example
        // 10:00:00.000+0000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");// 输入UTC时间格式
        try {
            UTCDate = sdf.parse(UTCStr);
            Calendar cal = Calendar.getInstance();
            // The parsed Date is an absolute instant, so formatting it with the default zone gives
            // local time: 10:00 at +0000 becomes 18:00 on a device set to UTC+8.
            cal.setTime(UTCDate);
            cal.set(Calendar.HOUR, cal.get(Calendar.HOUR));
            sdf = new SimpleDateFormat(format);// 输出时间格式
            targetDate = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetDate;
    }

    @Override
    public void onScheduleVenueListFail(AppBaseModel bean) {
        // The same as a failed schedule load: the empty view is shown and no schedule is
        // requested.
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }
}
