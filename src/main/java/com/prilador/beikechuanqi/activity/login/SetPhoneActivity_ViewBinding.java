/*
 * Connects the views of the set-phone screen to fields on SetPhoneActivity and sends clicks on the
 * clear button and the SMS-login text to the activity's onClickEvent. The one-argument constructor
 * passes the window's decor view to the two-argument one, which looks up each id in that root and
 * casts it to the field's type. unbind() undoes all of this: it nulls every field and removes both
 * click listeners. A second unbind() call throws.
 */
package com.prilador.beikechuanqi.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as cleared.
     */
    private SetPhoneActivity target;

    /**
     * The two clickable views are kept here so that unbind() can still reach them and remove their
     * listeners after the activity fields are nulled.
     */
    private View view2131296860;
    private View view2131296866;

    @UiThread
    public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
        this.target = target;

        // With Butter Knife, a missing id or a view of another type throws at once, and the quoted
        // text names the field in that error.
        target.txtTypeTitle = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_title, "field 'txtTypeTitle'", TextView.class);
        target.imgIcoPhone = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_ico_phone, "field 'imgIcoPhone'", ImageView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_et_phone, "field 'editPhone'", EditText.class);
        target.view1 = Utils.findRequiredView(source, R.id.activity_set_phone_line1, "field 'view1'");
        View view;
        // The clickable views are fetched as plain View first: that reference gets the listener,
        // and castView gives the typed field.
        view = Utils.findRequiredView(source, R.id.activity_set_phone_clear, "field 'btnClear' and method 'onClickEvent'");
        target.btnClear = Utils.castView(view, R.id.activity_set_phone_clear, "field 'btnClear'", ImageView.class);
        view2131296860 = view;
        // Rapid repeat taps are filtered by the debouncing listener; both listeners pass the
        // clicked view to the same onClickEvent, which must tell them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_submit, "field 'btnSubmit'", Button.class);
        target.imgBtnWX = Utils.findRequiredViewAsType(source, R.id.activity_login_btn_wx, "field 'imgBtnWX'", ImageView.class);
        target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_agreement, "field 'txtAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_set_phone_sms_login, "field 'smsLogin' and method 'onClickEvent'");
        target.smsLogin = Utils.castView(view, R.id.activity_set_phone_sms_login, "field 'smsLogin'", TextView.class);
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.rlWX = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_rl, "field 'rlWX'", RelativeLayout.class);
        target.txtWxName = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_name, "field 'txtWxName'", TextView.class);
        target.wxHead = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_head, "field 'wxHead'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPhoneActivity target = this.target;
        // A second call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity once unbind() returns.
        target.txtTypeTitle = null;
        target.imgIcoPhone = null;
        target.editPhone = null;
        target.view1 = null;
        target.btnClear = null;
        target.btnSubmit = null;
        target.imgBtnWX = null;
        target.txtAgreement = null;
        target.smsLogin = null;
        target.rlWX = null;
        target.txtWxName = null;
        target.wxHead = null;

        // The listeners capture the activity, so they are removed as well, or the views would keep
        // the activity reachable.
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
    }
}
