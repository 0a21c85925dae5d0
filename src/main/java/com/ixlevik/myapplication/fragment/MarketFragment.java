/*
 * Shows a market list with pull-to-refresh and load-more, plus three image buttons that open
 * MarketActivity. initView finds the views and wires the listeners. onLazyLoad empties the shared
 * list, binds a MarketAdapter through initMarket and asks MessagePresenter.getCountList for the
 * first page. onRefresh and onLoadMore send the same request with a flag set. onPreparationSuccess
 * is the only callback here that fills the list, and it uses those flags to replace or append rows
 * and stop the right spinner.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.activity.MarketActivity;
import com.ixlevik.myapplication.adapter.MarketAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class MarketFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    private ImageView iv_event_resoureces;
    private ImageView iv_resoureces;
    private ImageView iv_shanxi_resources;
    private RecyclerView mMarketRecyclerview;
    private MarketAdapter marketAdapter;
    /**
     * Shared with marketAdapter through setList in initMarket; the callbacks change it in place so
     * that notifyDataSetChanged shows the change.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mMarketData;
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    /**
     * Held alongside first as paging state, but no request here reads it.
     */
    private int count = 4;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView(View view) {
        mMarketRecyclerview = (RecyclerView) view.findViewById(R.id.market_recyclerview);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        iv_event_resoureces = (ImageView) view.findViewById(R.id.iv_event_resources);
        iv_resoureces = (ImageView) view.findViewById(R.id.iv_resoureces);
        iv_shanxi_resources = (ImageView) view.findViewById(R.id.iv_shanxi_resources);
        // Each of the three images opens MarketActivity with a different int extra under "id":
        // this one sends 3, the next 2 and the last 1.
        iv_resoureces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MarketActivity.class);
                intent.putExtra("id", 3);
                startActivity(intent);
            }
        });
        iv_event_resoureces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MarketActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
            }
        });
        iv_shanxi_resources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MarketActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        if (mMarketData == null) {
            mMarketData = new ArrayList<>();
        }
        mMarketData.clear();
        // Must run before the request is sent, because onPreparationSuccess calls
        // marketAdapter.notifyDataSetChanged and needs the adapter to exist.
        initMarket();
        presenter.getCountList("164", "10", "4", "0",
                "0");
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("164", "10", "4", "0",
                "0");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Raises a page counter, but the request below uses the list size, not this counter.
        first++;
        // The last argument is the current row count as a string: with 8 rows shown it sends "8".
        presenter.getCountList("164", "10", "4", "0",
                mMarketData.size() + "");
    }

    @Override
    public void onMessageSuccess(Object messageData) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // Unchecked cast: any result that is not a list of Gson maps throws ClassCastException
        // here.
        ArrayList<LinkedTreeMap<String, Object>> preparationData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (preparationData.size() != 0) {
            // When refreshing, old rows are dropped only after a non-empty result arrives, so an
            // empty refresh keeps what is already shown.
            if (isRefresh) {
                mMarketData.clear();
            }
            mMarketData.addAll(preparationData);
            marketAdapter.notifyDataSetChanged();
        } else {
            // Any empty result only shows a toast; the spinner handling below still runs.
            ToastUtils.showShortSafe("暂无更多数据");
        }
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }
        // Each flag is checked separately, so a result stops the spinner of whichever gesture is
        // pending and resets its flag.
        if (isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    /**
     * Creates a new adapter on each lazy load and points it at mMarketData, so every later change
     * to that list reaches the screen through notifyDataSetChanged.
     */
    private void initMarket() {
        marketAdapter = new MarketAdapter(getContext());
        marketAdapter.setList(mMarketData);
        mMarketRecyclerview.setAdapter(marketAdapter);
        mMarketRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
}
