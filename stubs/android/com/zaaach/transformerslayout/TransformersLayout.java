// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry serves: a paged grid built from its holder creator.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.List;

/**
 * The items in pages of two rows of five cells, the pages side by side, each as wide as this view
 * and scrolled sideways. A cell is the creator's layout bound by its holder; a tap on it reports
 * the item's position to the click listener (the one set last).
 */
public class TransformersLayout<T> extends HorizontalScrollView {
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;

    private final LinearLayout pages;
    private OnTransformersItemClickListener listener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the items (replacing those shown before). */
    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        pages.removeAllViews();
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout page = null;
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            if (i % (ROWS * COLUMNS) == 0) {
                page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                pages.addView(page, new LinearLayout.LayoutParams(pageWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                page.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View cell = inflater.inflate(creator.getLayoutId(), row, false);
            Holder<T> holder = creator.createHolder(cell);
            holder.onBind(getContext(), data, data.get(i), i);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // the last row keeps the columns' width
        for (int i = data.size(); row != null && i % COLUMNS != 0; i++) {
            row.addView(new Space(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    private int pageWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < pages.getChildCount() && width > 0; i++) {
            View page = pages.getChildAt(i);
            if (page.getLayoutParams().width != width) {
                page.getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
