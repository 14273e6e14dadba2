/*
 * Binds artist rows with a song-count subtitle, and shows the playing marker on the artist that
 * matches the current song's artist id while the marker is switched on.
 */
package com.pritelor.volume.booster.tool.adapter;

import android.view.View;

import com.Artist;
import com.PlayerController;
import com.Song;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritelor.volume.booster.tool.R;

/**
 * Artist rows: name and song count; the artist of the current song carries the playing marker
 * while it plays.
 */
public class RecyclerArtistAdapter extends BaseQuickAdapter<Artist, BaseViewHolder> {
    private boolean playingGifEnabled;

    public RecyclerArtistAdapter() {
        // Artist rows reuse the album row layout, so both share tv_name, tv_sub and tv_playing.
        super(R.layout.recycler_item_album_main);
    }

    public void setPlayingGifEnabled(boolean enabled) {
        playingGifEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Artist item) {
        Song song = PlayerController.getCurrentSong();
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_sub, helper.itemView.getContext().getString(R.string.song_count, item.songs.size()));
        helper.getView(R.id.tv_playing).setVisibility(playingGifEnabled && song != null && item.id.equals(song.artistId) ? View.VISIBLE : View.GONE);
    }
}
