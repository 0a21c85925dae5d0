/*
 * Lists message maps with a date and a title, appends further pages through updateAdapter, and
 * deletes a row when its delete view is tapped.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorridex.pkg.recyclerview.CommonAdapter;
import com.dorridex.pkg.recyclerview.base.ViewHolder;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.List;

public class MessageCenterAdapter extends CommonAdapter<LinkedTreeMap<String, Object>> {
    private Context context;
    private List<LinkedTreeMap<String, Object>> datas;

    public MessageCenterAdapter(Context context, int layoutId, List<LinkedTreeMap<String, Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    public void updateAdapter(List<LinkedTreeMap<String, Object>> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder viewHolder, LinkedTreeMap<String, Object> message, int position) {
        String strDate = message.get("createTimeString").toString();
        if (!TextUtils.isEmpty(strDate)) {
            // Keeps the text before the first space, e.g. a value shaped like yyyy-MM-dd HH:mm
            // gives yyyy-MM-dd; a non-empty value must contain a space.
            viewHolder.setText(R.id.tv_message_date, strDate.substring(0, strDate.indexOf(" ")));
        }
        viewHolder.setText(R.id.tv_message_content, message.get("msgTitle").toString());
        viewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, since earlier deletions shift rows; a negative
                // value means the row is no longer bound, so the click is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                removeData(position);
            }
        });
    }

    /**
     * Removes the item from the held list, animates the removal, and shows a no-data toast once
     * the list is empty.
     */
    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        if (datas.size() == 0) {
            ToastUtils.showShort("暂无数据！");
        }
    }
}
