/*
 * Extends the JzvdStd video player with a bottom info bar and like, collect and share icons tied
 * to one item map. The host sets the static date, source, author and title fields, which init
 * copies into the text views, then passes the item through setOldData. Status queries and icon
 * taps send JSON bodies through VenuesPresenter; each commit or delete success queries status
 * again, and onMineStatusSuccess swaps the like and collect icon pairs to match. Entering
 * fullscreen hides the info bar and shows the player's own title, and returning to normal screen
 * reverses it.
 */
package com.ixlevik.myapplication.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.SharePopupWindow;
import com.ixlevik.myapplication.mvp.persenter.VenuesPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesView;
import com.ixlevik.myapplication.utils.WxShareUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Describe ：视频播放器，非全屏时底部显示视频信息，并提供点赞、收藏、分享按钮
 */

public class JzvdStdShowTitleAfterFullscreen<P extends VenuesPresenter> extends JzvdStd implements VenuesView, View.OnClickListener {
    /**
     * Like and collect each have two icons: the plain one adds the action, the one ending in 1
     * shows it as done and removes it on tap.
     */
    private ImageView ic_dianzan;
    private ImageView ic_dianzan1;
    private ImageView ic_shoucan;
    private ImageView ic_shoucan1;
    private ImageView ic_fenxian;
    private ImageView ic_fenxian1;

    private LinearLayout ly_video_info;/*显示视频信息*/
    public TextView tv_video_author;/*显示视频作者*/
    public TextView tv_video_original;/*显示视频来源*/
    public TextView tv_video_publish_date;/*显示视频发布日期*/
    public TextView tv_video_title;/*显示视频标题*/

    /**
     * Static, so every player instance shares these values; init reads them, so the setters must
     * run before a player is built, and later changes do not reach views already filled.
     */
    private static String publishDate;/*视频发布日期*/
    private static String videoOriginal;
    private static String videoAuthor;
    private static String videoTitle;
    private static String videoTypeImg;

    /**
     * Handles status, commit and delete requests; results come back through the VenuesView
     * callbacks in this class.
     */
    protected VenuesPresenter presenter = new VenuesPresenter(this);
    private LinkedTreeMap<String, Object> mMineStatusData = null;
    /**
     * The item shown by this player; its id, title, url and description keys feed every request
     * and the share content, and while it is null no status query is sent.
     */
    private HashMap<String, Object> oldData;

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A like, collect or share was recorded, so status is fetched again to refresh the icons.
     */
    @Override
    public void onCommieMinSuccess(Object resultData) {
        sendQuerState();
    }

