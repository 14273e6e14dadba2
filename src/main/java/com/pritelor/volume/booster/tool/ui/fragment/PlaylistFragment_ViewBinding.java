/*
 * Binds the playlist fragment's header layout and RecyclerView, and attaches click handlers for
 * the last-added, recently-played, most-played, multi-pick and create-playlist views. Each handler
 * forwards to the matching fragment method. The clicked views are kept in fields so unbind can
 * detach their listeners and null the fragment's fields. unbind may run only once.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  /**
   * Each view field exists only so that unbind can remove the listener set on it.
   */
  private View lastAddedView;

  private View recentlyPlayedView;

  private View mostPlayedView;

  private View multiPickView;

  private View createPlaylistView;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    this.target = target;

    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", LinearLayout.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    View view;
    // findRequiredView fails at once when the id is missing, naming the method it was looked up
    // for.
    view = Utils.findRequiredView(source, R.id.layout_last_added, "method 'openLastAdded'");
    lastAddedView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double tap
    // does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        // target is final so the anonymous listener can call it; each listener holds the fragment
        // until unbind clears it.
        target.openLastAdded();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recently_played, "method 'openRecentlyPlayed'");
    recentlyPlayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.openRecentlyPlayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_most_played, "method 'openMostPlayed'");
    mostPlayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.openMostPlayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multi_pick, "method 'multiPick'");
    multiPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.multiPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_playlist, "method 'createPlaylist'");
    createPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.createPlaylist();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mRvPlaylist = null;

    // Clearing each listener drops the anonymous classes' references to the fragment.
    lastAddedView.setOnClickListener(null);
    lastAddedView = null;
    recentlyPlayedView.setOnClickListener(null);
    recentlyPlayedView = null;
    mostPlayedView.setOnClickListener(null);
    mostPlayedView = null;
    multiPickView.setOnClickListener(null);
    multiPickView = null;
    createPlaylistView.setOnClickListener(null);
    createPlaylistView = null;
  }
}
