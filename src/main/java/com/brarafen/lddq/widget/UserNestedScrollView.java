/*
 * Adds no behavior to NestedScrollView; its constructors pass straight through, so the view can be
 * built from code, from XML, or with a default style attribute.
 */
package com.brarafen.lddq.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the ring tab.
 */
public class UserNestedScrollView extends NestedScrollView {

    public UserNestedScrollView(Context context) {
        super(context);
    }

    public UserNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
