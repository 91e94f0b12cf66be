/*
 * Adds no behaviour of its own: a GridLayoutManager that passes span count, orientation and the
 * reverse flag straight to the platform class.
 */
package com.prilador.beikechuanqi.activity.mall;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The app's grid layout manager.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
