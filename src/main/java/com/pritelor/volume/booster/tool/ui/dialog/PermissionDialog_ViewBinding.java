/*
 * Binds PermissionDialog's close icon, title, content, ending text and allow icon to its fields.
 * Clicks on both icons go to onViewClicked, which tells them apart by id. unbind nulls all five
 * fields and both listeners, and a second call throws.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  /**
   * Kept so that unbind can remove the icons' listeners after the dialog's fields are cleared.
   */
  private View closeView;

  private View allowView;

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no such id; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three text views take no clicks, so they are only stored on the dialog.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_allow, "field 'mIvAllow' and method 'onViewClicked'");
    target.mIvAllow = Utils.castView(view, R.id.iv_allow, "field 'mIvAllow'", ImageView.class);
    allowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvEnd = null;
    target.mIvAllow = null;

    closeView.setOnClickListener(null);
    closeView = null;
    allowView.setOnClickListener(null);
    allowView = null;
  }
}
