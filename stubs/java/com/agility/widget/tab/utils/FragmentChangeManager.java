/*
 * Replacement for the private "agility" library's FragmentChangeManager, written from this app's
 * calls: new FragmentChangeManager(getChildFragmentManager(), R.id.container, fragments) and
 * setFragments(int) from a tab listener.
 */
package com.agility.widget.tab.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Keeps a fixed set of fragments in one container and shows one of them at a time, by hiding the
 * others (so each gets onHiddenChanged). The constructor adds them all and shows the first.
 */
public class FragmentChangeManager {

    private final FragmentManager mFragmentManager;

    private final ArrayList<Fragment> mFragments;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fm;
        mFragments = fragments;
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            transaction.add(containerViewId, fragment);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Shows the fragment at index and hides the others.
     */
    public void setFragments(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
