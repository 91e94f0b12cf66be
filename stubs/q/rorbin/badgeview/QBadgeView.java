/*
 * Stand-in for the QBadgeView library (no registry serves it): a count bubble over a target view.
 * bindTarget puts the target and the badge into one frame in the target's place; a later badge
 * bound to the same target replaces the earlier one. Only the members the app calls.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public QBadgeView setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        setText(text);
        return this;
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (!(parent instanceof Frame)) {
            Frame frame = new Frame(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame.addView(target, new FrameLayout.LayoutParams(-1, -1));
            parent.addView(frame, index, lp);
            parent = frame;
        }
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof QBadgeView) {
                parent.removeViewAt(i);
            }
        }
        parent.addView(this, params);
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        // Any gravity is kept here, while the library throws IllegalStateException for one outside
        // its supported combinations.
        params.gravity = gravity;
        requestLayout();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        int p = px(padding, isDpValue);
        setPadding(p * 2, p, p * 2, p);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        params.setMargins(px(offsetX, isDpValue), px(offsetY, isDpValue), px(offsetX, isDpValue), px(offsetY, isDpValue));
        requestLayout();
        return this;
    }

    /**
     * The animate flag is ignored here and the view just turns GONE, with nothing in this stub
     * showing it again; the library's hide instead sets the badge number to zero, animating when
     * asked.
     */
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    private int px(float value, boolean isDp) {
        return Math.round(isDp ? value * getResources().getDisplayMetrics().density : value);
    }

    /** The frame that holds a target and its badge. */
    private static class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }
    }
}
