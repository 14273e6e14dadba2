package com.pritelor.volume.booster.tool.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.BasePlayerActivity;
import com.MusicDataManager;
import com.Song;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;
import com.pritelor.volume.booster.tool.ui.activity.AddToPlaylistActivity;
import com.pritelor.volume.booster.tool.ui.dialog.ConfirmDeleteSongDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick songs, then play them, add them to a playlist, or delete them (remove them from the playlist
 * when the adapter has one). With a playlist, move to top puts the picked songs first, in the order
 * they were picked.
 */
public abstract class BaseManageSongActivity extends BasePlayerActivity {
    RecyclerView mRvSongs;
    View mTvMove;
    protected RecyclerSongAdapter songAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_song);
        ButterKnife.bind(this);
        songAdapter = new RecyclerSongAdapter();
        songAdapter.picked = new ArrayList<>();
        mRvSongs.setLayoutManager(new LinearLayoutManager(this));
        songAdapter.bindToRecyclerView(mRvSongs);
        loadArguments(savedInstanceState);
        refresh();
        mTvMove.setVisibility(songAdapter.playlist == null ? View.GONE : View.VISIBLE);
        observeEvents();
    }

    public abstract void loadArguments(Bundle savedInstanceState);

    public abstract List<Song> getSongs();

    public void refresh() {
        songAdapter.setNewData(getSongs());
    }

    // Songs deleted from the device leave the list.
    public void observeEvents() {
        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this, songs -> refresh());
    }

    // Each action works on the picked songs (none picked: nothing happens), then the picks are dropped.
    void onAction(View view) {
        List<Song> picked = new ArrayList<>(songAdapter.picked);
        if (picked.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_play:
                Song.playList(this, picked);
                break;
            case R.id.tv_add_to_playlist: {
                List<String> mediaIds = new ArrayList<>();
                for (Song song : picked) {
                    mediaIds.add(song.mediaId);
                }
                AddToPlaylistActivity.start(this, mediaIds);
            }
            break;
            case R.id.tv_delete:
                if (songAdapter.playlist == null) {
                    ConfirmDeleteSongDialog.show(this, picked, null);
                } else {
                    ConfirmDeleteSongDialog.show(this, songAdapter.playlist, picked, null);
                }
                break;
            case R.id.tv_move: {
                List<Song> order = new ArrayList<>(songAdapter.getData());
                order.removeAll(picked);
                order.addAll(0, picked);
                MusicDataManager.reorderSongs(this, songAdapter.playlist, order);
            }
            break;
        }
        refresh();
    }
}
