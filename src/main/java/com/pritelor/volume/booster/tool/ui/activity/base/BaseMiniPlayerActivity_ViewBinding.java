/*
 * Binds the mini-player bar for BaseMiniPlayerActivity. The bar view and the play button are
 * stored as fields and given debounced listeners: the bar calls onPlaybackStarted and the button
 * calls togglePlay. The title view is only stored. unbind nulls the fields and removes both
 * listeners, and subclass bindings call it last.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

/**
 * Binds the mini player bar: the bar opens the playing card, its button toggles play.
 */
public class BaseMiniPlayerActivity_ViewBinding implements Unbinder {
  private BaseMiniPlayerActivity target;

  private View miniPlayerView;

  private View miniPlayView;

  public BaseMiniPlayerActivity_ViewBinding(final BaseMiniPlayerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both field and click target, so the quoted text names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_mini_player, "field 'mMiniPlayer' and method 'onPlaybackStarted'");
    target.mMiniPlayer = view;
    miniPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackStarted();
      }
    });
    target.mTvMiniTitle = Utils.findRequiredViewAsType(source, R.id.tv_mini_title, "field 'mTvMiniTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mini_play, "field 'mIvMiniPlay' and method 'togglePlay'");
    // castView checks that the view already found is an ImageView and throws with the quoted
    // description if it is not.
    target.mIvMiniPlay = Utils.castView(view, R.id.iv_mini_play, "field 'mIvMiniPlay'", ImageView.class);
    miniPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePlay();
      }
    });
  }

  @Override
  public void unbind() {
    BaseMiniPlayerActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMiniPlayer = null;
    target.mTvMiniTitle = null;
    target.mIvMiniPlay = null;

    // Removes the listeners, which capture target, so the bar no longer reaches the activity.
    miniPlayerView.setOnClickListener(null);
    miniPlayerView = null;
    miniPlayView.setOnClickListener(null);
    miniPlayView = null;
  }
}
