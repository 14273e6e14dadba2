/*
 * Base for titled song lists. BaseMiniPlayerActivity sets the layout from getLayoutId, ButterKnife
 * then binds the views, and each onResume replaces the adapter's data with the subclass's
 * getSongs. Subclasses set the title after super.onCreate and open their manage screen from
 * multiPick.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.Song;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;

import java.util.List;

/**
 * A titled list of songs with play all and multi-pick. The list is read again on every resume, so it
 * follows what the manage screen changed.
 */
public abstract class BaseSongListActivity extends BaseMiniPlayerActivity {
    TextView mTvToolbarTitle;
    RecyclerView mRvSongs;
    private final RecyclerSongAdapter songAdapter = new RecyclerSongAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, which has already set the layout, or the view
        // lookups would fail.
        ButterKnife.bind(this);
        mRvSongs.setLayoutManager(new LinearLayoutManager(this));
        songAdapter.bindToRecyclerView(mRvSongs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return from the manage screen.
        songAdapter.setNewData(getSongs());
    }

    public void setToolbarTitle(int titleRes) {
        mTvToolbarTitle.setText(titleRes);
    }

    public abstract List<Song> getSongs();

    public abstract void multiPick();

    void playAll() {
        // Plays whatever the adapter last got in onResume, in list order.
        Song.playList(this, songAdapter.getData());
    }
}
