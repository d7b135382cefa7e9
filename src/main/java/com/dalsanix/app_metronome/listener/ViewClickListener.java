/*
 * Adapts a position-aware item callback to Android's View.OnClickListener, so each click passes
 * along the position fixed when the listener was built.
 */
package com.dalsanix.app_metronome.listener;

import android.view.View;

/**
 * Item点击监听器，相比于系统自带的监听器，提供了返回position和view.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Called on every click.
     */
    final ItemClickListener listener;
    /**
     * Fixed at construction, so each item position needs its own instance.
     */
    final int position;

    public ViewClickListener(ItemClickListener itemClickListener, int position) {
        this.listener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
