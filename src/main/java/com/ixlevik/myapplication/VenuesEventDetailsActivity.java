/*
 * Reads a venue event and two map coordinates from the launching Intent, fills a titled detail
 * screen from the event, and lists eight athletes built in code through SportManAdapter. onCreate
 * calls intView before initData because initData attaches the adapter to the RecyclerView that
 * intView looks up and gives a layout manager. Tapping the navigation icon hands both coordinates
 * and the venue name to RoutePlanActivity.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.ixlevik.myapplication.adapter.SportManAdapter;
import com.ixlevik.myapplication.model.SportManModel;
import com.ixlevik.myapplication.model.VenuesEventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one venue event passed under the "VenuesEventModel" extra, plus a vertical list of
 * athletes. The venue ("latLng") and the user's position ("currentLatLng") are the route's ends.
 */
public class VenuesEventDetailsActivity extends BaseOriginNewActivity implements View.OnClickListener {
    /*** 赛事开始时间 */
    private TextView tv_event_date;

    /*** 赛事地点 */
    private TextView tv_event_address;

    /** 地点导航跳转 */
    private ImageView tv_event_address_nav;

    /*** 赛事名称 */
    private TextView tv_event_name;

    /*** 赛事信息一 */
    private TextView tv_event_one;

    /*** 赛事信息二 */
    private TextView tv_event_other;

    /*** 运动员、球队 */
    private RecyclerView rv_sportmen_events;

    private ImageView iv_event;
    private ImageView iv_team1;
    private ImageView iv_team2;

    private List<SportManModel> sportManModelList;
    private SportManAdapter adapter;
    private VenuesEventModel venuesEventModel;
    /**
     * Both points are read once in intView and passed on unchanged in onClick; getParcelableExtra
     * gives null for a missing key, so either may be null here.
     */
    private LatLng latLng;
    private LatLng currentLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intView's findViewById lookups depend on the layout set here, so this call has to come
        // first.
        setContentLayout(R.layout.activity_event_details);
        intView();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    private void intView() {
        try {
            venuesEventModel = (VenuesEventModel) getIntent().getSerializableExtra("VenuesEventModel");
            latLng = getIntent().getParcelableExtra("latLng");
            currentLatLng = getIntent().getParcelableExtra("currentLatLng");
        } catch (Exception e) {
        }
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTv_rightVisibility(View.INVISIBLE);
        // The title falls back to "" when venueName is null.
        setTitle(venuesEventModel.getVenueName() != null ? venuesEventModel.getVenueName() : "");
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        // The back icon only closes this screen; nothing is returned to the caller.
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_team1 = findViewById(R.id.iv_team1);
        iv_team2 = findViewById(R.id.iv_team2);
        tv_event_address_nav = findViewById(R.id.tv_event_address_nav);
        tv_event_name = findViewById(R.id.tv_event_name);
        tv_event_one = findViewById(R.id.tv_event_one);
        tv_event_other = findViewById(R.id.tv_event_other);
        tv_event_date = findViewById(R.id.tv_event_date);
        tv_event_address = findViewById(R.id.tv_event_address);
        rv_sportmen_events = findViewById(R.id.rv_sportmen_events);

        tv_event_address_nav.setOnClickListener(this);
        // A LinearLayoutManager built with just a context lays items out vertically, one athlete
        // per row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_sportmen_events.setLayoutManager(manager);

        tv_event_name.setText(venuesEventModel.getEventName());
        tv_event_one.setText(venuesEventModel.getEntryName1());
        tv_event_other.setText(venuesEventModel.getEntryName2());
        // String.format turns a null argument into the text "null", so a missing venue name shows
        // as "地点：null" on the next line, unlike the title, which falls back to "".
        tv_event_date.setText(String.format("时间：%s", venuesEventModel.getStartDateShow()));
        tv_event_address.setText(String.format("地点：%s", venuesEventModel.getVenueName()));
    }

    private void initData() {
        // The list does not come from the event; all eight entries share the same team and sport,
        // so every event shows the same athletes.
        sportManModelList = new ArrayList<>();
        sportManModelList.add(new SportManModel("易建联", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("朱芳雨", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("孙悦", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("王仕鹏", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("郭艾伦", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("丁锦辉", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("王治郅", "广东大益队", "篮球"));
        sportManModelList.add(new SportManModel("陈江华", "广东大益队", "篮球"));
        // Each row is drawn with item_sportman_new, and the adapter gets the same list object that
        // was filled above.
        adapter = new SportManAdapter(this, R.layout.item_sportman_new, sportManModelList);
        rv_sportmen_events.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The icon is the only view given this listener, but checking the id keeps other views
        // that may share it later from opening the route screen.
        if (v.getId() == R.id.tv_event_address_nav) {
            Intent intent = new Intent(this, RoutePlanActivity.class);
            // currentLatLng becomes the route start and latLng the end, and the venue name is sent
            // as the destination label under "endAddress".
            intent.putExtra("planNodeStart", currentLatLng);
            intent.putExtra("planNodeEnd", latLng);
            intent.putExtra("endAddress", venuesEventModel.getVenueName());
            startActivity(intent);
        }
    }
}
