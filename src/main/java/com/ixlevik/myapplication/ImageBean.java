/*
 * Wraps one image source as an untyped Object and supplies a fixed list of four drawable resource
 * ids.
 */
package com.ixlevik.myapplication;

import java.util.ArrayList;
import java.util.List;

public class ImageBean {
    /**
     * Untyped, so it can hold a resource id or any other image source; readers must check the type
     * before using it.
     */
    Object img;

    public ImageBean(Object img) {
        this.img = img;
    }

    public ImageBean() {
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "img=" + img +
                '}';
    }

    public static List<ImageBean> getData() {
        // Each entry is a drawable resource id boxed as an Integer, in the order one, two, three,
        // four.
        List<ImageBean> list = new ArrayList<>();
        list.add(new ImageBean(R.drawable.emblem_one));
        list.add(new ImageBean(R.drawable.emblem_two));
        list.add(new ImageBean(R.drawable.emblem_three));
        list.add(new ImageBean(R.drawable.emblem_four));
        return list;
    }
}
