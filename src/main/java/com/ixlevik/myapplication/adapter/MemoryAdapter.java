/*
 * Binds timeline entries to rows showing date, title and place, and gives a row a click handler
 * only when its entry has an article id; the tap opens the article screen with the title and the
 * id as an int. setList does not notify, so the rows change only after the caller triggers a
 * refresh.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.myapplication.MemoryModel;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.List;

/**
 * 全运记忆: a strip of past games (date, title, place, from assets memory.json). An entry with an
 * article id opens the article.
 */
public class MemoryAdapter extends RecyclerView.Adapter<MemoryAdapter.ViewHolder> {

    private Context context;
    private List<MemoryModel> list;

    public MemoryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MemoryModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemoryModel bean = list.get(position);
        holder.tv_memory_time.setText(bean.getTime());
        holder.tv_memory_title.setText(bean.getTitle());
        holder.tv_memory_place.setText(bean.getPlace());
        // An empty or null id leaves the row without a handler; the else branch clears a handler a
        // recycled row may still carry from an earlier entry.
        if (!TextUtils.isEmpty(bean.getId())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // NEW_TASK lets the start work from a context that is not an activity;
                    // CLEAR_TOP closes the screens above an existing article screen in the task
                    // instead of stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", bean.getTitle());
                    // The id is read through double so that both 12 and 12.0 give 12; a
                    // non-numeric id throws NumberFormatException when tapped.
                    intent.putExtra("id", (int) Double.parseDouble(bean.getId()));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_memory_time;
        private TextView tv_memory_title;
        private TextView tv_memory_place;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_memory_time = itemView.findViewById(R.id.tv_memory_time);
            tv_memory_title = itemView.findViewById(R.id.tv_memory_title);
            tv_memory_place = itemView.findViewById(R.id.tv_memory_place);
        }
    }
}
