/*
 * Connects BkSignTaskActivity's annotated fields and its click handler to views found under a root
 * view. The constructor looks up the three TextView fields and the six clickable views, and it
 * gives each clickable view a DebouncingOnClickListener that forwards to onClickEvent. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind nulls the activity's
 * fields and listeners, and calling it a second time throws IllegalStateException.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class BkSignTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private BkSignTaskActivity target;

    /**
     * Each of these six fields keeps one view that received a click listener, in constructor order
     * from item_sign_submit to bk_sign_back_img, so unbind can remove that listener.
     */
    private View view2131297906;
    private View view2131297158;
    private View view2131297156;
    private View view2131297901;
    private View view2131297670;
    private View view2131297157;

    @UiThread
    public BkSignTaskActivity_ViewBinding(BkSignTaskActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BkSignTaskActivity_ViewBinding(final BkSignTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and it
        // names the field in the message.
        target.account = Utils.findRequiredViewAsType(source, R.id.bk_sign_account, "field 'account'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.bk_sign_number, "field 'number'", TextView.class);
        // item_sign_submit is both a bound field and a click target, so one lookup serves both,
        // and castView checks the type.
        view = Utils.findRequiredView(source, R.id.item_sign_submit, "field 'submit' and method 'onClickEvent'");
        target.submit = Utils.castView(view, R.id.item_sign_submit, "field 'submit'", TextView.class);
        view2131297906 = view;
        // The debouncing listener suppresses rapid repeat clicks; the final target is captured so
        // the click reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The remaining views only need their clicks forwarded, so they are kept as plain Views
        // without a cast.
        view = Utils.findRequiredView(source, R.id.bk_sign_explain, "method 'onClickEvent'");
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_sign_account_item, "method 'onClickEvent'");
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share_submit, "method 'onClickEvent'");
        view2131297901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_buyer_submit, "method 'onClickEvent'");
        view2131297670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_sign_back_img, "method 'onClickEvent'");
        view2131297157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BkSignTaskActivity target = this.target;
        // A second call fails here because target was nulled by the first.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.account = null;
        target.number = null;
        target.submit = null;

        // Clearing each listener drops the anonymous listener that still holds the activity.
        view2131297906.setOnClickListener(null);
        view2131297906 = null;
        view2131297158.setOnClickListener(null);
        view2131297158 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
        view2131297901.setOnClickListener(null);
        view2131297901 = null;
        view2131297670.setOnClickListener(null);
        view2131297670 = null;
        view2131297157.setOnClickListener(null);
        view2131297157 = null;
    }
}
