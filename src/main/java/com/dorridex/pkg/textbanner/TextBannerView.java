/*
 * Holds a ViewFlipper with one TextView per string and turns it with a main-thread Handler that
 * reposts one Runnable every INTERVAL ms while turning is started. isStarted records whether
 * turning is wanted, apart from whether a post is pending, so detaching drops the post and
 * attaching again restores it. The flipper's in and out animations slide the next line up from
 * below while the current one leaves upward.
 */
package com.dorridex.pkg.textbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮播: shows one line of text at a time and, once started, slides to the next line every
 * few seconds. A tap on a line reports its text and position.
 */
public class TextBannerView extends FrameLayout {

    /**
     * Both in milliseconds: a turn every 3000 ms with a 500 ms slide, so each line rests for about
     * 2.5 s.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIMATION_DURATION = 500;

    private final ViewFlipper mViewFlipper;
    /**
     * Bound to the main looper, so the Runnable runs on the UI thread, where showNext may change
     * the views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    private boolean isStarted;

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one line there is nothing to turn to, but the Runnable still reposts,
            // so turning starts once setDatas supplies more lines.
            if (mDatas.size() > 1) {
                mViewFlipper.showNext();
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        // Y moves from 1 to 0 of the line's own height: the new line enters from below.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_DURATION);
        // Y moves from 0 to -1 of its own height: the old line leaves upward.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIMATION_DURATION);
        mViewFlipper.setInAnimation(in);
        mViewFlipper.setOutAnimation(out);
        addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the lines; the first one shows. */
    public void setDatas(List<String> datas) {
        // The caller's list is copied, so changing it later alters neither the shown lines nor the
        // click results; null leaves no lines.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // A final copy for the anonymous listener, so each line reports its own index rather
            // than the loop's last value.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(mDatas.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reads mDatas at click time; it matches the views because setDatas
                        // rebuilds both together.
                        mListener.onItemClick(mDatas.get(position), position);
                    }
                }
            });
            mViewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /** Starts turning the lines; calling it again while started changes nothing. */
    public void startViewAnimator() {
        // The flag keeps a second call from posting a second Runnable, which would turn the lines
        // twice per interval.
        if (!isStarted) {
            isStarted = true;
            mHandler.postDelayed(mNextRunnable, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        // Clearing the flag also stops onAttachedToWindow from restarting the turns.
        isStarted = false;
        mHandler.removeCallbacks(mNextRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            // Removing first matters when startViewAnimator ran before the view was attached: its
            // post is still pending and would otherwise run alongside the new one.
            mHandler.removeCallbacks(mNextRunnable);
            mHandler.postDelayed(mNextRunnable, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending turn would otherwise keep the view alive after its screen is gone; it
        // resumes when the view is back on screen.
        mHandler.removeCallbacks(mNextRunnable);
        super.onDetachedFromWindow();
    }
}
