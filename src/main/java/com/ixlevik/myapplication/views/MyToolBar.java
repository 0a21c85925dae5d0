/*
 * Adds an inflated custom layout to the Toolbar with a title, a left icon and two right icons, and
 * exposes setters for their images, text and click listeners. Each setter checks its view for null
 * first, so an id missing from the layout turns that call into a no-op.
 */
package com.ixlevik.myapplication.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlevik.myapplication.R;

/**
 * 带标题及左右按钮的自定义toolBar
 */
public class MyToolBar extends Toolbar {
    private View view;
    private TextView mTextTitle;
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private ImageView mRightSeconButton;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every creation path runs initView; content insets
     * are then 10 pixels at start and end.
     */
    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.setContentInsetsRelative(10,10);
    }


    private void initView() {
        // The null check keeps the layout from being added twice if initView runs again.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_toolbar, null);
            mTextTitle = view.findViewById(R.id.tv_system_title);
            mLeftButton = view.findViewById(R.id.iv_system_back);
            mRightButton = view.findViewById(R.id.iv_system_home);
            mRightSeconButton = view.findViewById(R.id.iv_system_secon_home);
            // Full width and centered horizontally within the bar.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(view, params);
        }

    }

    /**
     * 设置第二个图标
     */
    public void setRightSeconIcon(int leftResId) {
        if (mRightSeconButton != null) {
            // A resource id of 0 means no icon and is not passed to setImageResource.
            if (leftResId != 0) {
                mRightSeconButton.setImageResource(leftResId);
                mRightSeconButton.setVisibility(View.VISIBLE);
            } else {
                //设置为透明，保持toolbar中标题文本居中
                mRightSeconButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置左边图标
     */
    public void setLeftIcon(int leftResId) {
        if (mLeftButton != null) {
            if (leftResId != 0) {
                mLeftButton.setImageResource(leftResId);
                mLeftButton.setVisibility(View.VISIBLE);
            } else {
                //设置为透明，保持toolbar中标题文本居中
                mLeftButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 设置右边图标
     */
    public void setRightIcon(int rightResId) {
        if (mRightButton != null) {
            if (rightResId != 0) {
                mRightButton.setImageResource(rightResId);
                mRightButton.setVisibility(View.VISIBLE);
            } else {
                //设置为透明，保持toolbar中标题文本居中
                mRightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTextTitle != null) {
            if (titleId != 0) {
                mTextTitle.setText(titleId);
                mTextTitle.setVisibility(View.VISIBLE);
            } else {
                mTextTitle.setText("");
                mTextTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 右边按扭的监听
     */
    public void setRightButtonOnClickLinster(OnClickListener linster) {
        // Replaces any earlier listener on the icon; passing null removes it.
        if (mRightButton != null) {
            mRightButton.setOnClickListener(linster);
        }
    }

    /**
     * 左边按扭的监听
     */
    public void setLeftButtonOnClickLinster(OnClickListener linster) {
        if (mLeftButton != null) {
            mLeftButton.setOnClickListener(linster);
        }
    }

    /**
     * 右边第二个按扭的监听
     */
    public void setRightSeconButtonOnclicLinster(OnClickListener linster) {
        if (mRightSeconButton != null) {
            mRightSeconButton.setOnClickListener(linster);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // An overload, not an override: only arguments typed as String reach it, while a
        // CharSequence goes to Toolbar's own setTitle and leaves this view unchanged; a null title
        // shows as empty text.
        if (mTextTitle != null) {
            mTextTitle.setText(title);
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }
}
