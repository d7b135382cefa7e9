package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stands in for SwipeDelMenuLayout's SwipeMenuLayout (com.github.mcxtzhang, not served): a plain
 * row that holds its children side by side (content, then its menu buttons, always shown) with no
 * swipe.
 */
public class SwipeMenuLayout extends LinearLayout {
    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
