package com.pritelor.volume.booster.tool.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

/**
 * All three menu rows share target.onClick, which tells them apart by view id. Any row added to
 * the layout needs its id handled there.
 */
public class OptionsFolderDialog_ViewBinding implements Unbinder {
  private OptionsFolderDialog target;

  private View playNextView;

  private View addToQueueView;

  private View addToPlaylistView;

  public OptionsFolderDialog_ViewBinding(OptionsFolderDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_play_next, "method 'onClick'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_queue, "method 'onClick'");
    addToQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_playlist, "method 'onClick'");
    addToPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw. The listeners are then detached so the
    // views no longer reach the dialog.
    target = null;

    playNextView.setOnClickListener(null);
    playNextView = null;
    addToQueueView.setOnClickListener(null);
    addToQueueView = null;
    addToPlaylistView.setOnClickListener(null);
    addToPlaylistView = null;
  }
}
