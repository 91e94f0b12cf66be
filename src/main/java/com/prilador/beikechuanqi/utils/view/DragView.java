/*
 * Turns touches into a drag or a tap. ACTION_DOWN records the start point. ACTION_MOVE switches to
 * dragging once the finger is farther than the touch slop, then shifts the translation by each
 * step. ACTION_UP clicks only when no drag happened, and performClick passes the tap to the
 * listener set with SetClickListener.
 */
package com.prilador.beikechuanqi.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.prilador.beikechuanqi.utils.view.decoration.OnDragViewClickListener;

/**
 * A floating picture the user can drag about its parent. A touch that does not move beyond the
 * touch slop is a tap, reported as onDragViewListener("pic", null).
 */
public class DragView extends ImageView {
    private OnDragViewClickListener listener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetClickListener(OnDragViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates because the view itself moves, and view-relative
                // points would shift under the finger.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The |= keeps dragging true once set. For example, with a slop of 24 px, a move
                // of (20, 20) is 28.3 px away and starts the drag.
                dragging |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop;
                if (dragging) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                // Updated even before dragging starts, so the first dragged step moves only by the
                // change since the last event.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onDragViewListener("pic", null);
        }
        return true;
    }
}
