/*
 * Base activity that wraps each screen in a common title-bar layout. onCreate inflates that frame,
 * caches the title, side and container views, styles the system bars and sets the dialog library
 * style. Subclasses add content with setContentLayout and adjust the bar through the setters. Bar
 * colors come either from an image set with setPicStatusAndNavResId or from config colors, and are
 * reapplied on each configuration change. Permission results are forwarded to EasyPermissions,
 * whose callbacks are empty hooks.
 */
package com.dorridex.pkg.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.pkg.R;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.utils.PullXmlService;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.DialogSettings;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseOriginActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    private TextView tv_left;
    private ImageView iv_left;
    private TextView tv_right;
    private ImageView iv_right;
    private TextView tv_title;
    private View titleView;
    private View contentView;
    private LinearLayout ly_content;
    private ImageView iv_top_bg;
    /**
     * Drawable shown behind the status and title bar; 0 means none and selects the config-color
     * branch of initImmersionBar.
     */
    private int picStatusAndNavResId;
    private int resHeight;
    private HashMap<String, Object> appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title layout becomes the whole content view, so subclasses must add screens through
        // setContentLayout; setContentView would replace the title bar.
        setContentView(R.layout.of_engine_common_title);
        titleView = findViewById(R.id.titleView);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left); // 导航条-左侧图标
        iv_right = (ImageView) findViewById(R.id.iv_right); // 导航条-右侧图标
        ly_content = (LinearLayout) findViewById(R.id.ly_content);
        // Runs after the view lookups because it styles them. picStatusAndNavResId must be set
        // before this onCreate for the image branch to apply now; otherwise it only applies on the
        // next configuration change.
        initImmersionBar();
        initDialog();

    }

    public void setPicStatusAndNavResId(int picStatusAndNavResId) {
        this.picStatusAndNavResId = picStatusAndNavResId;
    }

    /**
     * resHeight is in pixels; 0 keeps the image at its natural height.
     */
    public void setPicStatusAndNavResId(int picStatusAndNavResId, int resHeight) {
        this.picStatusAndNavResId = picStatusAndNavResId;
        this.resHeight = resHeight;
    }

    /**
     * 初始化ImmersionBar
     */
    protected void initImmersionBar() {
        // An image resource wins over any config colors; otherwise a visible title bar takes
        // config colors, and a hidden one only tints the navigation bar.
        if(picStatusAndNavResId!=0){//如果是图片状态栏
            iv_top_bg.setVisibility(View.VISIBLE);
            iv_top_bg.setBackgroundResource(picStatusAndNavResId);
            if(resHeight==0){
                // Example: setPicStatusAndNavResId(id) leaves resHeight 0, so the image is
                // MATCH_PARENT wide and WRAP_CONTENT tall; setPicStatusAndNavResId(id, 300) makes
                // it 300 px tall.
                resHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,resHeight);
            iv_top_bg.setLayoutParams(ivParams);
            ImmersionBar.with(this)
                    .titleBar(R.id.ly_top)
                    .transparentBar()
                    .init();
        }else {
            // During onCreate this reflects the inflated layout, because hideTitleView cannot act
            // before the views are found.
            if(titleView.getVisibility()==View.VISIBLE){
                iv_top_bg.setVisibility(View.GONE);
                HashMap<String, Object> appConfig = OFApplication.getmInstance().appConfig;
                // An empty application map counts as missing, so the XML file is read instead.
                // Because onDestroy clears the application map, later screens fall back to the
                // file.
                if(appConfig!=null&&appConfig.size()!=0){
                    this.appConfig = appConfig;
                }else {
                    this.appConfig = PullXmlService.getAppPreferencesInfo(this, "widget/config.xml");
                }
                //状态栏
                String ofWebStatusBarBackground = null;
                // Both keys are optional; a missing key or map leaves the value null, which
                // TextUtils.isEmpty treats like an empty string.
                if(this.appConfig!=null&&this.appConfig.get("ofWebStatusBarBackground")!=null){
                    ofWebStatusBarBackground = this.appConfig.get("ofWebStatusBarBackground").toString();
                }
                //底部导航栏
                String backgroundColor = null;
                if(this.appConfig!=null&&this.appConfig.get("project_navigation_background_color")!=null){
                    backgroundColor = this.appConfig.get("project_navigation_background_color").toString();
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // such as a hex value without the leading #.
                    titleView.setBackgroundColor(Color.parseColor(backgroundColor));
                }
                // Both colors set: titleBar plus status and navigation colors. Status only: no
                // titleBar. Navigation only: titleBar plus navigation color. Neither: ImmersionBar
                // defaults.
                if (!TextUtils.isEmpty(ofWebStatusBarBackground)) {//如果状态栏有颜色
                    if(!TextUtils.isEmpty(backgroundColor)){//如果底部导航栏有颜色
                        ImmersionBar.with(this)
                                .titleBar(R.id.ly_top)
                                .statusBarColor(ofWebStatusBarBackground)
                                .navigationBarColor(backgroundColor)
                                .init();
                    }else {
                        ImmersionBar.with(this)
                                .statusBarColor(ofWebStatusBarBackground)
                                .init();
                    }

                } else {
                    if(!TextUtils.isEmpty(backgroundColor)){//如果底部导航栏有颜色
                        ImmersionBar.with(this)
                                .titleBar(R.id.ly_top)
                                .navigationBarColor(backgroundColor)
                                .init();
                    }else {
                        ImmersionBar.with(this)
                                .init();
                    }

                }
                // One color goes to the title, both icons (as a color filter) and both side texts.
                // The text color setters also force tv_left and tv_right visible, even if the
                // layout hid them.
                if (this.appConfig != null&&this.appConfig.get("project_navigation_text_color") != null) {
                    String navTitleColor = this.appConfig.get("project_navigation_text_color").toString();
                    setTitleTextColor(Color.parseColor(navTitleColor));
                    setIconColor(getIv_left(),navTitleColor);
                    setIconColor(getIv_right(),navTitleColor);
                    setTv_leftTextColor(Color.parseColor(navTitleColor));
                    setTv_rightTextColor(Color.parseColor(navTitleColor));
                }
            }else {
                // The int overload here is given a color resource id, not a packed color.
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.colorBlue)
                        .init();
            }

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies bar styling after a configuration change, which also re-reads the config and
        // re-tints the bar views.
        initImmersionBar();
    }

    private void setIconColor(ImageView iv,String color){
        iv.setColorFilter(Color.parseColor(color));
    }

    private void initDialog() {
        // Assigns a static field of the dialog library, so this style holds process-wide and is
        // reassigned by each activity running this onCreate.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.init();
    }

    public void setContentLayout(int resId) {
        // Inflating with a null root drops the root element's layout params, so they are replaced
        // below with MATCH_PARENT in both directions.
        LayoutInflater infla = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = infla.inflate(resId, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(lp);
        contentView.setBackgroundDrawable(null);
        // Before onCreate ly_content is null and nothing is added. Each call appends, so two calls
        // stack two views.
        if (ly_content != null) {
            ly_content.addView(contentView);
        }
    }


    /**
     * Unlike the resource overload, this keeps the view's own layout params and leaves contentView
     * unchanged, so getLyContentView does not return it.
     */
    public void setContentLayout(View view) {
        if (ly_content != null) {
            ly_content.addView(view);
        }
    }

    /**
     * 获取当前显示的内容的view
     *
     * @return
     */
    public View getLyContentView() {
        // Set only by setContentLayout(int); null until that has run.
        return contentView;
    }

    public TextView getTv_left() {
        return tv_left;
    }


    public ImageView getIv_left() {
        return iv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    /**
     * 设置导航条的标题
     *
     * @param title 标题内容
     */
    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 设置导航条的标题
     *
     * @param resId 标题内容
     */
    @Override
    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    /**
     * 设置导航条标题颜色
     * @param resId
     */
    public void setTitleTextColor(String resId) {
        tv_title.setTextColor(Color.parseColor(resId));
    }
    /**
     * 设置导航条标题颜色
     *
     * @param resId
     */
    public void setTitleTextColor(int resId) {
        // Takes a packed color such as 0xFF333333, not a resource id; ColorStateList.valueOf
        // applies it to every state.
        tv_title.setTextColor(ColorStateList.valueOf(resId));
    }

    /**
     * 设置导航条标题字体
     *
     * @param fontSize
     */
    public void setTitleTextSize(int fontSize) {
        // TextView.setTextSize(float) reads the value in sp.
        tv_title.setTextSize(fontSize);
    }

    /**
     * 设置导航条-左侧图标资源
     *
     * @param resId
     */
    public void setIv_left(int resId) {
        // Setting the icon also shows it, so an icon hidden earlier reappears.
        if (iv_left != null) {
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(resId);
        }
    }

    /**
     * 设置导航条-左侧控件的显示样式
     *
     * @param visibility
     */
    public void setIv_leftVisibility(int visibility) {
        // Like setTitle(int), the title color and size setters and the other visibility setters,
        // this has no null check and needs onCreate to have run.
        iv_left.setVisibility(visibility);
    }

    /**
     * 设置导航条-右侧图标资源
     *
     * @param resId
     */
    public void setIv_right(int resId) {
        if (iv_right != null) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(resId);
        }
    }

    /**
     * 设置导航条-右侧控件的显示样式
     *
     * @param visibility
     */
    public void setIv_rightVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    /**
     * 设置导航条-左侧文字的显示样式
     * @param visibility
     */
    public void setTv_leftVisibility(int visibility) {
        tv_left.setVisibility(visibility);
    }
    /**
     * 设置导航条-右侧文字的显示样式
     * @param visibility
     */
    public void setTv_rightVisibility(int visibility) {
        tv_right.setVisibility(visibility);
    }
    /**
     * 设置导航条-左侧文字
     *
     * @param resId
     */
    public void setTv_leftTextRes(int resId) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(resId);
        }
    }
    public void setTv_leftText(String text) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(text);
        }
    }
    /**
     * 设置导航条-左侧文字颜色
     *
     * @param resId
     */
    public void setTv_leftTextColor(int resId) {
        // The int is a packed color, as from Color.parseColor, not a resource id; the call also
        // forces tv_left visible, and the size setter below does the same.
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(resId);
        }
    }
    public void setTv_leftTextColor(String color) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(Color.parseColor(color));
        }
    }
    /**
     * 设置导航条-左侧文字大小
     *
     * @param resId
     */
    public void setTv_leftTextSize(int resId) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextSize(resId);
        }
    }

    /**
     * 设置导航条-右侧文字
     *
     * @param resId
     */
    public void setTv_rightTextRes(int resId) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(resId);
        }
    }

    /**
     * 设置导航条-右侧文字
     *
     * @param string
     */
    public void setTv_rightTextRes(String string) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(string);
        }
    }

    /**
     * 设置导航条-右侧文字颜色
     *
     * @param resId
     */
    public void setTv_rightTextColor(int resId) {
        // Also a packed color; every right-side text setter forces tv_right visible.
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(resId);
        }
    }
    public void setTv_rightTextColor(String color) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置导航条-右侧文字大小
     *
     * @param resId
     */
    public void setTv_rightTextSize(int resId) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextSize(resId);
        }
    }

    /**
     * 隐藏头部
     */
    public void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏左侧按钮
     */
    public void hideTv_left() {
        if (tv_left != null) {
            tv_left.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏右侧按钮
     */
    public void hideTv_right() {
        if (tv_right != null) {
            tv_right.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏左侧按钮
     */
    public void hideIv_left() {
        if (iv_left != null) {
            iv_left.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏右侧按钮
     */
    public void hideIv_right() {
        if (iv_right != null) {
            iv_right.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the config map held by the application whenever any such activity is destroyed,
        // so later lookups read widget/config.xml.
        OFApplication.getmInstance().appConfig = null;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults){
        // EasyPermissions must receive the result to call onPermissionsGranted or
        // onPermissionsDenied on this activity with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将处理返回到支持库中
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * Empty hooks; subclasses override them to react per request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms){

    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms){

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
