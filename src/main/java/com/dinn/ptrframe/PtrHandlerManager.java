package com.dinn.ptrframe;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Refresh handler for a given scrolling view: a pull may start a refresh only while that view is
 * scrolled to its top. Subclasses supply onRefreshBegin.
 */
public abstract class PtrHandlerManager implements PtrHandler {

    private final View content;

    public PtrHandlerManager(View content) {
        this.content = content;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
