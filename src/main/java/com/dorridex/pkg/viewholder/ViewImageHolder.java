/*
 * Builds one banner page as a centre-cropped ImageView and fills it with the drawable whose id the
 * item gives; createView must run before onBind, which uses the view it made.
 */
package com.dorridex.pkg.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorridex.pkg.model.Model;
import com.dorridex.pkg.viewpager.ViewPagerHolder;

/**
 * One banner page: the item's picture filling the page.
 */
public class ViewImageHolder implements ViewPagerHolder<Model> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, Model data) {
        mImageView.setImageResource(data.getImageId());
    }
}
