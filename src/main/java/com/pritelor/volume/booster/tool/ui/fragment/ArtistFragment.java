/*
 * Lists the device's artists in a single vertical column, filled by a loader of artist data.
 * onViewCreated sets up the adapter, spacing and deletion subscription before starting the loader,
 * and onLoadFinished passes the result to the adapter. Metadata changes redraw the list, playback
 * state toggles the adapter's playing animation, and deleting a song file restarts the loader.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ArtistDataManager;
import com.DataLoader;
import com.BaseMediaFragment;
import com.SpaceItemDecoration;
import com.DisplayUtils;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerArtistAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ActivityMenuHelper;
import com.DetailView;
import com.Artist;

import java.util.List;

public class ArtistFragment extends BaseMediaFragment implements ActivityMenuHelper.Callbacks {
    @BindView(R.id.rv_artist)
    RecyclerView mRvArtist;
    private RecyclerArtistAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_artist;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // The adapter exists only after onViewCreated, so earlier callbacks are dropped.
        if (mediaMetadata != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        super.onPlaybackStateChanged(state);

        if (state != null && adapter != null) {
            // True only for STATE_PLAYING.
            adapter.setPlayingGifEnabled(state.getState() == PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    public final void onLoadFinished(DetailView loader, Object data) {
        // Requires the adapter created in onViewCreated.
        adapter.setNewData((List) data);
    }

    @Override
    public final DetailView<List<Artist>> onCreateLoader() {
        return new ArtistLoader(requireContext());
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        mRvArtist.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecyclerArtistAdapter();
        adapter.bindToRecyclerView(mRvArtist);

        int topMargin = DisplayUtils.dpToPx(requireContext(), 12.0F);
        int bottomMargin = DisplayUtils.dpToPx(requireContext(), 1.0F);

        // Span count 1 and zero side margins, so items get only top and bottom spacing: 12 dp and
        // 1 dp, converted to pixels.
        SpaceItemDecoration decoration = new SpaceItemDecoration(1, 0, topMargin, 0, bottomMargin);
        mRvArtist.addItemDecoration(decoration);

        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this, this::reloadArtists);

        // Loader id 3 must match the id reloadArtists restarts.
        ActivityMenuHelper.getInstance(this).initLoader(3, this);
    }

    private void reloadArtists(List songs) {
        // The event's song list is not used; the whole artist list is reloaded.
        ActivityMenuHelper.getInstance(this).restartLoader(3, this);
    }

    static final class ArtistLoader extends DataLoader {
        public ArtistLoader(Context context) {
            super(context);
        }

        @Override
        public final Object loadInBackground() {
            return ArtistDataManager.getArtists(context);
        }
    }
}
