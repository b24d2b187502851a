/*
 * Subclasses supply pages through getFragment, which getItem forwards to. instantiateItem and
 * destroyItem keep the pages map in step with the fragments the adapter currently holds.
 * getPageFragment reads that map.
 */
package com.calrizo.calrizo.ui.utils;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager over fragments that subclasses hand out by position, and that remembers the fragment each
 * page currently shows, so a caller can reach the live page.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position, it holds a page only between its instantiateItem and destroyItem
     * calls.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public abstract Fragment getFragment(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment it already holds, such as one restored from saved
        // state, instead of calling getItem, so recording the result here covers both cases.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is dropped from the map as soon as the pager releases it, before the superclass
        // removes the fragment.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment the page shows now, or the one the subclass hands out for it when the page is not
     * built yet.
     */
    public Fragment getPageFragment(int position) {
        final Fragment page = pages.get(position);
        // The fallback is a new fragment from getFragment, not one the pager displays.
        return page != null ? page : getFragment(position);
    }
}
