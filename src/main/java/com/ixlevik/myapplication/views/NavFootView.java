/*
 * Keeps parallel lists indexed by tab: tabs and fragments are filled in addItem order and tabViews
 * in build. Alongside them are a title-to-fragment map and a set of fragments already handed to a
 * transaction. Setters and addItem must all come before build, which inflates one view per tab,
 * adds the bar and selects the default tab. selectPage then runs a single fragment transaction and
 * recolours every tab.
 */
package com.ixlevik.myapplication.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.NavTabModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tab shell's bottom bar. Each tab (addItem) has a title and icons from its NavTabModel and a
 * page fragment; build() puts the bar at the bottom of this view and shows the default tab.
 * Selecting a tab shows its fragment in the FrameLayout named by setFrameLayoutId (adding it on
 * its first selection, so pages are created when first shown) and hides the others, and colours
 * the tabs' titles and icons as selected or normal.
 */
public class NavFootView extends LinearLayout {

    /**
     * Defaults used until setNormalTextColor, setSelectedTextColor or setTextSize give a usable
     * value.
     */
    private static final String DEFAULT_NORMAL_COLOR = "#999999";
    private static final String DEFAULT_SELECTED_COLOR = "#1E88E5";
    private static final int DEFAULT_TEXT_SIZE = 12;

    /** Index of the tab shown now; -1 before build(). */
    public int cureentSelectPageIndex = -1;

    /**
     * Must be set before the first selectPage, because unadded fragments are added into this
     * container. Until then it is 0.
     */
    private int frameLayoutId;
    private int normalTextColor = Color.parseColor(DEFAULT_NORMAL_COLOR);
    private int selectedTextColor = Color.parseColor(DEFAULT_SELECTED_COLOR);
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * An index outside the tab range falls back to tab 0 in build.
     */
    private int defaultIndex;

    private final List<NavTabModel> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final Map<String, Fragment> fragmentMap = new LinkedHashMap<>();
    /**
     * A committed add runs later, so isAdded() stays false for a while. Without this set, a quick
     * second selection would add the same fragment again.
     */
    private final Set<Fragment> addedFragments = new HashSet<>();
    /**
     * Filled by build. Before build it is empty, so selectPage still commits a transaction but
     * recolours nothing.
     */
    private final List<View> tabViews = new ArrayList<>();

    public NavFootView(Context context) {
        this(context, null);
    }

    public NavFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the bar that build appends lies below any children the layout already
        // placed in this view.
        setOrientation(VERTICAL);
    }

    public void setFrameLayoutId(int frameLayoutId) {
        this.frameLayoutId = frameLayoutId;
    }

    /**
     * A colour such as "#666666"; one that cannot be parsed keeps the default.
     */
    public void setNormalTextColor(String color) {
        // For example, "#666666" parses, while "#12" throws inside parseColor and the current
        // colour is kept.
        normalTextColor = parseColor(color, normalTextColor);
    }

    public void setSelectedTextColor(String color) {
        selectedTextColor = parseColor(color, selectedTextColor);
    }

    /**
     * Title size in sp; 0 keeps the default.
     */
    public void setTextSize(int textSize) {
        // A negative size also keeps the current size.
        if (textSize > 0) {
            this.textSize = textSize;
        }
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void addItem(NavTabModel tab, Fragment fragment) {
        tabs.add(tab);
        fragments.add(fragment);
        // Titles are map keys. Two tabs with one title leave the map holding the later fragment,
        // while both stay in fragments.
        fragmentMap.put(tab.title, fragment);
    }

    /**
     * The pages by tab title.
     */
    public Map<String, Fragment> getFragmentMap() {
        return fragmentMap;
    }

    public void build() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundResource(R.color.nav_foot_background);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabs.size(); i++) {
            NavTabModel tab = tabs.get(i);
            // The item is inflated without attaching it. addView below places it with its own
            // weighted parameters.
            View item = inflater.inflate(R.layout.layout_nav_foot_item, bar, false);
            TextView title = item.findViewById(R.id.tv_nav_foot_title);
            title.setText(tab.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // A final copy of the loop index, captured by the click listener so that each tab
            // selects itself.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPage(index);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the bar. For example, 4
            // tabs on a 1080 px bar are 270 px each.
            bar.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(item);
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // For example, with 3 tabs and defaultIndex 5, tab 0 is shown.
        selectPage(defaultIndex >= 0 && defaultIndex < tabs.size() ? defaultIndex : 0);
    }

    /**
     * Shows the page of tab index; an index with no tab is ignored.
     */
    public void selectPage(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        // All tab pages go through the fragment manager of the activity that hosts this view.
        FragmentManager fragmentManager = findActivity(getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A fragment counts as added if the manager already holds it, or if an earlier
            // transaction here added it and has not run yet.
            boolean added = fragment.isAdded() || addedFragments.contains(fragment);
            if (i == index) {
                if (added) {
                    transaction.show(fragment);
                } else {
                    // The tab's flag becomes the fragment's tag in the manager.
                    transaction.add(frameLayoutId, fragment, tabs.get(i).flag);
                    addedFragments.add(fragment);
                }
            } else if (added) {
                transaction.hide(fragment);
            }
        }
        // Committing with state loss allowed avoids an exception when a tab is tapped after the
        // activity saved its state. Such a change may be missing after a restore.
        transaction.commitAllowingStateLoss();
        // Set at once, even though the transaction itself runs later.
        cureentSelectPageIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            showTabState(i, i == index);
        }
    }

    private void showTabState(int i, boolean selected) {
        NavTabModel tab = tabs.get(i);
        View item = tabViews.get(i);
        TextView title = item.findViewById(R.id.tv_nav_foot_title);
        title.setTextColor(selected ? selectedTextColor : normalTextColor);
        ImageView icon = item.findViewById(R.id.iv_nav_foot_icon);
        // An icon value can be empty, a web address or a drawable resource name.
        String image = selected ? tab.selected_icon : tab.normal_icon;
        int placeholder = selected ? R.drawable.ic_nav_foot_selected : R.drawable.ic_nav_foot_normal;
        if (TextUtils.isEmpty(image)) {
            icon.setImageResource(placeholder);
        } else if (image.toLowerCase().startsWith("http")) {
            Glide.with(getContext()).load(image).placeholder(placeholder).into(icon);
        } else {
            // A local icon is named by its drawable resource.
            int resId = getResources().getIdentifier(image, "drawable", getContext().getPackageName());
            // getIdentifier returns 0 for an unknown name, which shows the placeholder instead.
            icon.setImageResource(resId != 0 ? resId : placeholder);
        }
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as themed contexts, until it reaches the
        // FragmentActivity that hosts the view.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
