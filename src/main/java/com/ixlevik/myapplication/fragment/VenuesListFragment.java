/*
 * Shows the venue events for one venue, loaded in two stages through VenuesMatchPresenter.
 * onLazyLoad asks for the full venue list, and onScheduleVenueListSuccess picks the entries whose
 * name matches this fragment's title. For each match it requests that venue's details, and each
 * onScheduleVenueInfoSuccess appends its models to venuesEventModelList and refreshes the adapter.
 * The tab index passed to newInstance picks the RELEASE keys for tab 0 and the TEST keys
 * otherwise. Failure callbacks and empty results hide the list and show the empty view.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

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
import com.ixlevik.myapplication.model.VenuesEventModel;
import com.ixlevik.myapplication.mvp.persenter.VenuesMatchPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :场馆列表
 */
public class VenuesListFragment extends BaseMvpNewFragment<VenuesMatchPresenter> implements MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener, VenuesMatchView {

    /**
     * App keys for the venue-detail request; onScheduleVenueListSuccess sends the RELEASE key when
     * currentTab is 0 and the TEST key for any other tab.
     */
    public static final String MATCH_INFO_APP_KEY_RELEASE = "YOUR_MATCH_INFO_APP_KEY_RELEASE";
    public static final String MATCH_INFO_APP_KEY_TEST = "YOUR_MATCH_INFO_APP_KEY_TEST";

    /**
     * App keys for the venue-list request, chosen by currentTab in onLazyLoad the same way as the
     * detail keys.
     */
    public static final String MATCH_LIST_APP_KEY_RELEASE = "YOUR_MATCH_LIST_APP_KEY_RELEASE";
    public static final String MATCH_LIST_APP_KEY_TEST = "YOUR_MATCH_LIST_APP_KEY_TEST";

    public static final String MATCH_OPEN_ID = "YOUR_MATCH_OPEN_ID";

    /**
     * The bundle keys written here must match the ones onCreate reads back; title decides which
     * venue-list entries are kept.
     */
    public static VenuesListFragment newInstance(int currentTab, String id, String title, LatLng latLng, LatLng currentLatLng) {
        Bundle args = new Bundle();
        VenuesListFragment fragment = new VenuesListFragment();
        args.putInt("currentTab", currentTab);
        args.putString("id", id);
        args.putParcelable("latLng", latLng);
        args.putParcelable("currentLatLng", currentLatLng);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView rl_venues_event;
    /**
     * Backs the adapter and onItemClick; each venue-list response replaces it with a new empty
     * list, and detail responses then grow it.
     */
    private List<VenuesEventModel> venuesEventModelList;
    private VenuesEventAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private int currentTab;
    private String id;
    private String title;
    private LatLng latLng;
    private LatLng currentLatLng;
    private FrameLayout lv_empty_view;
    /**
     * Raw venue-list entries as untyped maps, read through their "name" and "code" keys.
     */
    private List<LinkedTreeMap<String, Object>> venuesEventModelListByInterface;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_event_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments bundle is missing, the exception is swallowed and the fields keep their
        // defaults: tab 0, with null id, title and coordinates.
        try {
            currentTab = getArguments().getInt("currentTab");
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            latLng = (LatLng) getArguments().getParcelable("latLng");
            currentLatLng = (LatLng) getArguments().getParcelable("currentLatLng");
        } catch (Exception e) {

        }

    }

