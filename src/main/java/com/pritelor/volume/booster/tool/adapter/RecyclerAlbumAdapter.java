/*
 * Binds album rows and shows the playing marker on the album whose id matches the current song's
 * album id, but only while the marker is switched on.
 */
package com.pritelor.volume.booster.tool.adapter;

import android.view.View;

import com.Album;
import com.PlayerController;
import com.Song;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritelor.volume.booster.tool.R;

/**
 * Album rows: name and artist; the album of the current song carries the playing marker while it
 * plays.
 */
public class RecyclerAlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {
    private boolean playingGifEnabled;

    public RecyclerAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPlayingGifEnabled(boolean enabled) {
        playingGifEnabled = enabled;
        // Every row is rebound, so each marker's visibility is worked out again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        Song song = PlayerController.getCurrentSong();
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_sub, item.artistName);
        // item.id must not be null, and a null current song hides the marker.
        helper.getView(R.id.tv_playing).setVisibility(playingGifEnabled && song != null && item.id.equals(song.albumId) ? View.VISIBLE : View.GONE);
    }
}
