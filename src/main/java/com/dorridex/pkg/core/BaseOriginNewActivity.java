/*
 * Base activity that supplies a shared title-bar layout and immersive status and navigation bar
 * styling, while subclasses put their own screen into the content area below the bar. onCreate
 * inflates the common layout, caches its title-bar views, then styles the system bars and sets the
 * global dialog style. Because of that order, bar settings made by a subclass after super.onCreate
 * only apply when initImmersionBar runs again. Bar styling comes from a toolbar resource, a
 * background image, or colors read from the app-wide config map, in that order of priority. The
 * other public methods edit the title, side texts and icons, and permission results are routed
 * through EasyPermissions.
 */
package com.dorridex.pkg.core;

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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorridex.pkg.R;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.utils.PullXmlService;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.DialogSettings;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseOriginNewActivity extends AppCompatActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks {


    private ImageView iv_left;

    private TextView tv_left;

    private ImageView iv_right;

    private TextView tv_right;

    private TextView tv_title;

    private Toolbar toolbar;

    private View titleView;

    private ImageView iv_top_bg;


    /**
     * Drawable resource used as the toolbar background; 0 means unset and lets initImmersionBar
     * fall through to the next case.
     */
    private int tooBarResId;

    /**
     * Drawable shown in iv_top_bg behind the bars and toolbar; only used when tooBarResId is 0.
     */
    private int picStatusAndNavResId;

    /**
     * Height in pixels for iv_top_bg; 0 is replaced by WRAP_CONTENT when the image is shown.
     */
    private int resHeight;
    /**
     * Set only by setContentLayout(int), not by the View overload, so getLyContentView returns the
     * last inflated layout.
     */
    private View contentView;
    private LinearLayout ly_content;
    /**
     * Config map used for bar colors; filled only when initImmersionBar reaches its
     * toolbar-visible case.
     */
    private HashMap<String, Object> appConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout is set before any lookup so findViewById can resolve the title-bar
        // views; calling setContentView again would replace this layout, title bar included, so
        // subclasses use setContentLayout instead.
        setContentView(R.layout.of_engine_common_title_new);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = findViewById(R.id.titleView);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        ly_content = (LinearLayout) findViewById(R.id.ly_content);
        // Runs before the subclass's own code after super.onCreate, so the resource setters below
        // only affect this first call if invoked before super.onCreate. initDialog changes static
        // DialogSettings, so each onCreate resets the dialog style for the whole app.
        initImmersionBar();
        initDialog();
    }

    public void setTooBarResId(int resId) {
        tooBarResId = resId;
    }

    public void setPicStatusAndNavResId(int resId) {
        picStatusAndNavResId = resId;
    }

    public void setPicStatusAndNavResId(int resId, int resHeight) {
        picStatusAndNavResId = resId;
        this.resHeight = resHeight;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (tooBarResId != 0) {//通过resId设置title图标
            // Case 1, highest priority: a toolbar background resource; the top image is hidden so
            // only that resource shows, and both system bars are made transparent.
            iv_top_bg.setVisibility(View.GONE);
            toolbar.setBackgroundResource(tooBarResId);
            ImmersionBar.with(this).titleBar(R.id.toolbar)
                    .transparentBar()
                    .init();
        } else if (picStatusAndNavResId != 0) {//通过resId设置状态栏、导航栏图标为底图
            // Case 2: the image in iv_top_bg serves as the backdrop behind the toolbar, again with
            // both system bars transparent.
            iv_top_bg.setVisibility(View.VISIBLE);
            iv_top_bg.setBackgroundResource(picStatusAndNavResId);
            // With the one-argument setPicStatusAndNavResId, resHeight stays 0, so the image takes
            // its own height through WRAP_CONTENT; a value such as 300 gives a 300-pixel band.
            if (resHeight == 0) {
                resHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resHeight);
            iv_top_bg.setLayoutParams(params);
            ImmersionBar.with(this).titleBar(R.id.toolbar)
                    .transparentBar()
                    .init();
        } else if (toolbar.getVisibility() == View.VISIBLE) {
            // Case 3, for a visible toolbar with no resources set: colors come from config keys
            // instead.
            iv_top_bg.setVisibility(View.GONE);
            // The app-wide map is preferred; when it is null or empty, widget/config.xml is
            // parsed, but the result is kept only in this activity's field and not written back to
            // the application.
            HashMap<String, Object> appConfig = OFApplication.getmInstance().appConfig;
            if (appConfig == null || appConfig.size() == 0) {
                appConfig = PullXmlService.
                        getAppPreferencesInfo(this, "widget/config.xml");

            }
            this.appConfig = appConfig;
            String statusBarBackground = null;
            // Both keys are optional; a missing key leaves the string null, and TextUtils.isEmpty
            // treats null and "" alike.
            if (this.appConfig != null && this.appConfig.get("ofWebStatusBarBackground") != null) {
                statusBarBackground = this.appConfig.get("ofWebStatusBarBackground").toString();
            }
            String navBarBackgound = null;
            if (this.appConfig != null && this.appConfig.get("project_navigation_background_color") != null) {
                navBarBackgound = this.appConfig.get("project_navigation_background_color").toString();
            }
            if (!TextUtils.isEmpty(navBarBackgound)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, so
                // config colors need a form such as "#RRGGBB" or "#AARRGGBB".
                toolbar.setBackgroundColor(Color.parseColor(navBarBackgound));
            }
            // Four combinations: both colors set the toolbar as title bar with both bar colors; a
            // status color alone leaves titleBar out; a navigation color alone sets titleBar with
            // only that color; neither uses ImmersionBar defaults.
            if (!TextUtils.isEmpty(statusBarBackground)) {
                if (!TextUtils.isEmpty(navBarBackgound))
                    ImmersionBar.with(this).titleBar(R.id.toolbar)
                            .statusBarColor(statusBarBackground)
                            .navigationBarColor(navBarBackgound)
                            .init();
                else {
                    ImmersionBar.with(this).statusBarColor(statusBarBackground).init();
                }
            } else if (!TextUtils.isEmpty(navBarBackgound))
                ImmersionBar.with(this).titleBar(R.id.toolbar)
                        .navigationBarColor(navBarBackgound)
                        .init();
            else {
                ImmersionBar.with(this).init();
            }
            // One text color goes to the title, to both icons as a color filter and to both side
            // texts; the side-text setters also make tv_left and tv_right VISIBLE, so this key
            // shows them.
            if (this.appConfig != null && this.appConfig.get("project_navigation_text_color") != null) {
                String navigationtext = this.appConfig.get("project_navigation_text_color").toString();
                setTitleTextColor(Color.parseColor(navigationtext));
                setIconColor(getIv_left(), navigationtext);
                setIconColor(getIv_right(), navigationtext);
                setTv_leftTextColor(Color.parseColor(navigationtext));
                setTv_rightTextColor(Color.parseColor(navigationtext));
            }
        } else {
            // Case 4: toolbar hidden and no resources set, so only the navigation bar color is
            // set, from R.color.colorBlue.
            ImmersionBar.with(this).navigationBarColor(R.color.colorBlue).init();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for changes the activity handles itself (declared in configChanges); it
        // reruns the whole styling, so values given to the setters after onCreate take effect
        // here.
        initImmersionBar();
    }

    /**
     * 设置左右view,iv图标颜色
     */
    private void setIconColor(ImageView im, String color) {
        // Tints the whole icon with one color through a color filter; the parseColor format rules
        // apply to the string.
        im.setColorFilter(Color.parseColor(color));
    }

    private void initDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;//设置Dialog主题为iOS风格
        DialogSettings.init();// 初始化
    }

    /**
     * 设置视图内容
     */
    public void setContentLayout(int layoutId) {
        LayoutInflater mLinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, which is why MATCH_PARENT
        // is set explicitly below.
        contentView = mLinflater.inflate(layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        // Clears the inflated root's own background.
        contentView.setBackgroundDrawable(null);
        if (ly_content != null) {
            // Each call appends to ly_content, so two calls stack two layouts in the LinearLayout.
            ly_content.addView(contentView);
        }
    }

    /**
     * Adds a caller-built view as is, keeping its own layout params and background, and leaves
     * contentView unchanged.
     */
    public void setContentLayout(View view) {
        if (ly_content != null) {
            ly_content.addView(view);
        }
    }

    /**
     * 获取内容视图
     */
    public View getLyContentView() {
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

    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Same signature as Activity.setTitle(int), so this overrides it: a string resource goes to
     * tv_title rather than to the framework title.
     */
    public void setTitle(int title) {
        tv_title.setText(title);
    }

    /**
     * 设置文字颜色
     */
    public void setTitleTextColor(String color) {
        tv_title.setTextColor(Color.parseColor(color));
    }

    /**
     * Takes a resolved ARGB int, such as 0xFFFFFFFF for white, not a color resource id.
     */
    public void setTitleTextColor(@ColorInt int color) {
        tv_title.setTextColor(ColorStateList.valueOf(color));
    }

    /**
     * 设置文字大小
     */
    public void setTitleTextSize(int size) {
        // TextView.setTextSize(float) reads the value in sp, so 18 means 18sp.
        tv_title.setTextSize(size);
    }

    /**
     * Setting an image also makes the icon visible, so no separate visibility call is needed;
     * hideIv_left reverses it.
     */
    public void setIv_left(int res) {
        if (iv_left != null) {
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(res);
        }
    }

    public void setIv_leftVisibility(int visibility) {
        iv_left.setVisibility(visibility);
    }

    public void setIv_right(int res) {
        if (iv_right != null) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(res);
        }
    }

    public void setIv_rightVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    public void setTv_leftVisibility(int visibility) {
        tv_left.setVisibility(visibility);
    }

    public void setTv_rightVisibility(int visibility) {
        tv_right.setVisibility(visibility);
    }

    public void setTv_leftTextRes(int text) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(text);
        }
    }

    public void setTv_leftText(String text) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(text);
        }
    }

    /**
     * Every tv_left and tv_right setter from here on forces the view VISIBLE, color and size
     * changes included.
     */
    public void setTv_leftTextColor(int color) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(color);
        }
    }

    public void setTv_leftTextColor(String color) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(Color.parseColor(color));
        }
    }

    public void setTv_leftTextSize(int size) {
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextSize(size);
        }
    }

    public void setTv_rightTextRes(int text) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
        }
    }

    public void setTv_rightTextRes(String text) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
        }
    }

    public void setTv_rightTextColor(int color) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(color);
        }
    }

    public void setTv_rightTextColor(String color) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(Color.parseColor(color));
        }
    }

    public void setTv_rightTextSize(int size) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextSize(size);
        }
    }

    /**
     * Hides the whole title bar container; the side views keep their own visibility values.
     */
    public void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void hideTv_left() {
        if (tv_left != null) {
            tv_left.setVisibility(View.GONE);
        }
    }

    public void hideTv_right() {
        if (tv_right != null) {
            tv_right.setVisibility(View.GONE);
        }
    }

    public void hideIv_left() {
        if (iv_left != null) {
            iv_left.setVisibility(View.GONE);
        }
    }

    public void hideIv_right() {
        if (iv_right != null) {
            iv_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        // Clears the application-wide config, so the next activity that reaches the toolbar-color
        // case re-reads widget/config.xml.
        OFApplication.getmInstance().appConfig = null;

    }

    /**
     * The four permission callbacks are empty defaults for subclasses to override as needed.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions with this activity as receiver, which then calls
        // the callbacks above; a subclass overriding this method has to call super to keep that.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
