/*
 * Shows one of three market resources, picked by the "id" extra, as a title, a picture and a text
 * taken from three parallel arrays at the same index.
 */
package com.ixlevik.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.ixlevik.myapplication.R;

/**
 * One resource of the market channel (MarketFragment's three pictures): "id" 1 the Shaanxi
 * resources, 2 the event resources, 3 the market resources; its picture and text under a title.
 */
public class MarketActivity extends BaseOriginNewActivity {
    /**
     * TITLES, PICTURES and TEXTS must keep the same length and order, since one index reads all
     * three.
     */
    private static final int[] TITLES = {R.string.articles_market_1, R.string.articles_market_2, R.string.articles_market_3};
    private static final int[] PICTURES = {R.drawable.market_resources_1, R.drawable.market_resources_2, R.drawable.market_resources_3};
    private static final int[] TEXTS = {R.string.articles_market_1_text, R.string.articles_market_2_text, R.string.articles_market_3_text};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_market);
        // Clamps the extra to 1..3 before turning it into an index, so no id can index outside the
        // arrays: a missing extra gives 1 and index 0, 5 gives 3 and index 2, and -2 gives 1 and
        // index 0.
        int index = Math.max(1, Math.min(3, getIntent().getIntExtra("id", 1))) - 1;
        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitle(getString(TITLES[index]));
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ImageView) findViewById(R.id.iv_market_resources)).setImageResource(PICTURES[index]);
        ((TextView) findViewById(R.id.tv_market_resources)).setText(TEXTS[index]);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }
}
