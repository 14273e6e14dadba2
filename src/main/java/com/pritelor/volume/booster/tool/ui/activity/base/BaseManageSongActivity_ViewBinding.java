/*
 * Binds BaseManageSongActivity. It finds the song list, gives each of the four ids in ACTIONS the
 * same debounced listener, which calls onAction with the clicked view, and exposes the move view
 * as mTvMove. unbind clears the fields and the listeners.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

/**
 * Binds the song list and wires the four action views to target.onAction, which picks the action by
 * view id.
 */
public class BaseManageSongActivity_ViewBinding implements Unbinder {
  /**
   * Order matters: index 3 must stay tv_move, since the constructor reads actionViews[3] as
   * mTvMove.
   */
  private static final int[] ACTIONS = {R.id.tv_play, R.id.tv_add_to_playlist, R.id.tv_delete, R.id.tv_move};

  private BaseManageSongActivity target;

  private View[] actionViews = new View[ACTIONS.length];

  public BaseManageSongActivity_ViewBinding(final BaseManageSongActivity target, View source) {
    this.target = target;

    target.mRvSongs = Utils.findRequiredViewAsType(source, R.id.rv_songs, "field 'mRvSongs'", RecyclerView.class);
    for (int i = 0; i < ACTIONS.length; i++) {
      View view = Utils.findRequiredView(source, ACTIONS[i], "method 'onAction'");
      actionViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // v is the clicked view, so onAction can choose the action by its id.
          target.onAction(v);
        }
      });
    }
    target.mTvMove = actionViews[3];
  }

  @Override
  public void unbind() {
    BaseManageSongActivity target = this.target;
    // A second unbind throws here, before the already nulled actionViews is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSongs = null;
    target.mTvMove = null;

    for (View view : actionViews) {
      view.setOnClickListener(null);
    }
    actionViews = null;
  }
}
