/*
 * Binds BaseDetailActivity. The constructor first lets the mini-player binding fill its views,
 * then looks up the header views and the song list by id and adds debounced click listeners for
 * play all and multi-pick. unbind undoes this part first and ends with the parent's unbind.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

/**
 * Binds the header and song list; play all and multi-pick call the target.
 */
public class BaseDetailActivity_ViewBinding extends BaseMiniPlayerActivity_ViewBinding {
  /**
   * Kept apart from the parent's copy so that this unbind can clear this class's fields; null
   * after unbind.
   */
  private BaseDetailActivity target;

  private View playAllView;

  private View multiPickView;

  public BaseDetailActivity_ViewBinding(final BaseDetailActivity target, View source) {
    // Runs first, so the mini-player fields and listeners exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.mIvThumbBg = Utils.findRequiredViewAsType(source, R.id.iv_thumb_bg, "field 'mIvThumbBg'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mIvThumbCover = Utils.findRequiredViewAsType(source, R.id.iv_thumb_cover, "field 'mIvThumbCover'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvSongCount = Utils.findRequiredViewAsType(source, R.id.tv_song_count, "field 'mTvSongCount'", TextView.class);
    target.mRvSongs = Utils.findRequiredViewAsType(source, R.id.rv_songs, "field 'mRvSongs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'playAll'");
    playAllView = view;
    // The debouncing listener ignores further clicks until the first one is handled, so a quick
    // double tap plays all only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAll();
      }
    });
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
    BaseDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumbBg = null;
    target.mIvThumb = null;
    target.mIvThumbCover = null;
    target.mTvToolbarTitle = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mTvSongCount = null;
    target.mRvSongs = null;

    // Removes the listeners, which capture target, so the views no longer reach the activity.
    playAllView.setOnClickListener(null);
    playAllView = null;
    multiPickView.setOnClickListener(null);
    multiPickView = null;

    // Called last, so the parent clears the mini-player fields after this class's own.
    super.unbind();
  }
}
