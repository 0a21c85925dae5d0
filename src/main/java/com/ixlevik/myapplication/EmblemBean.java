/*
 * Wraps one emblem image stored as an untyped Object; getData builds a fixed list of two items.
 */
package com.ixlevik.myapplication;

import java.util.ArrayList;
import java.util.List;

public class EmblemBean {

    Object img;

    public EmblemBean(Object img) {
        this.img = img;
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "EmblemBean{" +
                "img=" + img +
                '}';
    }

    public static List<EmblemBean> getData(){
        List<EmblemBean> emblemBeans=new ArrayList<>();
        // The stored values are drawable resource ids boxed as Integer, so readers must cast
        // getImg() to match.
        emblemBeans.add(new EmblemBean(R.drawable.emblem_three));
        emblemBeans.add(new EmblemBean(R.drawable.emblem_four));
        return emblemBeans;
    }
}
