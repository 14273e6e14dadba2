/*
 * Shows one playlist on a shared detail screen. findItem resolves the id to a playlist, and
 * onLoadFinished fills the header, the song count and the song list. The favorites playlist gets a
 * fixed large icon, while other playlists use the first song's artwork, shown only once it loads.
 * When the event bus announces changes to this playlist's songs or order, loader 6 restarts and
 * the screen reloads. Multi-pick hands the playlist id to ManagePlaylistSongActivity.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.MusicDataManager;
import com.Playlist;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ActivityMenuHelper;
import com.DetailView;
import com.GlideApp;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

public class PlaylistDetailActivity extends BaseDetailActivity {
    @Override
    public void multiPick() {
        Intent intent = new Intent(this, ManagePlaylistSongActivity.class);
        // This is the same extra key that ManagePlaylistSongActivity reads in loadArguments.
        intent.putExtra("KEY_PLAYLIST_ID", itemId);
        startActivity(intent);
    }

    @Override
    public final Object findItem(String id) {
        return MusicDataManager.findPlaylist(this, id);
    }

    @Override
    public final void onLoadFinished(DetailView loader, Object item) {
        Playlist playlist = (Playlist) item;
        // The base handler receives the cast item first; the view updates below are skipped when
        // no playlist was found.
        super.onLoadFinished(loader, playlist);

        if (playlist != null) {
            // Favorites never show song artwork: both thumbnail views are hidden, and the
            // background shows the favorite icon.
            if (Playlist.isFavorite(this, playlist)) {
                mIvThumbBg.setImageResource(R.drawable.ic_large_playlist_favorite);
                mIvThumb.setVisibility(View.INVISIBLE);
                mIvThumbCover.setVisibility(View.INVISIBLE);
            } else {
                mIvThumbBg.setImageResource(R.drawable.ic_large_album_default);
                // An empty playlist has no first song to load art from, so the thumbnail and its
                // cover stay hidden.
                if (!playlist.songs.isEmpty()) {
                    // The thumbnail and its cover are shown only once the image has loaded
                    GlideApp.with(this).load(playlist.songs.get(0))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    mIvThumb.setVisibility(View.INVISIBLE);
                                    mIvThumbCover.setVisibility(View.INVISIBLE);
                                    // Returning false leaves Glide's normal handling in place, so
                                    // the target still receives the result.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    mIvThumb.setVisibility(View.VISIBLE);
                                    mIvThumbCover.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(mIvThumb);
                } else {
                    mIvThumb.setVisibility(View.INVISIBLE);
                    mIvThumbCover.setVisibility(View.INVISIBLE);
                }
            }

            mTvToolbarTitle.setText(playlist.name);
            mTvTitle.setText(playlist.name);
            mTvSubTitle.setText("");
            // Locale.US keeps the digits ASCII whatever the device locale; a playlist of 12 songs
            // shows "(12)".
            mTvSongCount.setText(String.format(Locale.US, "(%d)", playlist.songs.size()));
            songAdapter.setNewData(playlist.songs);
            songAdapter.playlist = playlist;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void observeEvents() {
        super.observeEvents();
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).observe(this, pair -> {
            Playlist playlist = (Playlist) pair.first;
            // Events for other playlists are ignored; TextUtils.equals also treats two null ids as
            // equal.
            if (TextUtils.equals(this.itemId, playlist.playlistId)) {
                ActivityMenuHelper.getInstance(this).restartLoader(6, this);
            }
        });
        LiveEventBus.get("UPDATE_PLAYLIST_SONG_ORDER", Playlist.class).observe(this, playlist -> {
            if (TextUtils.equals(this.itemId, playlist.playlistId)) {
                ActivityMenuHelper.getInstance(this).restartLoader(6, this);
            }
        });
    }
}
