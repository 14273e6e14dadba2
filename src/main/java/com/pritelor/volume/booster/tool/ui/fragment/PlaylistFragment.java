/*
 * Shows the user's playlists under a header view, with shortcuts to last-added, most-played and
 * recently-played lists. The list is loaded in the background and kept current through event-bus
 * messages for creation, renaming, song order, song toggling, full refresh and song-file deletion.
 * Shortcut taps and taps on favorite playlists go through showInterstitialThen. On some taps it
 * shows an interstitial ad and runs the navigation only after the ad closes. The ad is loaded in
 * onViewCreated and kept by its listener, and a static counter paces the ads across every
 * instance.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DataLoader;
import com.MusicDataManager;
import com.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.AdManager;
import com.AnalyticsLogger;
import com.google.android.gms.ads.InterstitialAd;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.VBApp;
import com.pritelor.volume.booster.tool.adapter.RecyclerPlaylistAdapter;
import com.pritelor.volume.booster.tool.ui.activity.ManagePlaylistActivity;
import com.pritelor.volume.booster.tool.ui.activity.PlaylistDetailActivity;
import com.pritelor.volume.booster.tool.ui.activity.PlaylistLastAddedActivity;
import com.pritelor.volume.booster.tool.ui.activity.PlaylistMostPlayedActivity;
import com.pritelor.volume.booster.tool.ui.activity.PlaylistRecentlyPlayedActivity;
import com.pritelor.volume.booster.tool.ui.dialog.UpdatePlaylistDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ActivityMenuHelper;
import com.DetailView;
import com.AdIds;
import com.Playlist;
import com.InterstitialAdListener;

import java.util.List;

public class PlaylistFragment extends BaseFragment implements ActivityMenuHelper.Callbacks {
    /**
     * Static, so the alternation is shared by all instances and survives recreating the fragment;
     * only showInterstitialThen changes it.
     */
    private static int interstitialShowCount;
    /**
     * Stays null until onAdLoaded stores the loaded ad; showInterstitialThen checks both null and
     * isLoaded().
     */
    InterstitialAd interstitialAd;
    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.layout_header)
    LinearLayout mLayoutHeader;
    private RecyclerPlaylistAdapter adapter;
    /**
     * Set just before an ad is shown and run from onAdClosed.
     */
    VBApp.NextActionCallback pendingAction;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    @Override
    public final void onLoadFinished(DetailView loader, Object data) {
        adapter.setNewData((List) data);
    }

    @Override
    public final DetailView<List<Playlist>> onCreateLoader() {
        return new PlaylistLoader(requireContext());
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {

        mRvPlaylist.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecyclerPlaylistAdapter();
        adapter.bindToRecyclerView(mRvPlaylist);
        adapter.setOnItemClickListener(this::onItemClick);

        ((ViewGroup) mLayoutHeader.getParent()).removeView(mLayoutHeader);
        adapter.setHeaderView(mLayoutHeader);

        // Each subscription uses this fragment as its lifecycle owner, so delivery follows the
        // fragment's lifecycle.
        LiveEventBus.get("CREATE_PLAYLIST", Playlist.class).observe(this, this::onPlaylistCreated);
        LiveEventBus.get("RENAME_PLAYLIST", Playlist.class).observe(this, this::onPlaylistRenamed);
        LiveEventBus.get("UPDATE_ALL_PLAYLIST", Void.class).observe(this, this::onUpdateAllPlaylists);
        LiveEventBus.get("UPDATE_PLAYLIST_SONG_ORDER", Playlist.class).observe(this, this::updatePlaylistItem);
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).observe(this, this::onSongsToggled);
        LiveEventBus.get("DELETE_SONG_FILE", List.class).observe(this, this::reloadPlaylists);

        // Loader id 1 is shared with reloadPlaylists and onUpdateAllPlaylists, which restart it.
        ActivityMenuHelper.getInstance(this).initLoader(1, this);
        // The listener keeps the loaded ad for later shows and runs any pending navigation once
        // the ad closes.
        AdManager.loadInterstitial(requireActivity(), AdIds.PLAYLIST_INTERSTITIAL, new InterstitialAdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                if (pendingAction != null) {
                    pendingAction.toNextAction();
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                PlaylistFragment.this.interstitialAd = interstitialAd;
            }
        });
    }

    private void reloadPlaylists(List songs) {
        ActivityMenuHelper.getInstance(this).restartLoader(1, this);
    }

    private void onPlaylistCreated(Playlist playlist) {
        if (adapter == null || playlist == null) {
            return;
        }

        // Skips a playlist already in the list, so a repeated event inserts nothing; contains
        // depends on Playlist's equals.
        if (!adapter.getData().contains(playlist)) {
            adapter.insertPlaylist(1, playlist);
        }
    }

    private void onPlaylistRenamed(Playlist playlist) {
        if (adapter == null || playlist == null) {
            return;
        }

        adapter.updatePlaylist(playlist);
    }

    private void updatePlaylistItem(Playlist playlist) {
        // Re-reads the playlist by id so the adapter gets current data rather than the event's
        // copy; if the playlist is no longer found, the list is left as it is.
        Playlist updatedPlaylist = MusicDataManager.findPlaylist(requireActivity(), playlist.playlistId);
        if (adapter != null && updatedPlaylist != null) {
            adapter.updatePlaylist(updatedPlaylist);
        }
    }

    private void onSongsToggled(Pair pair) {
        // Only the playlist half of the pair is used; that playlist is refreshed by re-reading it.
        updatePlaylistItem((Playlist) pair.first);
    }

    private void onUpdateAllPlaylists(Void v) {
        ActivityMenuHelper.getInstance(this).restartLoader(1, this);
    }

    private void onPlaylistAdded(Playlist playlist) {
        // The create-dialog callback only logs an analytics event.
        AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "add_done");
    }

    @Override
    public final void onDestroy() {
        // The adapter's ad is destroyed and dropped before the base onDestroy() runs. Nulling it makes a
        // repeat call skip it.
        if (adapter != null && adapter.ad != null) {
            adapter.ad.destroy();
            adapter.ad = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.layout_last_added)
    void openLastAdded() {
        showInterstitialThen(this::startLastAddedActivity);
        AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "last_added");
    }

    @OnClick(R.id.layout_most_played)
    void openMostPlayed() {
        showInterstitialThen(this::startMostPlayedActivity);
        AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "most_played");
    }

    @OnClick(R.id.layout_recently_played)
    void openRecentlyPlayed() {
        showInterstitialThen(this::startRecentlyPlayedActivity);
        AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "recently_played");
    }

    @OnClick(R.id.iv_multi_pick)
    void multiPick() {
        startActivity(new Intent(requireContext(), ManagePlaylistActivity.class));
        AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "multi_choose");
    }

    @OnClick(R.id.iv_create_playlist)
    void createPlaylist() {
        UpdatePlaylistDialog.show(requireContext(), this::onPlaylistAdded);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's adapter parameter shadows the field, hence this.adapter.
        Playlist playlist = (Playlist) this.adapter.getItem(position);
        if (playlist == null) {
            return;
        }

        // Favorite playlists go through ad pacing; other playlists open at once with the same
        // extra.
        if (Playlist.isFavorite(requireActivity(), playlist)) {
            showInterstitialThen(() -> startPlaylistDetail(playlist));
            AnalyticsLogger.logEvent(requireActivity(), "playlist_tab", "favourite");
        } else {
            Intent intent = new Intent(requireActivity(), PlaylistDetailActivity.class);
            intent.putExtra("KEY_DATA_ID", playlist.playlistId);
            startActivity(intent);
        }
    }

    private void startPlaylistDetail(Playlist playlist) {
        Intent intent = new Intent(requireActivity(), PlaylistDetailActivity.class);
        intent.putExtra("KEY_DATA_ID", playlist.playlistId);
        startActivity(intent);
    }

    private void startMostPlayedActivity() {
        startActivity(new Intent(requireContext(), PlaylistMostPlayedActivity.class));
    }

    private void startRecentlyPlayedActivity() {
        startActivity(new Intent(requireContext(), PlaylistRecentlyPlayedActivity.class));
    }

    private void startLastAddedActivity() {
        startActivity(new Intent(requireContext(), PlaylistLastAddedActivity.class));
    }

    // On even counts a loaded interstitial is shown first and the action runs once it closes.
    private void showInterstitialThen(VBApp.NextActionCallback nextActionCallback) {
        // With the counter at 0 and an ad loaded, the ad is shown and the count becomes 1. The
        // next call sees an odd count, runs the action directly and makes it 2. If no ad is loaded
        // on an even count, the action runs and the count stays even, so the next call tries the
        // ad again.
        if (interstitialShowCount % 2 == 0) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                // Stored before show() so onAdClosed can find it; a null callback means nothing
                // runs after the ad.
                pendingAction = nextActionCallback;
                interstitialAd.show();
                interstitialShowCount++;
            } else {
                if (nextActionCallback != null) {
                    nextActionCallback.toNextAction();
                }
            }
        } else {
            interstitialShowCount++;
            if (nextActionCallback != null) {
                nextActionCallback.toNextAction();
            }
        }
    }

    static final class PlaylistLoader extends DataLoader {
        public PlaylistLoader(Context context) {
            super(context);
        }

        @Override
        public final Object loadInBackground() {
            return MusicDataManager.getPlaylists(context);
        }
    }
}