    @Override
    public void onMineStatusSuccess(Object resultData) {
        if (resultData != null) {
            if (mMineStatusData == null) {
                mMineStatusData = new LinkedTreeMap<>();
            }
            mMineStatusData.clear();
            mMineStatusData = (LinkedTreeMap<String, Object>) resultData;

            // A missing up or collect key in the response makes toString throw
            // NullPointerException.
            String up = mMineStatusData.get("up").toString();
            String collect = mMineStatusData.get("collect").toString();
            String share = mMineStatusData.get("share").toString();

            // Gson stores JSON numbers as Double in a LinkedTreeMap, so 0 reads as "0.0"; e.g. up
            // = 1 gives "1.0", which shows ic_dianzan1 and hides ic_dianzan.
            if (!up.equals("0.0")) {
                // INVISIBLE keeps the hidden icon's layout space.
                ic_dianzan.setVisibility(View.INVISIBLE);
                ic_dianzan1.setVisibility(View.VISIBLE);
            } else {
                ic_dianzan.setVisibility(View.VISIBLE);
                ic_dianzan1.setVisibility(View.INVISIBLE);
            }
            if (!collect.equals("0.0")) {
                ic_shoucan.setVisibility(View.INVISIBLE);
                ic_shoucan1.setVisibility(View.VISIBLE);
            } else {
                ic_shoucan.setVisibility(View.VISIBLE);
                ic_shoucan1.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * A removal succeeded, so status is fetched again to refresh the icons.
     */
    @Override
    public void onDeletMineSuccess(Object resultData) {
        sendQuerState();
    }

    @Override
    public void onVenuesDetailsSuccess(Object object) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void init(final Context context) {
        // The superclass must set up the player layout first so the findViewById calls below find
        // their views.
        super.init(context);

        tv_video_publish_date = findViewById(R.id.tv_video_publish_date);/*显示视频发布日期*/
        tv_video_original = findViewById(R.id.tv_video_original);/*显示视频来源*/
        tv_video_author = findViewById(R.id.tv_video_author);/*显示视频作者*/
        tv_video_title = findViewById(R.id.tv_video_title);

        ly_video_info = findViewById(R.id.ly_video_info);
        tv_video_publish_date.setText(String.format("发布时间：%s", TextUtils.isEmpty(JzvdStdShowTitleAfterFullscreen.getPublishDate()) ? "" : JzvdStdShowTitleAfterFullscreen.getPublishDate()));
        tv_video_original.setText(String.format("来源：%s", TextUtils.isEmpty(JzvdStdShowTitleAfterFullscreen.getVideoOriginal()) ? "" : JzvdStdShowTitleAfterFullscreen.getVideoOriginal()));
        tv_video_author.setText(String.format("作者：%s", TextUtils.isEmpty(JzvdStdShowTitleAfterFullscreen.getVideoAuthor()) ? "" : JzvdStdShowTitleAfterFullscreen.getVideoAuthor()));
        // A non-empty title is shown with a fixed site address in front; an empty or null title
        // shows as empty text.
        tv_video_title.setText(String.format("%s", TextUtils.isEmpty(JzvdStdShowTitleAfterFullscreen.getVideoTitle()) ? "" : "https://www.sports-portal.example" + JzvdStdShowTitleAfterFullscreen.getVideoTitle()));

        ic_dianzan = findViewById(R.id.icon_dianzan);
        ic_dianzan1 = findViewById(R.id.icon_dianzan1);

        ic_shoucan = findViewById(R.id.icon_shoucan);
        ic_shoucan1 = findViewById(R.id.icon_shoucan1);

        ic_fenxian = findViewById(R.id.icon_fenxian);
        ic_fenxian1 = findViewById(R.id.icon_fenxian1);

        // All six icons go to onClick, which separates them from the player's own controls.
        ic_dianzan.setOnClickListener(this);
        ic_dianzan1.setOnClickListener(this);
        ic_shoucan.setOnClickListener(this);
        ic_shoucan1.setOnClickListener(this);
        ic_fenxian.setOnClickListener(this);
        ic_fenxian1.setOnClickListener(this);

        // Sends nothing until a user is logged in and setOldData has supplied the item.
        sendQuerState();
    }

    /**
     * Binding a new item refreshes its like and collect icons right away.
     */
    public void setOldData(HashMap<String, Object> oldData) {
        this.oldData = oldData;
        sendQuerState();
    }

    public static String getVideoTitle() {
        return videoTitle;
    }

    public static void setVideoTitle(String videoTitle) {
        JzvdStdShowTitleAfterFullscreen.videoTitle = videoTitle;
    }

    public static String getPublishDate() {
        return publishDate;
    }

    public static void setPublishDate(String publishDate) {
        JzvdStdShowTitleAfterFullscreen.publishDate = publishDate;
    }

    public static String getVideoOriginal() {
        return videoOriginal;
    }

    public static void setVideoOriginal(String videoOriginal) {
        JzvdStdShowTitleAfterFullscreen.videoOriginal = videoOriginal;
    }

    public static String getVideoAuthor() {
        return videoAuthor;
    }

    public static void setVideoAuthor(String videoAuthor) {
        JzvdStdShowTitleAfterFullscreen.videoAuthor = videoAuthor;
    }

    public static String getVideoTypeImg() {
        return videoTypeImg;
    }

    public static void setVideoTypeImg(String videoTypeImg) {
        JzvdStdShowTitleAfterFullscreen.videoTypeImg = videoTypeImg;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Normal screen shows the info bar and hides the player title; gotoFullscreen and
        // gotoNormalScreen swap the two after the superclass has switched screens.
        titleTextView.setVisibility(View.INVISIBLE);
        ly_video_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(View.VISIBLE);
        ly_video_info.setVisibility(View.INVISIBLE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(View.INVISIBLE);
        ly_video_info.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the host refresh the icons when it resumes, for instance after returning from the
     * LoginActivity started by onClick.
     */
    public void onResumeState() {
        sendQuerState();
    }

    private void sendQuerState() {
        LoginPresenter loginPresenter = new LoginPresenter();
        UserInfo userInfo = loginPresenter.public_GetUserInformation(getContext());
        if (userInfo == null) {
            return;
        }
        String userId = "" + userInfo.getIntId();
        if (oldData == null) {
            return;
        }
        // Body is userId plus value, the item id.
        LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
        linkedHashMap.put("userId", userId);
        // The id passes through Double because Gson stores it as one, e.g. 12.0 gives "12.0", then
        // 12, then "12"; a missing id gives "null" and Double.valueOf throws
        // NumberFormatException.
        linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
        String json = new Gson().toJson(linkedHashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMineStatus(requestBody);
    }


    @Override
    public void onClick(View v) {
        // The superclass handles the player controls first; the check below then returns for every
        // view that is not one of the six icons.
        super.onClick(v);
        if (v.getId() != R.id.icon_dianzan && v.getId() != R.id.icon_dianzan1
                && v.getId() != R.id.icon_shoucan && v.getId() != R.id.icon_shoucan1
                && v.getId() != R.id.icon_fenxian && v.getId() != R.id.icon_fenxian1
        ) {
            return;
        }
        LoginPresenter loginPresenter = new LoginPresenter();
        UserInfo userInfo = loginPresenter.public_GetUserInformation(getContext());

        // Sharing works while logged out; the null userId then keeps sendShareNetwork from
        // recording it.
        if (v.getId() == R.id.icon_fenxian) {
            initSharePopupWindown(userInfo != null ? "" + userInfo.getIntId() : null);
            return;
        }
        // The like and collect icons need a login; without one the login screen opens instead.
        if (userInfo != null) {
            String userId = "" + userInfo.getIntId();
            // Type "4" is like and "2" is collect; adding sends the whole item as JSON in data
            // through getCommitMine, while the icons ending in 1 send only userId, value and type
            // through getDeleteMine.
            if (v.getId() == R.id.icon_dianzan) {
                LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
                linkedHashMap.put("userId", userId);
                linkedHashMap.put("type", "4");
                linkedHashMap.put("data", new Gson().toJson(oldData));
                linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
                String json = new Gson().toJson(linkedHashMap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.getCommitMine(requestBody);
            } else if (v.getId() == R.id.icon_dianzan1) {
                LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
                linkedHashMap.put("userId", userId);
                linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
                linkedHashMap.put("type", "4");
                String json = new Gson().toJson(linkedHashMap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.getDeleteMine(requestBody);

            } else if (v.getId() == R.id.icon_shoucan) {
                LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
                linkedHashMap.put("userId", userId);
                linkedHashMap.put("type", "2");
                linkedHashMap.put("data", new Gson().toJson(oldData));
                linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
                String json = new Gson().toJson(linkedHashMap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.getCommitMine(requestBody);

            } else if (v.getId() == R.id.icon_shoucan1) {
                LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
                linkedHashMap.put("userId", userId);
                linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
                linkedHashMap.put("type", "2");
                String json = new Gson().toJson(linkedHashMap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.getDeleteMine(requestBody);
            }
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
        }
    }

    private void initSharePopupWindown(final String userId) {
        // The popup is anchored at the share icon; oldData must hold title, url and description,
        // or toString throws NullPointerException.
        final SharePopupWindow instance = SharePopupWindow.getInstance(getContext());
        instance.show(ic_fenxian);
        //分享链接
        String title = oldData.get("title").toString();
        // Only the first "/html" becomes "/wap", e.g. "news/html/5.html" gives "news/wap/5.html";
        // a non-empty result then gets the site address in front.
        String url = oldData.get("url").toString().replaceFirst("/html", "/wap");
        final String shareUrl = !TextUtils.isEmpty(url) ? "https://www.sports-portal.example/" + url : url;
        String description = oldData.get("description").toString();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        instance.setOnPopuWindowClickListener(new SharePopupWindow.OnPopuWindowClickListener() {
            // After sending the link, each share target records the share and closes the popup;
            // cancel only closes it.
            @Override
            public void item_friend() {
                // 0：分享给好友
                WxShareUtils.shareWeb(getContext(), "YOUR_WECHAT_APP_ID", shareUrl, title, description, thumb, 0);
                sendShareNetwork(userId);
                instance.dismiss();
            }

            @Override
            public void item_circle() {
                // 1：分享到朋友圈
                WxShareUtils.shareWeb(getContext(), "YOUR_WECHAT_APP_ID", shareUrl, title, description, thumb, 1);
                sendShareNetwork(userId);
                instance.dismiss();
            }

            @Override
            public void item_cancel() {
                instance.dismiss();
            }
        });
    }

    private void sendShareNetwork(String userId) {
        // Records the share as type "3" with the item data; a null or empty userId sends nothing.
        if (!StringUtils.isEmptyString(userId)) {
            LinkedTreeMap<String, String> linkedHashMap = new LinkedTreeMap<>();
            linkedHashMap.put("userId", userId);
            linkedHashMap.put("type", "3");
            linkedHashMap.put("data", new Gson().toJson(oldData));
            linkedHashMap.put("value", "" + Double.valueOf("" + oldData.get("id")).intValue());
            String json = new Gson().toJson(linkedHashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getCommitMine(requestBody);
        }
    }
}
