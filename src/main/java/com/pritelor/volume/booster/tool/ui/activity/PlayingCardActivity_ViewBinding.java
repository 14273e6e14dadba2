/*
 * Binds PlayingCardActivity's layout. Six views go straight into fields, three (play, mode,
 * favorite) are both fields and click targets, and five more are click targets only. Every click
 * passes through a debounced listener that calls the matching activity method. There is no base
 * binding, so unbind clears every field and listener itself and throws if called twice.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.view.MediaSeekBar;

/**
 * Implements Unbinder directly, with nothing inherited, so every reference set here must also be
 * cleared here.
 */
public class PlayingCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private PlayingCardActivity target;

  private View previousView;

  private View favoriteView;

  private View addToPlaylistView;

  private View modeView;

  private View queueView;

  private View playView;

  private View nextView;

  private View backView;

  public PlayingCardActivity_ViewBinding(final PlayingCardActivity target, View source) {
    this.target = target;

    View view;
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", MediaSeekBar.class);
    target.mTvCurrentPos = Utils.findRequiredViewAsType(source, R.id.tv_current_pos, "field 'mTvCurrentPos'", TextView.class);
    target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'mTvTotalDuration'", TextView.class);
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    // A single lookup serves both the field and the listener: the view is cast into mIvPlay and
    // also kept as playView.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
    // castView fails with the quoted description if the view is not an ImageView.
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after a previous one,
    // so a quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'mIvMode' and method 'changePlayMode'");
    target.mIvMode = Utils.castView(view, R.id.iv_mode, "field 'mIvMode'", ImageView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePlayMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'toggleFavorite'");
    target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFavorite();
      }
    });
    // Click-only views are not assigned to activity fields; the reference is kept only so the
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'playPrevious'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'playNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_to_playlist, "method 'addToPlaylist'");
    addToPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_queue, "method 'showQueue'");
    queueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showQueue();
      }
    });
    // The back arrow calls onBackPressed, the same method the system back key reaches.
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
    PlayingCardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the views the activity held; detaching the listeners next stops
    // the views from referencing the activity.
    target.mIvThumb = null;
    target.mSbProgress = null;
    target.mTvCurrentPos = null;
    target.mTvTotalDuration = null;
    target.mTvSongName = null;
    target.mTvArtist = null;
    target.mIvPlay = null;
    target.mIvMode = null;
    target.mIvFavorite = null;

    playView.setOnClickListener(null);
    playView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addToPlaylistView.setOnClickListener(null);
    addToPlaylistView = null;
    queueView.setOnClickListener(null);
    queueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
