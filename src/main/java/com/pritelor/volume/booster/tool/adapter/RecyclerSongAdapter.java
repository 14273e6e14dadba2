package com.pritelor.volume.booster.tool.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.BasePlayerActivity;
import com.Playlist;
import com.ServiceStarter;
import com.Song;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.OptionsSongDialog;

import java.util.List;

/**
 * Song rows: title, artist and a more button. A tap plays the list from that song. In pick mode
 * (picked not null) a tap picks or unpicks the row instead, and picked rows are highlighted.
 */
public class RecyclerSongAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    // The playlist the songs belong to, if any (the options' delete then removes from it).
    public Playlist playlist;
    public List<Song> picked;

    public RecyclerSongAdapter() {
        super(R.layout.recycler_item_song);
        setOnItemClickListener((adapter, view, position) -> {
            Song song = getItem(position);
            if (picked == null) {
                ServiceStarter.startPlayback(getData(), song);
                ((BasePlayerActivity) view.getContext()).onPlaybackStarted();
            } else {
                if (!picked.remove(song)) {
                    picked.add(song);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    // New data drops the picks.
    @Override
    public void setNewData(List<Song> data) {
        if (picked != null) {
            picked.clear();
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_artist, item.artistName);
        helper.itemView.setActivated(picked != null && picked.contains(item));
        View more = helper.getView(R.id.iv_more);
        more.setVisibility(picked == null ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> {
            OptionsSongDialog dialog = new OptionsSongDialog();
            dialog.song = item;
            dialog.collection = playlist;
            dialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), null);
        });
    }
}
