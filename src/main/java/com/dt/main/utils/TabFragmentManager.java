/*
 * Links tab views to fragments by array index and switches which fragment is visible in a single
 * container. The constructor tags each view with its index and registers this object as its click
 * handler. A click reads the tag and calls showSelect, which an optional listener can veto. If
 * allowed, it marks only the chosen tab as selected and calls showFragment. Nothing is shown until
 * showSelect first runs, and each tab index must also be a valid index into fragments.
 */
package com.dt.main.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * 多个tab布局切换 可以设lifecycle生命周期
 */
public class TabFragmentManager implements View.OnClickListener {
    private View[] tabViews;
    private Fragment[] fragments;
    private FragmentManager fragmentManager;
    private int layoutID;
    private Fragment currentFragment;
    private int selectPosition;
    private OnCanSelectTabListener onCanSelectTabListener;

    public void setOnCanSelectTabListener(OnCanSelectTabListener onCanSelectTabListener) {
        this.onCanSelectTabListener = onCanSelectTabListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public TabFragmentManager(View[] tabViews, Fragment[] fragments, FragmentManager fragmentManager, int layoutID) {
        this.tabViews = tabViews;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.layoutID = layoutID;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
        }
    }

    private void showFragment(int position) {
        // The lookup uses the index as the tag, so a fragment already held by the FragmentManager
        // is reused instead of adding fragments[position] a second time.
        Fragment fragment = fragmentManager.findFragmentByTag(position + "");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = fragments[position];
            fragmentTransaction.add(layoutID, fragment, position + "");
        }
        // On the first call there is no current fragment, so the newly added fragment is visible
        // without show.
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
            // Capping the hidden fragment at STARTED pauses it, while the shown one may reach
            // RESUMED.
            fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    public void showSelect(int position) {
        // Without a listener, every tab change is allowed.
        boolean canChange = true;
        if (onCanSelectTabListener != null) {
            canChange = onCanSelectTabListener.onCanSelectTab(position);
        }
        if (canChange) {
            selectPosition = position;
            // All tabs are cleared before the chosen one is set, so only one tab stays selected.
            setMainBottomSelected();
            tabViews[position].setSelected(true);
            showFragment(position);
        }
    }

    private void setMainBottomSelected() {
        for (View tabView : tabViews) {
            tabView.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in the constructor.
        int position = (int) v.getTag();
        showSelect(position);
    }

    public interface OnCanSelectTabListener {
        boolean onCanSelectTab(int position);
    }
}
