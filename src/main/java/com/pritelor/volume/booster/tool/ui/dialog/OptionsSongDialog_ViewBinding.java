/*
 * Binds OptionsSongDialog's six option rows (delete, play next, add to queue, ringtone, add to
 * playlist and share) so that a click on any of them calls the dialog's onClick with the tapped
 * view. The delete row is also stored in mTvDelete so its label can switch between delete and
 * remove. unbind clears that field and every listener, and throws if called again.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class OptionsSongDialog_ViewBinding implements Unbinder {
  private OptionsSongDialog target;

  /**
   * These references exist so unbind can detach the listeners; they are the only hold this class
   * keeps on the rows.
   */
  private View deleteView;

  private View playNextView;

  private View addToQueueView;

  private View ringtoneView;

  private View addToPlaylistView;

  private View shareView;

  public OptionsSongDialog_ViewBinding(OptionsSongDialog target, View source) {
    this.target = target;

    View view;
    // Lookup fails at bind time if the layout lacks the id; castView then checks that the row is a
    // TextView before storing it in mTvDelete.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    // Debouncing filters rapid repeat taps, so one tap runs one queue edit or opens one follow-up
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_ringtone, "method 'onClick'");
    ringtoneView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first while the old target is still reachable
    // for nulling its view field.
    OptionsSongDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelete = null;

    // Removing listeners stops late clicks from reaching a dialog whose view is gone.
    deleteView.setOnClickListener(null);
    deleteView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    addToQueueView.setOnClickListener(null);
    addToQueueView = null;
    ringtoneView.setOnClickListener(null);
    ringtoneView = null;
    addToPlaylistView.setOnClickListener(null);
    addToPlaylistView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
