/*
 * Hosts the app's main screen: a NavFootView bottom bar whose tabs and pages come from a JSON
 * config saved in SharedPreferences. onCreate first recovers any fragments the system saved.
 * initNavData then parses the config and adds one tab per enabled, recognized flag, reusing
 * recovered fragments instead of creating new ones. The selected page index is written to
 * SharedPreferences in onSaveInstanceState and applied again in onRestoreInstanceState. The
 * activity stays registered with EventBus from onCreate to onDestroy so a CompetitionEvent can
 * switch pages, and two back presses within two seconds end the process.
 */
package com.ixlevik.myapplication.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.DialogSettings;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.app.QyhApplication;
import com.ixlevik.myapplication.eventbus.CompetitionEvent;
import com.ixlevik.myapplication.fragment.HomeFragment;
import com.ixlevik.myapplication.fragment.MessageFragment;
import com.ixlevik.myapplication.fragment.MineFragment;
import com.ixlevik.myapplication.fragment.NewMatchesFragment;
import com.ixlevik.myapplication.model.AppTabConfigs;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.model.NavTabModel;
import com.ixlevik.myapplication.views.NavFootView;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义Tab， 管理自定义Fragment
 */
public class OriginCustomActivity extends AppCompatActivity {
    /**
     * One field per page type. Each is either recovered from the saved state or created once in
     * initNavData, and the same instances are saved back in onSaveInstanceState.
     */
    private HomeFragment homeFragment;
    private NewMatchesFragment newMatchesFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    /**
     * The bottom navigation bar. initNavData adds the tabs to it, and onCreate tells it which
     * layout holds the pages.
     */
    public NavFootView    container;

    /**
     * Parsed from the app_tab_configs entry of the saved config; it stays null until initNavData
     * runs.
     */
    private              AppTabConfigs tabConfigs = null;
    private static final String        TAG        = "OriginCustomActivity";

