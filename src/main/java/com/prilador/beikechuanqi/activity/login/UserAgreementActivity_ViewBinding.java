/*
 * Looks up nine JustifyTextView views by id under a root view and stores them in
 * UserAgreementActivity's txtAgreement1 to txtAgreement9 fields. It sets no click listeners. By
 * default the root is the window's decor view. unbind() nulls all nine fields and throws if it is
 * called a second time.
 */
package com.prilador.beikechuanqi.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.v2.resouselib.view.JustifyTextView;
import com.prilador.beikechuanqi.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; unbind() sets it to null, and that null is what blocks a second
     * unbind().
     */
    private UserAgreementActivity target;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        // The window's decor view holds the whole layout, so each of the nine ids can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
        this.target = target;

        // Each lookup throws through Butter Knife if the id is missing or the view is not a
        // JustifyTextView, so the activity's layout must hold all nine.
        target.txtAgreement1 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt1, "field 'txtAgreement1'", JustifyTextView.class);
        target.txtAgreement2 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt2, "field 'txtAgreement2'", JustifyTextView.class);
        target.txtAgreement3 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt3, "field 'txtAgreement3'", JustifyTextView.class);
        target.txtAgreement4 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt4, "field 'txtAgreement4'", JustifyTextView.class);
        target.txtAgreement5 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt5, "field 'txtAgreement5'", JustifyTextView.class);
        target.txtAgreement6 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt6, "field 'txtAgreement6'", JustifyTextView.class);
        target.txtAgreement7 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt7, "field 'txtAgreement7'", JustifyTextView.class);
        target.txtAgreement8 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt8, "field 'txtAgreement8'", JustifyTextView.class);
        target.txtAgreement9 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt9, "field 'txtAgreement9'", JustifyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        // The target is read and cleared before the fields are touched, so a repeated call stops
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are dropped; the views themselves are left unchanged.
        target.txtAgreement1 = null;
        target.txtAgreement2 = null;
        target.txtAgreement3 = null;
        target.txtAgreement4 = null;
        target.txtAgreement5 = null;
        target.txtAgreement6 = null;
        target.txtAgreement7 = null;
        target.txtAgreement8 = null;
        target.txtAgreement9 = null;
    }
}
