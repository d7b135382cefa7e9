package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stands in for Material Components' AppBarLayout (not served): SmartRefreshLayout's DesignUtil
 * names it (for a CoordinatorLayout parent, which this app never has), and a JVM must resolve it to
 * load that class. Only the members DesignUtil calls; no app bar behaviour.
 */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
