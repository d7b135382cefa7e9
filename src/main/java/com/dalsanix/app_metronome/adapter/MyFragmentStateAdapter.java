/*
 * Feeds a ViewPager2 from a list of fragments passed in by the caller: the page count is the list
 * size, and page n is the n-th fragment.
 */
package com.dalsanix.app_metronome.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages from a fixed list of fragments, one page per fragment in list order.
 */
public class MyFragmentStateAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new fragment; position must be below the
        // list size.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
