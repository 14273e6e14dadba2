/*
 * Shows every song on the device in a vertical list, loaded off the main thread through loader 2
 * of ActivityMenuHelper. The fragment is the loader's callbacks: onCreateLoader supplies the
 * background query and onLoadFinished hands its result to the adapter. A DELETE_SONG_FILE event
 * restarts the same loader, so deleted songs drop out of the list.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ActivityMenuHelper;
import com.BaseFragment;
import com.DataLoader;
import com.DetailView;
import com.Song;
import com.SongLookup;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;

import java.util.List;

/**
 * The songs tab: every song (a tap plays the list from it, see RecyclerSongAdapter).
 */
public class SongFragment extends BaseFragment implements ActivityMenuHelper.Callbacks {
    private RecyclerSongAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_song;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        RecyclerView rvSong = requireView().findViewById(R.id.rv_song);
        rvSong.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter must exist before initLoader runs, because onLoadFinished writes into it.
        adapter = new RecyclerSongAdapter();
        adapter.bindToRecyclerView(rvSong);
        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this, songs -> ActivityMenuHelper.getInstance(this).restartLoader(2, this));
        ActivityMenuHelper.getInstance(this).initLoader(2, this);
    }

    @Override
    public DetailView onCreateLoader() {
        return new DataLoader(requireContext()) {
            @Override
            public Object loadInBackground() {
                return SongLookup.getAllSongs(context);
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(DetailView loader, Object data) {
        // The cast matches what loadInBackground returns, the list from SongLookup.getAllSongs.
        adapter.setNewData((List<Song>) data);
    }
}
