/*
 * Shows a list of MemoryModel entries in a RecyclerView, alternating between two row layouts by
 * position parity. getItemViewType picks a type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills date, title and place. For entries with a non-empty id, a
 * tap opens WebViewActivity with the title and a whole-number id. Every adapter callback reads the
 * list from setList, so it must be set before the adapter is attached to a RecyclerView.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.myapplication.MemoryModel;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.List;

public class CanTheoAdapter1 extends RecyclerView.Adapter {
    /**
     * Used to build the Intent and to inflate rows; the activity itself is started from the
     * clicked view's own context.
     */
    private Context context;
    private List<MemoryModel> list;

    public CanTheoAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference and redraws nothing, so a caller that swaps the list on an
     * attached adapter must notify the adapter itself.
     */
    public void setList(List<MemoryModel> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 1 and the left layout, odd positions give type 0 and the right
        // layout: position 3 gives 3 % 2 = 1, so type 0. With an empty list no row is bound, and
        // the fallback returns the default type 0.
        if (list.size()>0){
            if (position % 2 != 0) {
                return 0;//右布局
            } else {
                return 1;//左布局
            }
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case 0:
                // Inflated with no parent, so RecyclerView supplies the row's layout parameters
                // when it adds the view.
                view = View.inflate(context, R.layout.item_right,null);
                return new rightViewHolder(view);
            case 1:
                view = View.inflate(context, R.layout.item_left,null);
                return new leftViewHolder(view);

        // getItemViewType only yields 0 or 1, so any other value means the two methods no longer
        // agree.
        default: throw new IllegalStateException(" 异常"+viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Both branches bind the same three fields; only the holder class, and so the inflated
        // layout, differs.
        if (holder instanceof leftViewHolder) {
            leftViewHolder holder1 = (leftViewHolder) holder;
            MemoryModel bean = list.get(position);
            holder1.tv_date.setText(bean.getTime());
            holder1.tv_title.setText(bean.getTitle());
            holder1.tv_address.setText(bean.getPlace());
            // Holders are recycled, so the listener is cleared first; without this, a row whose id
            // is empty could keep the click handler of an earlier entry.
            holder1.itemView.setOnClickListener(null);
            // getId() is dereferenced here before any null check, so a null id fails with
            // NullPointerException during binding, before the assert in the handler runs.
            if (!bean.getId().equals("")){
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title",bean.getTitle());
                        assert bean.getId() != null;
                        // The id is parsed as a double and truncated toward zero, so "12" and
                        // "12.0" both give 12 and "12.7" gives 12; a non-numeric id throws
                        // NumberFormatException on tap.
                        intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.getId().toString())).intValue());
                        view.getContext().startActivity(intent);
                    }
                });
            }

        } else {
            rightViewHolder holder1 = (rightViewHolder) holder;
            MemoryModel bean = list.get(position);
            holder1.tv_date.setText(bean.getTime());
            holder1.tv_title.setText(bean.getTitle());
            holder1.tv_address.setText(bean.getPlace());
            // Cleared for the same recycling reason as in the left branch.
            holder1.itemView.setOnClickListener(null);
            if (!bean.getId().equals("")){
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title",bean.getTitle());
                        assert bean.getId() != null;
                        intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.getId().toString())).intValue());
                        view.getContext().startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setList has not been called, since the list starts out
        // null.
        return list.size();
    }

    private class leftViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private TextView tv_title;
        private TextView tv_address;

        public leftViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    private class rightViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private TextView tv_title;
        private TextView tv_address;

        public rightViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

}
