/*
 * Hosts a bottom navigation bar whose tabs are fragments. onCreate restores any saved fragments,
 * then initNavData parses a JSON config kept in shared preferences with Gson, creates a fragment
 * for each enabled tab flag unless a restored one exists, and builds the bar. The selected tab
 * index is written to shared preferences on save and selected again on restore, and an intent
 * extra or an EventBus event can also switch tabs. Two back presses within two seconds send the
 * user to the home screen and end the process.
 */
package com.ixlevik.myapplication;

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
import com.ixlevik.myapplication.app.QyhApplication;
import com.ixlevik.myapplication.eventbus.CompetitionEvent;
import com.ixlevik.myapplication.fragment.MineFragment;
import com.ixlevik.myapplication.fragment.ParalympicsEventFragment;
import com.ixlevik.myapplication.fragment.ParalympicsHomeFragment;
import com.ixlevik.myapplication.fragment.ParalympicsMessageFragment;
import com.ixlevik.myapplication.model.AppTabConfigs;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.model.NavTabModel;
import com.ixlevik.myapplication.views.NavFootView;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParalympicsActivity extends AppCompatActivity {

    public NavFootView container;
    private ParalympicsHomeFragment homeFragment;
    private ParalympicsEventFragment newMatchesFragment;
    private ParalympicsMessageFragment messageFragment;
    private MineFragment mineFragment;
    private AppTabConfigs tabConfigs = null;
    /**
     * Time of the last back press that showed the quit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is built and unregistered in onDestroy, so event() can
        // switch tabs for as long as this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_paralympics);
        initDialog();
        container = (NavFootView) findViewById(R.id.container);
        container.setFrameLayoutId(R.id.fl_container);
        // After recreation the fragment manager has already restored the fragments. Fetching them
        // by the keys that onSaveInstanceState used lets initNavData reuse them instead of
        // creating duplicates.
        if (savedInstanceState != null) {
            homeFragment = (ParalympicsHomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "homeFragment");
            newMatchesFragment = (ParalympicsEventFragment) getSupportFragmentManager().getFragment(savedInstanceState, "newMatchesFragment");
            messageFragment = (ParalympicsMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, "messageFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mineFragment");
        }
        initNavData();
        // A "flag" extra of 2 selects page 2 once the bar is built; any other value, or no extra,
        // leaves the configured default tab.
        int flag = getIntent().getIntExtra("flag", 0);
        Log.d("TAG", "onCreate:123 " + flag);
        if (flag == 2) {
            container.selectPage(2);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (homeFragment != null && homeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "homeFragment", homeFragment);
        }
        if (newMatchesFragment != null && newMatchesFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "newMatchesFragment", newMatchesFragment);
        }
        if (messageFragment != null && messageFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "messageFragment", messageFragment);
        }

        if (mineFragment != null && mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mineFragment", mineFragment);
        }
        if (container != null) {
            // The selected index goes to shared preferences rather than the bundle, so it outlives
            // this activity instance.
            SharedPreferenceUtil.getInstance().put(this, "home_defaultIndex", container.cureentSelectPageIndex);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only runs when an index was saved earlier; the cast assumes it was stored as an int.
        if (container != null && SharedPreferenceUtil.getInstance().contains(this, "home_defaultIndex")) {
            int index = (int) SharedPreferenceUtil.getInstance().get(this, "home_defaultIndex", 0);
            container.selectPage(index);
            Log.e("onRestoreInstanceState", (container == null ? "onRestoreInstanceState container null" : "onRestoreInstanceState container not null") + "index = " + index);
        }
    }

    private void initNavData() {
        // Precondition: a config JSON must already be stored under this key, because the lines
        // below use the parsed model and its data map without checks.
        String app_config = (String) SharedPreferenceUtil.getInstance().get(this, "app_config1", "");
        Gson gson = new Gson();
        AppBaseModel<LinkedTreeMap> model = gson.fromJson(app_config, AppBaseModel.class);
        LinkedTreeMap data = model.getData();
        // The nested map is serialized back to JSON and parsed again, which turns Gson's untyped
        // LinkedTreeMap into a typed AppTabConfigs.
        tabConfigs = gson.fromJson(gson.toJson(data.get("app_tab_configs")), AppTabConfigs.class);

        // The anonymous TypeToken keeps the List<Model> element type for Gson. The parsed list is
        // stored in a static field of the application class.
        Type th2 = new TypeToken<List<Model>>() {
        }.getType();
        QyhApplication.subSystems = gson.fromJson(gson.toJson(data.get("sub_systems_v3")), th2);

        // Colours, text size and default index are applied before any tab is added.
        container.setNormalTextColor(tabConfigs.text_normal_color);
        container.setSelectedTextColor(tabConfigs.text_selected_color);
        container.setTextSize(tabConfigs.text_size);
        container.setDefaultIndex(tabConfigs.default_index);

        List<NavTabModel> tabs = tabConfigs.tabs;
        // With a null or empty tab list, no item is added and build() is never called.
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NavTabModel item = tabs.get(i);
                boolean enable = item.enable;
                if (enable) {
                    String flag = item.flag;
                    String address = item.address;
                    String address1 = item.address1;
                    if (!TextUtils.isEmpty(flag)) {
                        // Spaces are removed before matching, so "mine " selects the mine tab;
                        // flags outside the four cases are skipped silently.
                        flag = flag.replaceAll(" ", "");
                        switch (flag) {
                            case "home":
                                if (homeFragment == null) {
                                    homeFragment = ParalympicsHomeFragment.newInstance();
                                    Log.e("Nav", "create homeFragment");
                                }
                                container.addItem(item, homeFragment);


                                break;
                            case "matches":
                                if (newMatchesFragment == null) {
                                    // Only the matches tab receives an argument, the item's
                                    // address; a restored fragment keeps the one it was created
                                    // with.
                                    newMatchesFragment = ParalympicsEventFragment.newInstance(address);
                                    Log.e("Nav", "create newMatchesFragment");
                                }
                                container.addItem(item, newMatchesFragment);
                                break;

                            case "message":
                                if (messageFragment == null) {
                                    messageFragment = ParalympicsMessageFragment.newInstance();
                                    Log.e("Nav", "create messageFragment");
                                }
                                container.addItem(item, messageFragment);
                                break;

                            case "mine":
                                if (mineFragment == null) {
                                    mineFragment = MineFragment.newInstance();
                                    Log.e("Nav", "create mineFragment");
                                }
                                container.addItem(item, mineFragment);
                                break;

                        }
                    }
                }
            }
            // build() runs once, after every enabled tab has been added.
            container.build();
        }

    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

    }


    private void initDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.init();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The immersion bar is set up again after each configuration change.
        initImmersionBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t shows the toast and records t; a second press at t+1500 ms
            // exits; a press at t+2500 ms instead shows the toast again and resets the timer.
            // Returning true consumes the back key either way.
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

    /**
     * 退出app
     */
    private void exitAPP() {
        // The home screen is launched first, then System.exit ends the whole process, not just
        // this activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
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
     * Delivered on the main thread, so it can change the selected tab directly; a true event
     * selects page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CompetitionEvent competitionEvent) {
        if (competitionEvent.getEvent()) {
            container.selectPage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
