/*
 * Base for a detail screen keyed by an id string from the launching intent. onCreate binds the
 * views, sets up the song list and starts loader 6, whose task calls the subclass's findItem.
 * onLoadFinished keeps the result for play all. A DELETE_SONG_FILE event restarts the same loader,
 * so the item is looked up again.
 */
package com.pritelor.volume.booster.tool.ui.activity.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ActivityMenuHelper;
import com.DataLoader;
import com.DetailView;
import com.Playlist;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * The detail of one item (extra KEY_DATA_ID): a header, its songs and play all. Loader 6 reads the
 * item with findItem(); an item that is gone closes the screen.
 */
public abstract class BaseDetailActivity extends BaseMiniPlayerActivity implements ActivityMenuHelper.Callbacks {
    protected ImageView mIvThumbBg;
    protected ImageView mIvThumb;
    protected ImageView mIvThumbCover;
    protected TextView mTvToolbarTitle;
    protected TextView mTvTitle;
    protected TextView mTvSubTitle;
    protected TextView mTvSongCount;
    RecyclerView mRvSongs;
    /**
     * Read once in onCreate; it is null when the intent lacks the extra, and findItem then
     * receives null.
     */
    protected String itemId;
    protected RecyclerSongAdapter songAdapter;
    /**
     * The last loaded item; null until loader 6 first finishes.
     */
    private Object item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate sets the layout and before mRvSongs is used, because
        // binding fills that field.
        ButterKnife.bind(this);
        itemId = getIntent().getStringExtra("KEY_DATA_ID");
        songAdapter = new RecyclerSongAdapter();
        mRvSongs.setLayoutManager(new LinearLayoutManager(this));
        songAdapter.bindToRecyclerView(mRvSongs);
        observeEvents();
        // Started after itemId is set, since the loader's task reads it.
        ActivityMenuHelper.getInstance(this).initLoader(6, this);
    }

    public abstract Object findItem(String id);

    public abstract void multiPick();

    // Songs deleted from the device leave the list.
    public void observeEvents() {
        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this,
                songs -> ActivityMenuHelper.getInstance(this).restartLoader(6, this));
    }

    @Override
    public DetailView onCreateLoader() {
        return new DataLoader(this) {
            @Override
            public Object loadInBackground() {
                // Reads itemId at load time, so a restart after a delete looks up the same id
                // again.
                return findItem(itemId);
            }
        };
    }

    @Override
    public void onLoadFinished(DetailView loader, Object item) {
        this.item = item;
        if (item == null) {
            finish();
        }
    }

    void playAll() {
        // Passes the stored item as a Playlist; before the first load finishes, that item is null.
        Playlist.playAll(this, (Playlist) item);
    }
}
