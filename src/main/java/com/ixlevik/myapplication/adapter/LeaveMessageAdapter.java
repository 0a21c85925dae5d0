/*
 * Binds guestbook messages, kept as JSON maps, to rows that show title, text, author and time,
 * plus a reply block that is shown only when the map holds a non-empty reply. setList only swaps
 * the list and does not notify, so new data appears after a notify call on the adapter.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

/**
 * Guestbook messages (InteractiveActivity, MyGuestbookActivity): title, text, author and time of
 * each message, and the reply below it once one was given.
 */
public class LeaveMessageAdapter extends RecyclerView.Adapter<LeaveMessageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public LeaveMessageAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_leave_message, null);
        // Inflating with no parent drops the layout's own size attributes, so full width and
        // content height are set here explicitly.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> map = list.get(position);
        holder.tv_title.setText(text(map, "title"));
        holder.tv_content.setText(text(map, "comment"));
        holder.tv_author.setText(text(map, "author"));
        holder.tv_date.setText(text(map, "createTime"));
        String reply = text(map, "reply");
        // Both branches set visibility because holders are reused: without the GONE branch a row
        // with no reply would keep the reply block of an earlier row.
        if (TextUtils.isEmpty(reply)) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText("回复：" + reply);
            // A missing reply time shows as empty text next to the reply.
            holder.tv_reply_date.setText(text(map, "replyTime"));
        }
    }

    /**
     * Reads one key as text, turning a missing or null value into an empty string so no row shows
     * the word null; Gson numbers come out in their double form, such as 3.0.
     */
    private static String text(LinkedTreeMap<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_author;
        private TextView tv_date;
        private LinearLayout ll_reply;
        private TextView tv_reply;
        private TextView tv_reply_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_reply_date = itemView.findViewById(R.id.tv_reply_date);
        }
    }
}
