/*
 * Feeds a ListView with news rows built from Gson maps, reusing inflated rows through a ViewHolder
 * kept in each view's tag. Each row shows an optional image, a title and origin rendered from
 * HTML, and the first ten characters of releaseDate. The constructor stores the caller's list
 * reference, so later changes to that list appear once the owner calls notifyDataSetChanged.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.RoundRectImageView;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class NewsApdater extends BaseAdapter {
    private List<LinkedTreeMap<String, Object>> mList;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * 构造方法，传递两个值
     *
     * @param context
     * @param list
     */
    public NewsApdater(Context context, List<LinkedTreeMap<String, Object>> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 获取数据集的数量
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 获取每一行的item数据项的对象
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 获取每一行item数据项的id
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * 返回值是一个view对象
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        /**
         * 判断convertView 不为空，说明缓存存在，直接取缓存数据
         * 即当item滑动出屏幕可见范围，就会将item进行回收，回收在缓存中的item就会存在缓存，便于复用，防止重复创建
         */
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news, null);
            holder.imageView = (RoundRectImageView) convertView.findViewById(R.id.iv_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.comments = (TextView) convertView.findViewById(R.id.tv_comments);
            holder.original = (TextView) convertView.findViewById(R.id.tv_original);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            // 将数据保存在缓存
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinkedTreeMap<String, Object> linkedTreeMap = mList.get(position);
        //标题图和类型图都为空时隐藏图片
        Object titleImg = linkedTreeMap.get("titleImg");
        Object typeImg = linkedTreeMap.get("typeImg");
        // The image is hidden only when titleImg and typeImg are both missing or empty.
        if (TextUtils.isEmpty(titleImg != null ? titleImg.toString() : null) && TextUtils.isEmpty(typeImg != null ? typeImg.toString() : null)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            String imgUrl = null;
            // typeImg is preferred whenever it is non-null. If it is an empty string while
            // titleImg has a value, imgUrl stays empty and the default drawable is shown.
            if (linkedTreeMap.get("typeImg") != null) {
                imgUrl = linkedTreeMap.get("typeImg").toString();
            } else if (linkedTreeMap.get("titleImg") != null) {
                imgUrl = linkedTreeMap.get("titleImg").toString();
            }
            if (! TextUtils.isEmpty(imgUrl)) {
                Glide.with(context).load("https://www.sports-portal.example" + imgUrl).placeholder(R.drawable.ic_default_img).into(holder.imageView);
            } else{
                // Setting the default drawable directly replaces the picture a reused row may
                // still hold.
                holder.imageView.setImageResource(R.drawable.ic_default_img);
            }
        }

        // releaseDate must be present and at least ten characters long. A value shaped like
        // yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd.
        String date = linkedTreeMap.get("releaseDate").toString().substring(0, 10);
        holder.title.setText(new HtmlSpanner().fromHtml(linkedTreeMap.get("stitle") != null ? linkedTreeMap.get("stitle").toString() : ""));//这个类是可以渲染HTML的
        holder.original.setText(new HtmlSpanner().fromHtml(linkedTreeMap.get("origin") != null ? linkedTreeMap.get("origin").toString() : ""));//这个类是可以渲染HTML的
        holder.date.setText(date);

        return convertView;
    }


    /**
     * The fields are filled once, when a row is inflated, and are reused for every later position
     * that row shows.
     */
    class ViewHolder {
        public TextView title;
        public TextView date;
        public TextView original;
        public RoundRectImageView imageView;
        public TextView comments;
    }


}
