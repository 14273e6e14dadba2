/*
 * Binds BaseSongListActivity on top of the mini-player binding. The constructor fills the title
 * and list fields and gives play all and multi-pick debounced listeners that call the target.
 * unbind clears them and then hands on to the parent.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

/**
 * Binds the title and song list; play all and multi-pick call the target.
 */
public class BaseSongListActivity_ViewBinding extends BaseMiniPlayerActivity_ViewBinding {
  /**
   * Kept apart from the parent's copy, so each unbind clears only its own fields.
   */
  private BaseSongListActivity target;

  private View playAllView;

  private View multiPickView;

  public BaseSongListActivity_ViewBinding(final BaseSongListActivity target, View source) {
    // Parent first, so the mini-player views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mRvSongs = Utils.findRequiredViewAsType(source, R.id.rv_songs, "field 'mRvSongs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'playAll'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAll();
      }
    });
    // Multi-pick goes to the subclass, which starts its own manage screen.
    view = Utils.findRequiredView(source, R.id.iv_multi_pick, "method 'multiPick'");
    multiPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.multiPick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSongListActivity target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mRvSongs = null;

    playAllView.setOnClickListener(null);
    playAllView = null;
    multiPickView.setOnClickListener(null);
    multiPickView = null;

    // Runs after this class's cleanup, so a double unbind fails above and never reaches the
    // parent.
    super.unbind();
  }
}
