/*
 * Connects InstallActivity to its layout. The constructor looks up five views and stores them in
 * the activity's fields. It gives ten views a click listener, and each listener forwards to
 * onClickEvent, which switches on the view id. The listeners extend DebouncingOnClickListener,
 * which ignores rapid repeat clicks. unbind reverses all of this: it detaches the listeners, nulls
 * the fields, and throws if it is called a second time.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class InstallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private InstallActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View bangdingwxView;
  private View xiugaishoujihaoView;
  private View xiugaidenglumimaView;
  private View jianceView;
  private View fankuiView;
  private View huancunView;
  private View guanyuView;
  private View tuichuView;
  private View beekeNoView;
  private View questionView;

  @UiThread
  public InstallActivity_ViewBinding(InstallActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallActivity_ViewBinding(final InstallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that message.
    target.installHuancunNum = Utils.findRequiredViewAsType(source, R.id.install_huancun_num, "field 'installHuancunNum'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.install_version_name, "field 'versionName'", TextView.class);
    target.imgWXLogo = Utils.findRequiredViewAsType(source, R.id.install_wxlogo, "field 'imgWXLogo'", ImageView.class);
    target.imgWXIco = Utils.findRequiredViewAsType(source, R.id.activity_install_ico_wx, "field 'imgWXIco'", ImageView.class);
    target.txtBinding = Utils.findRequiredViewAsType(source, R.id.install_binding, "field 'txtBinding'", TextView.class);
    // Each of the ten click views follows the same steps: find, keep, then set a listener that
    // calls onClickEvent with the clicked view.
    view = Utils.findRequiredView(source, R.id.install_bangdingwx, "method 'onClickEvent'");
    bangdingwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_xiugaishoujihao, "method 'onClickEvent'");
    xiugaishoujihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_xiugaidenglumima, "method 'onClickEvent'");
    xiugaidenglumimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_jiance, "method 'onClickEvent'");
    jianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_fankui, "method 'onClickEvent'");
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_huancun, "method 'onClickEvent'");
    huancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_guanyu, "method 'onClickEvent'");
    guanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_tuichu, "method 'onClickEvent'");
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_beeke_no, "method 'onClickEvent'");
    beekeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_question, "method 'onClickEvent'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling target first makes a second call fail with IllegalStateException
    // instead of clearing twice.
    InstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five looked-up fields are nulled. The activity's presenters and handler are left
    // alone.
    target.installHuancunNum = null;
    target.versionName = null;
    target.imgWXLogo = null;
    target.imgWXIco = null;
    target.txtBinding = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    bangdingwxView.setOnClickListener(null);
    bangdingwxView = null;
    xiugaishoujihaoView.setOnClickListener(null);
    xiugaishoujihaoView = null;
    xiugaidenglumimaView.setOnClickListener(null);
    xiugaidenglumimaView = null;
    jianceView.setOnClickListener(null);
    jianceView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
    huancunView.setOnClickListener(null);
    huancunView = null;
    guanyuView.setOnClickListener(null);
    guanyuView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    beekeNoView.setOnClickListener(null);
    beekeNoView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
