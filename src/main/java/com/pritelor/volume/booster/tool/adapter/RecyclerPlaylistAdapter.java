package com.pritelor.volume.booster.tool.adapter;

import com.AdIds;
import com.AdUnitConfig;
import com.NativeAdHelper;
import com.Playlist;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pritelor.volume.booster.tool.R;

/**
 * Playlist rows: name and song count.
 */
public class RecyclerPlaylistAdapter extends BaseQuickAdapter<Playlist, BaseViewHolder> {
    // The list's native ad once one loads; its owner destroys it.
    public UnifiedNativeAd ad;

    public RecyclerPlaylistAdapter() {
        super(R.layout.recycler_item_playlist);
        NativeAdHelper.loadNativeAd(new AdUnitConfig(AdIds.PLAYLIST_NATIVE), ad -> this.ad = ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, Playlist item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, helper.itemView.getContext().getString(R.string.song_count, item.songs.size()));
    }

    public void insertPlaylist(int index, Playlist playlist) {
        getData().add(index, playlist);
        notifyItemInserted(index + getHeaderLayoutCount());
    }

    // Puts the playlist in the place of the listed one with its id.
    public void updatePlaylist(Playlist playlist) {
        int index = getData().indexOf(playlist);
        if (index >= 0) {
            getData().set(index, playlist);
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }
}