    @Override
    protected void initView(View mRootView) {
        rl_venues_event = (RecyclerView) mRootView.findViewById(R.id.rl_venues_event);
        lv_empty_view = (FrameLayout) mRootView.findViewById(R.id.lv_empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rl_venues_event.setLayoutManager(layoutManager);

        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        // Starts each view creation with an empty list, so the adapter shows nothing until detail
        // responses arrive.
        venuesEventModelList.clear();
        adapter = new VenuesEventAdapter(getActivity(), R.layout.item_venues_event_new, venuesEventModelList);
        adapter.setOnItemClickListener(this);
        rl_venues_event.setAdapter(adapter);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected VenuesMatchPresenter createPresenter() {
        return new VenuesMatchPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        // Only the list key changes with the tab; the open id is the same for both.
        if (currentTab == 0) {
            presenter.getVenueList(MATCH_OPEN_ID, MATCH_LIST_APP_KEY_RELEASE);//数据更新
        } else {
            presenter.getVenueList(MATCH_OPEN_ID, MATCH_LIST_APP_KEY_TEST);//数据更新
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the current venuesEventModelList, which is the same list last passed to
        // updateAdapter, so rows and models line up.
        if (venuesEventModelList != null && venuesEventModelList.size() > 0) {
            Intent intent = new Intent(getActivity(), VenuesEventDetailsActivity.class);
            intent.putExtra("VenuesEventModel", venuesEventModelList.get(position));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onScheduleVenueInfoSuccess(Object data) {
        if (venuesEventModelList == null) {
            venuesEventModelList = new ArrayList<>();
        }
        // Appends to a copy, so results from several detail requests build up. For example, if two
        // venues match and return 4 and then 2 models, the list holds 4 and then 6.
        List<VenuesEventModel> merged = new ArrayList<>(venuesEventModelList);
        merged.addAll((List<VenuesEventModel>) data);
        venuesEventModelList = merged;
        // The empty check runs on the merged total, so an empty detail response still leaves
        // earlier results visible.
        if (venuesEventModelList.size() > 0) {
            rl_venues_event.setVisibility(View.VISIBLE);
            lv_empty_view.setVisibility(View.GONE);
            adapter.updateAdapter(venuesEventModelList, true);
        } else {
            rl_venues_event.setVisibility(View.GONE);
            lv_empty_view.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onScheduleVenueInfoFail(AppBaseModel appBaseModel) {
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScheduleVenueListSuccess(Object data) {
        if (venuesEventModelListByInterface == null) {
            venuesEventModelListByInterface = new ArrayList<>();
        }
        venuesEventModelListByInterface.clear();
        venuesEventModelListByInterface.addAll((List<LinkedTreeMap<String, Object>>) data);
        // Resets the accumulated models before new detail requests go out, so results from a
        // previous list load are not mixed in.
        venuesEventModelList = new ArrayList<>();
        boolean requested = false;
        if (venuesEventModelListByInterface.size() > 0) {
            for (LinkedTreeMap<String, Object> item : venuesEventModelListByInterface) {
                String code = "";
                String name = (String) item.get("name");
                // Some titles differ from the names the service returns, so each known title is
                // paired with a name prefix; the first matching branch supplies the code.
                if (title.equals("西安奥体中心") && name.startsWith("西安奥体中心")) {
                    code = (String) item.get("code");
                } else if (title.equals("西安城市运动公园场地") && name.startsWith("西安城市运动公园比赛场地")) {
                    code = (String) item.get("code");
                } else if (title.equals("西安市城市运动公园体育馆") && name.startsWith("西安城市运动公园体育馆")) {
                    code = (String) item.get("code");
                } else if (title.equals("铜川体育馆") && name.startsWith("铜川市体育馆")) {
                    code = (String) item.get("code");
                } else if (title.equals("宝鸡职业技术学院足球场") && name.startsWith("宝鸡职业技术学院体育场")) {
                    code = (String) item.get("code");
                } else if (title.equals("陕西省体育场") && name.startsWith("陕西省体育场副场")) {
                    code = (String) item.get("code");
                } else if (title.equals("西安体育学院一馆四场") && name.startsWith("西安体育学院")) {
                    code = (String) item.get("code");
                } else if (title.equals(name)) {
                    code = (String) item.get("code");
                }

                // TextUtils.isEmpty also treats a missing (null) code as no match, so no detail
                // request is made for it.
                if (!TextUtils.isEmpty(code)) {
                    requested = true;
                    if (currentTab == 0) {
                        presenter.getScheduleVenueInfo(MATCH_OPEN_ID, MATCH_INFO_APP_KEY_RELEASE, code);//场馆详情
                    } else {
                        presenter.getScheduleVenueInfo(MATCH_OPEN_ID, MATCH_INFO_APP_KEY_TEST, code);//场馆详情
                    }
                }

            }

        }
        // If no entry matched, or the list was empty, no detail callback will arrive, so the empty
        // view is shown at once.
        if (!requested) {
            rl_venues_event.setVisibility(View.GONE);
            lv_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScheduleVenueListFail(AppBaseModel appBaseModel) {
        rl_venues_event.setVisibility(View.GONE);
        lv_empty_view.setVisibility(View.VISIBLE);
    }
}
