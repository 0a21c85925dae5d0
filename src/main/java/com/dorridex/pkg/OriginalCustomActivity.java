/*
 * Bottom-tab screen that holds five fragments in a fixed order and shows one at a time in the
 * fl_layout container through FragmentTabAdapter. A click on a tab row maps to an index from 0 to
 * 4 and asks the adapter to switch fragments. The adapter's tab-change callback then resets every
 * label and icon to the idle style and highlights the selected tab. The indexes in onClick, the
 * order of the fragments list and the switch in initListener must stay aligned, because tab one
 * shows the first fragment added, and so on.
 */
package com.dorridex.pkg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorridex.pkg.adapter.FragmentTabAdapter;
import com.dorridex.pkg.fragment.HomeFragment;
import com.ixlevik.myapplication.fragment.MatchesFragment;
import com.ixlevik.myapplication.fragment.MessageFragment;
import com.ixlevik.myapplication.fragment.MineFragment;
import com.dorridex.pkg.fragment.OnlineFragment;

import java.util.ArrayList;

public class OriginalCustomActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The order of this list defines the tab indexes: 0 message, 1 matches, 2 home, 3 online, 4
     * mine.
     */
    private ArrayList<Fragment> fragments;
    private LinearLayout ll_tab_one, ll_tab_two, ll_tab_three, ll_tab_four, ll_tab_five;
    private TextView tvTabOne, tvTabTwo, tvTabThree, tvTabFour, tvTabFive;
    private ImageView ivTabOne, ivTabTwo, ivTabThree, ivTabFour, ivTabFive;

    /**
     * Created in onCreate before any click listener is attached.
     */
    private FragmentTabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply fl_layout plus the five row, text and image ids looked up below.
        setContentView(R.layout.activity_custom_main);

        fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance());
        fragments.add(MatchesFragment.newInstance());
        fragments.add(HomeFragment.newInstance());
        fragments.add(OnlineFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // The adapter must exist before initListener() runs, because initListener registers its
        // callback on it with no null check.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_layout);
        ll_tab_one = (LinearLayout) findViewById(R.id.ll_tab_one);
        ll_tab_two = (LinearLayout) findViewById(R.id.ll_tab_two);
        ll_tab_three = (LinearLayout) findViewById(R.id.ll_tab_three);
        ll_tab_four = (LinearLayout) findViewById(R.id.ll_tab_four);
        ll_tab_five = (LinearLayout) findViewById(R.id.ll_tab_five);
        tvTabOne = (TextView) findViewById(R.id.tv_tab_one);
        tvTabTwo = (TextView) findViewById(R.id.tv_tab_two);
        tvTabThree = (TextView) findViewById(R.id.tv_tab_three);
        tvTabFour = (TextView) findViewById(R.id.tv_tab_four);
        tvTabFive = (TextView) findViewById(R.id.tv_tab_five);
        ivTabOne = (ImageView) findViewById(R.id.iv_tab_one);
        ivTabTwo = (ImageView) findViewById(R.id.iv_tab_two);
        ivTabThree = (ImageView) findViewById(R.id.iv_tab_three);
        ivTabFour = (ImageView) findViewById(R.id.iv_tab_four);
        ivTabFive = (ImageView) findViewById(R.id.iv_tab_five);
        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        ll_tab_one.setOnClickListener(this);
        ll_tab_two.setOnClickListener(this);
        ll_tab_three.setOnClickListener(this);
        ll_tab_four.setOnClickListener(this);
        ll_tab_five.setOnClickListener(this);
        initListener();
    }

    @Override
    public void onClick(View view) {
        // For example, tapping ll_tab_three calls setCurrentFragment(2), which shows HomeFragment,
        // the third entry in the list.
        int id = view.getId();
        if (id == R.id.ll_tab_one) {
            if (null != tabAdapter) {
                tabAdapter.setCurrentFragment(0);

            }
        } else if (id == R.id.ll_tab_two) {
            if (null != tabAdapter) {
                tabAdapter.setCurrentFragment(1);

            }
        } else if (id == R.id.ll_tab_three) {
            if (null != tabAdapter) {
                tabAdapter.setCurrentFragment(2);

            }
        } else if (id == R.id.ll_tab_four) {
            if (null != tabAdapter) {
                tabAdapter.setCurrentFragment(3);

            }
        } else if (id == R.id.ll_tab_five) {
            if (null != tabAdapter) {
                tabAdapter.setCurrentFragment(4);

            }
        }
    }

    /**
     * Registers the callback that keeps the tab bar in step with the adapter's current fragment.
     */
    protected void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int position) {
                // Every tab is first reset to colorSubContent text and its unpressed icon, so only
                // the selected tab ends up highlighted.
                tvTabOne.setTextColor(getResources().getColor(R.color.colorSubContent));
                tvTabTwo.setTextColor(getResources().getColor(R.color.colorSubContent));
                tvTabThree.setTextColor(getResources().getColor(R.color.colorSubContent));
                tvTabFour.setTextColor(getResources().getColor(R.color.colorSubContent));
                tvTabFive.setTextColor(getResources().getColor(R.color.colorSubContent));
                ivTabOne.setImageResource(R.drawable.ic_message);
                ivTabTwo.setImageResource(R.drawable.ic_matches);
                ivTabThree.setImageResource(R.drawable.ic_home);
                ivTabFour.setImageResource(R.drawable.ic_online);
                ivTabFive.setImageResource(R.drawable.ic_mine);
                // Position 3, for example, gives tab four colorTitleBar text and the
                // ic_online_press icon; a position outside 0 to 4 leaves every tab in the idle
                // style.
                switch (position) {
                    case 0:
                        tvTabOne.setTextColor(getResources().getColor(R.color.colorTitleBar));
                        ivTabOne.setImageResource(R.drawable.ic_message_press);
                        break;
                    case 1:
                        tvTabTwo.setTextColor(getResources().getColor(R.color.colorTitleBar));
                        ivTabTwo.setImageResource(R.drawable.ic_matches_press);
                        break;
                    case 2:
                        tvTabThree.setTextColor(getResources().getColor(R.color.colorTitleBar));
                        ivTabThree.setImageResource(R.drawable.ic_home);
                        break;
                    case 3:
                        tvTabFour.setTextColor(getResources().getColor(R.color.colorTitleBar));
                        ivTabFour.setImageResource(R.drawable.ic_online_press);
                        break;
                    case 4:
                        tvTabFive.setTextColor(getResources().getColor(R.color.colorTitleBar));
                        ivTabFive.setImageResource(R.drawable.ic_mine_press);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
