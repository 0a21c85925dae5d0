/*
 * Binds one navigation cell of a TransformersLayout. The model's name goes into the text view. Its
 * image is either loaded from the network through Glide or resolved as a drawable resource by
 * name.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.Model;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class NavAdapterViewHolder extends Holder<Model> {
    private ImageView icon;
    private TextView text;

    public NavAdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = (ImageView) itemView.findViewById(R.id.imageView);
        text = (TextView) itemView.findViewById(R.id.textView);
    }

    @Override
    public void onBind(Context context, List<Model> list, Model data, int position) {
        // A null model leaves whatever the recycled views already show.
        if (data == null) return;
        text.setText(data.name);
        String icon_url = data.image;
        if (TextUtils.isEmpty(icon_url)){
            icon.setImageResource(R.drawable.ic_default_event);
            return;
        }else{
            //区分网络图片和本地图片
            if (icon_url.toLowerCase().startsWith("http") || icon_url.toLowerCase().startsWith("https")){
                // DiskCacheStrategy.ALL caches both the downloaded original and the resized
                // bitmap.
                Glide.with(context).asBitmap().fitCenter().
                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_event).load(icon_url).into(icon);
            }else{
                //本地图片采用名称加载形式
                ApplicationInfo appInfo = context.getApplicationInfo();
                // getIdentifier returns 0 when no drawable in the app package has this name.
                int rid = context.getResources().getIdentifier(icon_url, "drawable", appInfo.packageName);
                icon.setImageResource(rid);
            }
        }
    }
}
