/*
 * Lets the user pick one sport from a grid and returns the choice to the screen that started this
 * one for a result. selections and tags are parallel arrays of 35 entries each. The tapped
 * position picks the display name and its tag, which go back as the title and event extras.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.ixlevik.myapplication.adapter.EventSelectionsAdapter;

import java.util.Arrays;
import java.util.List;

public class EventSelectionsActivity extends BaseOriginNewActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    String[] selections = {"足球", "游泳", "田径", "羽毛球", "篮球", "自行车", "击剑", "拳击", "皮划艇", "马术", "高尔夫球", "体操", "手球", "曲棍球", "柔道",
            "冲浪", "武术", "现代五项", "赛艇", "橄榄球", "帆船", "射击", "射箭", "乒乓球", "跆拳道", "网球", "铁人三项", "排球", "举重", "摔跤", "棒球", "垒球",
            "空手道", "滑板", "攀岩"};
    /**
     * Must stay index-aligned with selections: for example, position 0 returns title 足球 with event
     * zuq. Adding a sport means adding to both arrays at the same index.
     */
    String[] tags = {"zuq", "youy", "tianj", "yumq", "lanq", "zixc", "jij", "quanj", "piht", "mas", "gaoef", "tic", "shouq", "qugq", "roud", "chongl", "wus",
            "xiandwx", "sait", "ganlq", "fanc", "shej1", "shej2", "pinbq", "taiqd", "wangq", "tiersx", "paiq", "juz", "shuaij", "bangq", "leiq", "kongsd", "huab", "pany"};
    private GridView gv_events_selections = null;
    private List<String> eventSelections = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_event_selections);
        setTitle("竞赛筛选");
        setIv_left(R.drawable.ic_white_close);
        setIv_rightVisibility(View.INVISIBLE);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);

        //事件监听
        getIv_left().setOnClickListener(this);

        //数据集初始化
        this.eventSelections = Arrays.asList(selections);

        //初始化视图
        gv_events_selections = (GridView) findViewById(R.id.gv_events_selections);
        gv_events_selections.setAdapter(new EventSelectionsAdapter(this, eventSelections));

        //事件
        gv_events_selections.setOnItemClickListener(this);
    }


    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            // -1 is RESULT_OK, sent here without a data Intent, so the caller gets OK with null
            // data when the close icon is used.
            setResult(-1);
            finish();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //回传数据
        Intent intent = new Intent(EventSelectionsActivity.this, NationalGamesVenuesActivity.class);
        // The Intent names NationalGamesVenuesActivity but only carries the result back through
        // setResult; nothing is started. An empty list would yield an empty title.
        intent.putExtra("title", this.eventSelections != null && this.eventSelections.size() > 0 ? this.eventSelections.get(position) : "");
        intent.putExtra("event", this.tags[position]);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(-1);
        finish();
    }
}
