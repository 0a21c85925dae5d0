/*
 * Keeps each fragment in one container once it has been added, and switches tabs by hiding and
 * showing fragments in a FragmentTransaction, so every tab keeps its view and state while another
 * is shown. currentTab is the only record of which fragment is visible. It starts at 0 to match
 * the fragment added in the constructor.
 */
package com.dorridex.pkg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Switches the fragments of a bottom-tab screen in one container: the first is shown at once,
 * setCurrentFragment shows another (added on first use) and hides the one shown before, then tells
 * the OnTabChangeListener.
 */
public class FragmentTabAdapter {

    private final List<Fragment> fragments;
    private final FragmentActivity fragmentActivity;
    private final int fragmentContentId;
    private int currentTab;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId) {
        this.fragments = fragments;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();
    }

    public void setCurrentFragment(int index) {
        // Indexes out of range and the index of the current tab are ignored, and the listener is
        // not told about them.
        if (index < 0 || index >= fragments.size() || index == currentTab) {
            return;
        }
        Fragment current = fragments.get(currentTab);
        Fragment target = fragments.get(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.hide(current);
        // A fragment added earlier is only shown again, because the FragmentManager rejects adding
        // the same fragment a second time.
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(fragmentContentId, target);
        }
        ft.commit();
        // Updated as soon as the transaction is queued, since commit carries it out later.
        currentTab = index;
        if (onTabChangeListener != null) {
            onTabChangeListener.OnTabChanged(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(int position);
    }
}
