/*
 * Wires MusicActivity's layout. The constructor finds the tab segment and pager, assigns them to
 * the activity's fields, and attaches debounced click listeners that call openLocalFile,
 * openSearch and onBackPressed. unbind reverses this: it clears the fields and listeners, then
 * lets the base binding do its own cleanup. Calling unbind a second time throws.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.tablayout.TabSegment;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseMiniPlayerActivity_ViewBinding;

public class MusicActivity_ViewBinding extends BaseMiniPlayerActivity_ViewBinding {
  private MusicActivity target;

  private View backView;

  private View fileView;

  private View searchView;

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    // The base binding runs first, so the mini-player views it handles are bound before this
    // class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the view or the
    // view has a different type.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", TabSegment.class);
    target.mVpMusic = Utils.findRequiredViewAsType(source, R.id.vp_music, "field 'mVpMusic'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_file, "method 'openLocalFile'");
    // Each clickable view is kept in a field so unbind can detach its listener later.
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLocalFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'openSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabSegment = null;
    target.mVpMusic = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    fileView.setOnClickListener(null);
    fileView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Base cleanup runs last, after this class's own references have been dropped.
    super.unbind();
  }
}
