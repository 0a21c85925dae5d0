/*
 * Plays a vertically paged list of videos passed in through the "videoList" and "position" extras.
 * Playback starts when the pager reports a page, and players are released when their page is
 * released, when their view detaches or when the activity pauses. On the last page it sends a
 * "next" broadcast, and items that arrive on the "next.refresh" action are appended to the list
 * given to the adapter, followed by a redraw. mCurrentPosition remembers the playing page so that
 * selecting it again does nothing, and player keeps the last started view so that onResume can
 * restore it.
 */
package com.ixlevik.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.listener.OnViewPagerListener;
import com.ixlevik.myapplication.video.TikTokRecyclerViewAdapter;
import com.ixlevik.myapplication.video.ViewPagerLayoutManager;
import com.ixlevik.myapplication.views.JzvdStdShowTitleAfterFullscreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：播放视频
 */
public class PlayVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_video;
    private ArrayList<HashMap<String, Object>> mWonderfulVideoDatas;
    private TikTokRecyclerViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private DynamicReceiver dynamicReceiver;
    private int position;

    /**
     * -1 means no page has been selected yet, so a first selection of page 0 still differs and
     * starts playback.
     */
    private int mCurrentPosition = -1;
    private JzvdStdShowTitleAfterFullscreen player;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        rv_video = findViewById(R.id.rv_video);
        findViewById(R.id.iv_video_back).setOnClickListener(this);
        position = getIntent().getIntExtra("position", 0);
        // Null when the extra is missing, and in that case DynamicReceiver drops every later
        // batch.
        mWonderfulVideoDatas = hashMaps(getIntent().getSerializableExtra("videoList"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ImmersionBar.with(this).titleBar(R.id.toolbar).transparentBar().init();
        initTitle();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.play.video.next.refresh");
        dynamicReceiver = new DynamicReceiver();
        // Not exported, so broadcasts from other apps do not reach this receiver. Unregistered in
        // onDestroy.
        registerReceiver(dynamicReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        mAdapter = new TikTokRecyclerViewAdapter(this, mWonderfulVideoDatas);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rv_video.setLayoutManager(mViewPagerLayoutManager);
        rv_video.setAdapter(mAdapter);
        // Jumps to the tapped item before the pager listener is attached.
        rv_video.scrollToPosition(position);

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                int position = 0;
                // Starts the player of the first attached child once the layout is ready;
                // mCurrentPosition is not updated here.
                autoPlayVideo(position);

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only releasing the page that is recorded as playing stops the players, so a
                // neighbouring page being released leaves the current video running.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // On the last page no video is started; instead the broadcast asks for the next
                // batch, which comes back through DynamicReceiver.
                if (isBottom) {
                    Intent intent = new Intent("com.android.play.video.next");
                    sendBroadcast(intent);
                } else {
                    if (mCurrentPosition == position) {
                        return;
                    }
                    autoPlayVideo(position);
                    mCurrentPosition = position;
                }
            }
        });
        rv_video.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Compares this view's data source with the URL of the globally current player, so
                // only detaching the view that owns the playing video can stop it.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // 全屏播放时不释放
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        initView();
    }

    /**
     * 播放第一页的视频
     */
    private void autoPlayVideo(int postion) {

        // Takes the player from the RecyclerView's first attached child and starts it; if there is
        // no child or no player, nothing starts.
        if (rv_video != null && rv_video.getChildAt(0) != null) {
            player = rv_video.getChildAt(0).findViewById(R.id.videoplayer);
            if (player != null) {
                player.startVideoAfterPreloading();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("12", "123");
        // Null until a page has started playing.
        if (player != null) {
            player.onResumeState();
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player library handled the press itself, for example by
        // leaving full screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released on pause, so onResume only restores the state of the last
        // started player.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(dynamicReceiver);
        super.onDestroy();
    }

    /**
     * 接收下一页的视频数据，并刷新
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.play.video.next.refresh".equals(intent.getAction())) {
                ArrayList currentLoadVideoList = hashMaps(intent.getSerializableExtra("currentLoadVideoList"));
                // If the incoming extra is missing or the activity started without a list, the
                // batch is ignored and nothing is redrawn.
                if (currentLoadVideoList == null || mWonderfulVideoDatas == null) {
                    return;
                }
                mWonderfulVideoDatas.addAll(currentLoadVideoList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
    }

    /**
     * The list's items as HashMaps. A list sent within the process still holds Gson's
     * LinkedTreeMaps, which only parcelling would have turned into HashMaps.
     */
    private static ArrayList<HashMap<String, Object>> hashMaps(Object list) {
        // Null passes through as null, and an empty list gives an empty list; each element must be
        // a Map, or the cast throws ClassCastException.
        if (list == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> maps = new ArrayList<>();
        for (Object item : (List<?>) list) {
            maps.add(new HashMap<>((Map<String, Object>) item));
        }
        return maps;
    }
}
