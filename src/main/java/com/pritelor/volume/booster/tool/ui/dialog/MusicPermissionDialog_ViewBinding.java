/*
 * Connects MusicPermissionDialog to its inflated layout. The constructor looks up the logo,
 * message and allow views, stores them in the dialog's fields, and sends clicks on the allow
 * button to allowPermission and clicks on the close icon to close. unbind undoes all of this and
 * may run only once per binding.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class MusicPermissionDialog_ViewBinding implements Unbinder {
  private MusicPermissionDialog target;

  /**
   * Kept so that unbind can detach the listener from the allow button after the dialog's own field
   * is cleared.
   */
  private View btnAllowView;

  /**
   * The close icon has no field on the dialog, so this is the only reference through which its
   * listener can later be removed.
   */
  private View closeView;

  public MusicPermissionDialog_ViewBinding(MusicPermissionDialog target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_allow, "field 'mBtnAllow' and method 'allowPermission'");
    target.mBtnAllow = Utils.castView(view, R.id.btn_allow, "field 'mBtnAllow'", ImageButton.class);
    btnAllowView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one tap calls allowPermission once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.allowPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    MusicPermissionDialog target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvMsg = null;
    target.mBtnAllow = null;

    btnAllowView.setOnClickListener(null);
    btnAllowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
