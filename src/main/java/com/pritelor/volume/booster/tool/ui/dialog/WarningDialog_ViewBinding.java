/*
 * Binds the warning dialog's title and content text views and its OK and content layouts from a
 * view tree into the dialog's fields, and clears them again on unbind. The constructor must run
 * first. Each lookup fails at once if its id is absent or the view has another type.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class WarningDialog_ViewBinding implements Unbinder {
  private WarningDialog target;

  public WarningDialog_ViewBinding(WarningDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlOk = Utils.findRequiredViewAsType(source, R.id.rl_ok, "field 'mRlOk'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source,R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WarningDialog target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRlOk = null;
    target.mRlContent = null;
  }
}
