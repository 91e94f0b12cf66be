package com.dinn.ptrframe;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame with ultra-ptr's classic header ("下拉刷新" with an arrow). Its one child
 * in the layout is the content.
 */
public class PtrFrameALayout extends PtrFrameLayout {

    /** Drags that should not start a refresh. */
    public enum MoveConflict {
        /** Mostly sideways drags, such as a ViewPager's swipes inside the content. */
        HORIZONTAL
    }

    public PtrFrameALayout(Context context) {
        this(context, null);
    }

    public PtrFrameALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /** Ends a running refresh and hides the header. */
    public void closePtr() {
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    public void setMoveConflict(MoveConflict moveConflict) {
        disableWhenHorizontalMove(moveConflict == MoveConflict.HORIZONTAL);
    }
}
