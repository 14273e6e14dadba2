/*
 * Shows the device's albums in a grid whose column count follows the screen width, filled by a
 * loader that returns album data. onViewCreated builds the adapter, spacing and deletion
 * subscription and then starts the loader, and onLoadFinished hands the result to the adapter.
 * Metadata changes redraw the grid, playback state switches the adapter's playing animation, and a
 * song-file deletion restarts the loader.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.AlbumDataManager;
import com.DataLoader;
import com.BaseMediaFragment;
import com.SpaceItemDecoration;
import com.DisplayUtils;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerAlbumAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ActivityMenuHelper;
import com.DetailView;
import com.Album;

import java.util.List;

public class AlbumFragment extends BaseMediaFragment implements ActivityMenuHelper.Callbacks {
    @BindView(R.id.rv_album)
    RecyclerView mRvAlbum;
    private RecyclerAlbumAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // The adapter is only created in onViewCreated, so a callback before that is ignored.
        if (mediaMetadata != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        super.onPlaybackStateChanged(state);
        if (state != null && adapter != null) {
            // Only STATE_PLAYING enables the animation; paused, buffering and stopped all disable
            // it.
            adapter.setPlayingGifEnabled(state.getState() == PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    public final void onLoadFinished(DetailView loader, Object data) {
        // Assumes onViewCreated already set the adapter; the raw cast accepts whatever list
        // AlbumLoader returned.
        adapter.setNewData((List) data);
    }

    @Override
    public final DetailView<List<Album>> onCreateLoader() {
        return new AlbumLoader(requireContext());
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        int screenWidth = DisplayUtils.pxToDp(requireActivity(), requireActivity().getResources().getDisplayMetrics().widthPixels);
        // About one column per 150 dp, never fewer than two: 360 dp gives 2, 600 dp gives 4, and
        // 240 dp gives 1, which is raised to 2.
        int spanCount = Math.max(screenWidth / 150, 2);
        mRvAlbum.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        adapter = new RecyclerAlbumAdapter(R.layout.recycler_item_album_main);
        adapter.bindToRecyclerView(mRvAlbum);

        int sideMargin = DisplayUtils.dpToPx(requireContext(), 22.0F);
        int topMargin = DisplayUtils.dpToPx(requireContext(), 27.0F);
        int bottomMargin = DisplayUtils.dpToPx(requireContext(), 18.0F);
        // Uses the same spanCount as the grid, so change both together.
        SpaceItemDecoration decoration = new SpaceItemDecoration(spanCount, sideMargin, topMargin, sideMargin, bottomMargin);
        mRvAlbum.addItemDecoration(decoration);

        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this, this::reloadAlbums);

        // Loader id 4 is the id reloadAlbums restarts, so the two must stay equal.
        ActivityMenuHelper.getInstance(this).initLoader(4, this);
    }

    private void reloadAlbums(List songs) {
        // The deleted songs in the event are not read; a full reload recomputes every album.
        ActivityMenuHelper.getInstance(this).restartLoader(4, this);
    }

    static final class AlbumLoader extends DataLoader {
        public AlbumLoader(Context context) {
            super(context);
        }

        @Override
        public final Object loadInBackground() {
            return AlbumDataManager.getAlbums(context);
        }
    }
}