    // 点击两次退出应用的时间限制
    private long exitTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the rest of setup so events reach this activity for its whole life;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_original_custom1);
        initDialog();
        container = (NavFootView) findViewById(R.id.container);
        container.setFrameLayoutId(R.id.fl_container);
        // 判断activity是否由系统重建
        if (savedInstanceState != null) {
            // Fragments are fetched by the same keys that onSaveInstanceState uses. This must
            // happen before initNavData, which only creates a fragment when its field is still
            // null, so a rebuilt activity reuses the fragments the system restored instead of
            // adding duplicates.
            homeFragment = (HomeFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "homeFragment");
            newMatchesFragment = (NewMatchesFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "newMatchesFragment");
            messageFragment = (MessageFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "messageFragment");
            mineFragment = (MineFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "mineFragment");
        }
        initNavData();
        // A flag extra of 2 opens the page at index 2 in place of the config's default index. Any
        // other value, or no extra, leaves the default.
        int intExtra = getIntent().getIntExtra("flag", 0);
        Log.d("TAG", "onCreate:123 " + intExtra);
        if (intExtra == 2) {
            container.selectPage(2);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments currently attached can be stored, and each key must match the one read
        // back in onCreate.
        if (homeFragment != null && homeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "homeFragment", homeFragment);
        }
        if (newMatchesFragment != null && newMatchesFragment.isAdded()) {
            getSupportFragmentManager()
                    .putFragment(outState, "newMatchesFragment", newMatchesFragment);
        }
        if (messageFragment != null && messageFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "messageFragment", messageFragment);
        }

        if (mineFragment != null && mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mineFragment", mineFragment);
        }
        // The selected page goes into SharedPreferences under home_defaultIndex rather than into
        // the bundle; onRestoreInstanceState reads it back from there.
        if (container != null) {
            SharedPreferenceUtil.getInstance()
                    .put(this, "home_defaultIndex",
                            container.cureentSelectPageIndex);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart, so onCreate has already built the tabs and selectPage can act on
        // them. The stored index overrides the default or flag-based page chosen in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        if (container != null) {
            if (SharedPreferenceUtil.getInstance()
                    .contains(this, "home_defaultIndex")) {
                // The cast expects the Integer written by onSaveInstanceState; the key was checked
                // just above, so the 0 default is a formality.
                int index = (int) SharedPreferenceUtil.getInstance()
                        .get(this, "home_defaultIndex", 0);
                container.selectPage(index);
                Log.e("onRestoreInstanceState",
                        ((container == null) ? "onRestoreInstanceState container null" :
                                "onRestoreInstanceState container not null") + "index = " + index);
            }
        }
    }

    private void initNavData() {
        // 从本地读取保存的配置，获取其中的app_tab_configs数据，显示相应的底部tab
        String baseResultString = (String) SharedPreferenceUtil.getInstance()
                .get(this, "app_config", "");
        Gson gson = new Gson();
        // The config is whatever string was saved under app_config; its data map holds both the
        // tab settings and the sub-system list.
        AppBaseModel appBaseModel = gson.fromJson(baseResultString, AppBaseModel.class);
        LinkedTreeMap<String, Object> data = appBaseModel.getData();
        // Gson leaves nested values in data as LinkedTreeMap, so the entry is serialized back to
        // JSON and parsed again into the typed AppTabConfigs.
        tabConfigs = gson.fromJson(gson.toJson(data.get("app_tab_configs")),
                AppTabConfigs.class);
        // 分系统列表
        Type type = new TypeToken<List<Model>>() {}.getType();
        // The TypeToken keeps the generic List<Model> type for Gson. The result goes into a static
        // field of QyhApplication, where it is shared application-wide.
        QyhApplication.subSystems = gson.fromJson(gson.toJson(data.get("sub_systems_v3")), type);
        // 设置自定义属性
        container.setNormalTextColor(tabConfigs.text_normal_color);
        container.setSelectedTextColor(tabConfigs.text_selected_color);
        container.setTextSize(tabConfigs.text_size);
        container.setDefaultIndex(tabConfigs.default_index);
        // 添加 tab 和 页面
        List<NavTabModel> tabs = tabConfigs.tabs;
        // With no tabs in the config, nothing is added and build is never called.
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NavTabModel tabModel = tabs.get(i);
                boolean enable = tabModel.enable;
                // 不启用就不显示
                if (!enable) continue;
                String flag = tabModel.flag;
                String address = tabModel.address;
                // 没有标识就跳过
                if (TextUtils.isEmpty(flag)) continue;
                // Spaces are removed before matching, so a flag such as "home " still selects the
                // home page.
                flag = flag.replaceAll(" ", "");

                // Tabs are added in config order, and unknown flags are skipped. Each known flag
                // reuses its fragment if one already exists, so a recovered fragment keeps its
                // state.
                switch (flag) {
                    case "home":
                        if (homeFragment == null) {
                            homeFragment = HomeFragment.newInstance();
                            Log.e("Nav", "create homeFragment");
                        }
                        container.addItem(tabModel, homeFragment);
                        break;
                    case "matches":
                        if (newMatchesFragment == null) {
                            // 此处，赛事只读取address，根据address读取
                            newMatchesFragment = NewMatchesFragment.newInstance(address);
                            Log.e("Nav", "create newMatchesFragment");
                        }
                        container.addItem(tabModel, newMatchesFragment);
                        break;
                    case "message":
                        if (messageFragment == null) {
                            messageFragment = MessageFragment.newInstance();
                            Log.e("Nav", "create messageFragment");
                        }
                        container.addItem(tabModel, messageFragment);
                        break;
                    case "mine":
                        if (mineFragment == null) {
                            mineFragment = MineFragment.newInstance();
                            Log.e("Nav", "create mineFragment");
                        }
                        container.addItem(tabModel, mineFragment);
                        break;
                    default:
                        break;
                }
            }
            // Called once, after every tab has been added.
            container.build();
        }
    }


    /**
     * In this code it is called only from onConfigurationChanged, where it applies the immersive
     * bar with keyboard handling again after the change.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    private void initDialog() {
        // DialogSettings is static, so the style set before init applies to every dialog the
        // library shows afterwards.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initImmersionBar();
    }

    // 按返回键的操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press shows a toast and records the time, and a second press within 2000 ms
        // exits. Because exitTime starts at 0, the first press takes the toast branch. For
        // example, presses at t and t+1500 exit, while presses at t and t+2500 show the toast
        // twice. The key is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort(R.string.app_quit_app);
                exitTime = System.currentTimeMillis();
            } else {
                exitAPP();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 退出软件
    private void exitAPP() {
        // Brings the home screen to the front in a new task, then ends the whole process with
        // System.exit(0).
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        System.exit(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread because selectPage touches views; an event whose value is true
     * switches to page index 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CompetitionEvent event) {
        if (event.getEvent()) {
            container.selectPage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }


}
