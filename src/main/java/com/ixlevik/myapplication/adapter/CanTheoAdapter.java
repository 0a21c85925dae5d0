/*
 * Lays out Gson-parsed entries as a list that alternates between two row layouts: even positions
 * use item_left and odd positions use item_right. Each position reads three parallel lists passed
 * to setList: the entry map, an address string and a date string. The second and third lists must
 * therefore be at least as long as the first, whose size is the item count. setList does not
 * notify the adapter. Tapping a row of either kind opens WebViewActivity with the entry's stitle
 * and integer id.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class CanTheoAdapter extends  RecyclerView.Adapter{

    /**
     * Entry maps; their size sets getItemCount and the positions read from canyunlist and
     * datelist.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;
    /**
     * Address text for the row at the same position; datelist supplies the date text the same way.
     */
    private ArrayList<String> canyunlist;
    private Context context;
    private ArrayList<String> datelist;

    public CanTheoAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list,ArrayList<String> canyunlist,ArrayList<String> datelist){
        this.list = list;
        this.canyunlist=canyunlist;
        this.datelist = datelist;
    }

    //根据不同的position,返回不同的viewType(item展示类型标记)
    @Override
    public int getItemViewType(int position) {
        // Odd positions map to type 0 and even positions to type 1. For example, position 3 gives
        // remainder 1 and type 0 (right), while position 4 gives type 1 (left). With an empty list
        // the base class type is returned, though there are no rows then.
        if(list.size()>0){
           int remainder = position %2;
            if(remainder!=0){
                return 0; //返回不同的标记，展示不同的ViewHolder
            }else {
                return 1;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the right layout and type 1 the left layout; any other type throws.
        switch (viewType) {
            case 0:
                View viewRight = View.inflate(context, R.layout.item_right, null);
                rightViewHolder holderRight = new rightViewHolder(viewRight);
                return holderRight;

            case 1:
                View viewleft = View.inflate(context, R.layout.item_left, null);
                leftViewHolder holderleft= new leftViewHolder(viewleft);
                return holderleft;
            default:
                throw new IllegalStateException(" 异常" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, fixed by the view type, picks the branch. Both branches bind the same
        // fields and click behaviour; only the layout differs.
        if (holder instanceof leftViewHolder) {
            leftViewHolder holderleft= (leftViewHolder)holder;
            LinkedTreeMap<String, Object> bean = list.get(position);
            // Address and date come from the parallel lists at the same position as the entry.
            String address = canyunlist.get(position);
            String date = datelist.get(position);
            holderleft.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
            holderleft.tv_date.setText(date);
            holderleft.tv_address.setText(address);
            holderleft.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                    Object id = bean.get("id");
                    Objects.requireNonNull(id);
                    // id 由 Gson 解析为 Double
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(id.toString())).intValue());
                    view.getContext().startActivity(intent);
                }
            });
        } else {
            // Odd positions bind the same three values into the right-hand layout.
            rightViewHolder holderRight= (rightViewHolder)holder;
            LinkedTreeMap<String, Object> bean = list.get(position);
            String address = canyunlist.get(position);
            String date = datelist.get(position);
            holderRight.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
            holderRight.tv_date.setText(date);
            holderRight.tv_address.setText(address);
            holderRight.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                    Object id = bean.get("id");
                    Objects.requireNonNull(id);
                    // id 由 Gson 解析为 Double
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(id.toString())).intValue());
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Both holders look up the same ids, so item_left and item_right must each define tv_title,
     * tv_address and tv_date.
     */
    private class leftViewHolder extends RecyclerView.ViewHolder {
        private android.widget.TextView tv_title;
        private android.widget.TextView tv_address;
        private android.widget.TextView tv_date;

        public leftViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    private class rightViewHolder extends RecyclerView.ViewHolder {
        private android.widget.TextView tv_title;
        private android.widget.TextView tv_address;
        private android.widget.TextView tv_date;

        public rightViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }



}
