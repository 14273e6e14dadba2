/*
 * Robolectric tests that drive the app's playlist screens as a user would. Each test adds three
 * songs to the fixture's media database, starts the app, clicks into the music screen, and opens
 * every screen the app starts through TestMedia.follow. The helpers lay the lists out at a fixed
 * size so their rows exist, and they read rows back as one joined string. Almost every action ends
 * in idle(), so posted work has run before an assert. The last tests check the playlist store's
 * bus events, how often the interstitial shows, and the native ad load.
 */
package com;

import static com.TestMedia.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerPlaylistAdapter;
import com.pritelor.volume.booster.tool.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * Songs are added in the order a, b, c, so their date_added values rise and c is the newest;
     * the last-added list therefore reads Gamma Beta Alpha.
     */
    Song a, b, c;

    @Before
    public void before() throws Exception {
        // This must come first, because addSong writes into the provider's database and the temp
        // root that setUp creates.
        setUp();
        // Alpha and Beta share the artist, album and folder f1, while Gamma is alone in f2.
        a = addSong("Alpha", "Ann", "First", "f1");
        b = addSong("Beta", "Ann", "First", "f1");
        c = addSong("Gamma", "Bob", "Second", "f2");
    }

    /**
     * Returns the screen that the music button starts, with its playlist list already laid out so
     * tests can click its rows at once.
     */
    static Activity music() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.btn_music).performClick();
        Activity m = follow(main);
        rv(m, R.id.rv_playlist);
        return m;
    }

    static RecyclerView rv(Activity x, int id) {
        RecyclerView v = x.findViewById(id);
        // A measure spec of 0 is UNSPECIFIED, and the 4000-pixel-tall layout then binds every row;
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder.
        v.measure(0, 0);
        v.layout(0, 0, 480, 4000);
        return v;
    }

    static View row(Activity x, int list, int i) {
        // Lays the list out again on each call, so changes made since the last call show; a
        // position without a holder throws NullPointerException here.
        return rv(x, list).findViewHolderForAdapterPosition(i).itemView;
    }

    // The texts of view `id` in the list's rows.
    static String col(Activity x, int list, int id) {
        List<CharSequence> s = new ArrayList<>();
        for (int i = 0; i < rv(x, list).getAdapter().getItemCount(); i++) {
            TextView t = row(x, list, i).findViewById(id);
            // Rows that lack this view are skipped; on the playlist tab, position 0 gives no
            // tv_name, so Favourite sits at row 1 and user playlists start at row 2.
            if (t != null) s.add(t.getText());
        }
        // Joined by single spaces, so "Favourite Road" means two rows.
        return String.join(" ", s);
    }

    static String text(Activity x, int id) {
        return ((TextView) x.findViewById(id)).getText().toString();
    }

    static void tap(Activity x, int id) {
        x.findViewById(id).performClick();
        idle();
    }

    static AlertDialog name(String text) {
        // Works on whichever AlertDialog opened last, treats its custom view as the name field,
        // and presses button -1, which is DialogInterface.BUTTON_POSITIVE.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(-1).performClick();
        idle();
        // Returned so callers can check whether the dialog stayed open, that is, whether the name
        // was refused.
        return d;
    }

    static String next(Activity x) {
        // getNextStartedActivity takes the intent off the queue; the name is relative to the
        // package, as in ".ui.activity.PlaylistLastAddedActivity".
        return shadowOf(x).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void tabListsFavouriteFirstAndCreatesOnce() throws Exception {
        // Favourite gets one song before the tab opens, giving the counts 1 and 0 below.
        MusicDataManager.addSongs(app(), Playlist.getFavorite(app()), asList(a));
        Activity m = music();
        tap(m, R.id.iv_create_playlist);
        // A blank name leaves the dialog open; "Road" closes it and adds one row.
        assertTrue(name(" ").isShowing());
        assertFalse(name("Road").isShowing());
        assertEquals("Favourite Road", col(m, R.id.rv_playlist, R.id.tv_name));
        assertEquals("1 songs 0 songs", col(m, R.id.rv_playlist, R.id.tv_count));
        // The playlist adapter's ad field is still null, so no native ad has been put in the list.
        assertNull(((RecyclerPlaylistAdapter) rv(m, R.id.rv_playlist).getAdapter()).ad);
    }

    @Test
    public void detailShowsThePlaylistAndPlaysAll() throws Exception {
        // Songs are added as b then a, and the detail list keeps that order: "Beta Alpha".
        MusicDataManager.addSongs(app(), MusicDataManager.createPlaylist(app(), "Road"), asList(b, a));
        Activity m = music();
        row(m, R.id.rv_playlist, 1).performClick();
        // Row 1 is Favourite, whose header uses the favourite artwork and hides the thumb.
        Activity f = follow(m);
        assertEquals(R.drawable.ic_large_playlist_favorite, shadowOf(((ImageView) f.findViewById(R.id.iv_thumb_bg)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, f.findViewById(R.id.iv_thumb).getVisibility());
        // m is still live, and follow took the first intent off the queue, so the next follow
        // opens Road's detail.
        row(m, R.id.rv_playlist, 2).performClick();
        Activity d = follow(m);
        assertEquals("Road Road (2)", text(d, R.id.tv_toolbar_title) + " " + text(d, R.id.tv_title) + " " + text(d, R.id.tv_song_count));
        assertEquals("Beta Alpha", col(d, R.id.rv_songs, R.id.tv_title));
        assertEquals(R.drawable.ic_large_album_default, shadowOf(((ImageView) d.findViewById(R.id.iv_thumb_bg)).getDrawable()).getCreatedFromResId());
        // Play all only queues a service start; startServices delivers it, after which the first
        // song, Beta, is current.
        tap(d, R.id.tv_play_all);
        startServices();
        assertEquals("Beta", PlayerController.getCurrentSong().title);
    }

    @Test
    public void songManagerMovesAddsRemovesAndPlays() throws Exception {
        MusicDataManager.addSongs(app(), MusicDataManager.createPlaylist(app(), "Road"), asList(a, b, c));
        Activity m = music();
        row(m, R.id.rv_playlist, 2).performClick();
        Activity d = follow(m);
        tap(d, R.id.iv_multi_pick);
        // s is the song manager for Road, opened from the detail screen's multi-pick button.
        Activity s = follow(d);
        row(s, R.id.rv_songs, 2).performClick();
        row(s, R.id.rv_songs, 1).performClick();
        // A picked row shows as activated.
        assertTrue(row(s, R.id.rv_songs, 1).isActivated());
        tap(s, R.id.tv_move);
        // With Gamma then Beta picked, Move gives Gamma Beta Alpha, and the change reaches the
        // open detail screen and the store's copy of Road.
        assertEquals("Gamma Beta Alpha", col(s, R.id.rv_songs, R.id.tv_title));
        assertEquals("Gamma Beta Alpha", col(d, R.id.rv_songs, R.id.tv_title));
        assertEquals(c, ((RecyclerPlaylistAdapter) rv(m, R.id.rv_playlist).getAdapter()).getItem(1).songs.get(0));
        row(s, R.id.rv_songs, 2).performClick();
        tap(s, R.id.tv_add_to_playlist);
        ((ListView) ((ViewGroup) follow(s).findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals("1 songs 3 songs", col(m, R.id.rv_playlist, R.id.tv_count));
        row(s, R.id.rv_songs, 1).performClick();
        // Only Beta goes, so Alpha's pick from the add step no longer holds; the deletion waits
        // for the confirm button.
        tap(s, R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        assertEquals("Gamma Alpha", col(s, R.id.rv_songs, R.id.tv_title));
        // The detail screen's count follows the deletion, going from 3 to 2.
        assertEquals("(2)", text(d, R.id.tv_song_count));
        row(s, R.id.rv_songs, 1).performClick();
        // Row 1 is now Alpha, and playing the pick makes it current once the service start is
        // delivered.
        tap(s, R.id.tv_play);
        startServices();
        assertEquals("Alpha", PlayerController.getCurrentSong().title);
    }

    @Test
    public void playlistManagerRenamesAndDeletes() throws Exception {
        MusicDataManager.createPlaylist(app(), "Road");
        MusicDataManager.createPlaylist(app(), "Trip");
        Activity m = music();
        tap(m, R.id.iv_multi_pick);
        Activity g = follow(m);
        ListView lv = g.findViewById(R.id.lv_playlist);
        // Picks a playlist and renames it to Way; the tab then lists Way after Trip, so the picked
        // row was Road.
        lv.performItemClick(null, 1, 1);
        tap(g, R.id.tv_rename);
        name("Way");
        assertEquals("Favourite Trip Way", col(m, R.id.rv_playlist, R.id.tv_name));
        lv.performItemClick(null, 0, 0);
        // Both rows are picked here, since deleting empties the manager list and leaves only
        // Favourite on the tab; Favourite is never one of this list's rows.
        lv.performItemClick(null, 1, 1);
        tap(g, R.id.tv_delete);
        assertEquals(0, lv.getCount());
        assertEquals("Favourite", col(m, R.id.rv_playlist, R.id.tv_name));
    }

    @Test
    public void songOptionsAddToANewPlaylist() throws Exception {
        Activity m = music();
        row(m, R.id.rv_song, 0).findViewById(R.id.iv_more).performClick();
        idle();
        // The song's options dialog is the latest plain dialog, not an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_to_playlist).performClick();
        Activity t = follow(m);
        ListView lv = (ListView) ((ViewGroup) t.findViewById(android.R.id.content)).getChildAt(0);
        // With no user playlists there are two entries; item 0 asks for a new name, and naming it
        // "Mix" creates the playlist holding the song and finishes the chooser.
        assertEquals(2, lv.getCount());
        lv.performItemClick(null, 0, 0);
        name("Mix");
        assertTrue(t.isFinishing());
        assertEquals("Favourite Mix", col(m, R.id.rv_playlist, R.id.tv_name));
        assertEquals("0 songs 1 songs", col(m, R.id.rv_playlist, R.id.tv_count));
    }

    @Test
    public void autoPlaylistsKeepTheirOrderAndOpenTheirManagers() throws Exception {
        // Plays are c, b, b, a: Beta plays twice and Alpha plays last, so most played reads Beta
        // Alpha Gamma and recently played reads Alpha Beta Gamma.
        for (Song s : asList(c, b, b, a)) RecentSongsProvider.recordPlay(app(), s);
        Activity m = music();
        int[] rows = {R.id.layout_last_added, R.id.layout_most_played, R.id.layout_recently_played};
        String[] orders = {"Gamma Beta Alpha", "Beta Alpha Gamma", "Alpha Beta Gamma"};
        Class<?>[] managers = {ManageLastAddedSongActivity.class, ManageMostPlayedSongActivity.class, ManageRecentlySongActivity.class};
        for (int i = 0; i < 3; i++) {
            tap(m, rows[i]);
            Activity l = follow(m);
            assertEquals(orders[i], col(l, R.id.rv_songs, R.id.tv_title));
            tap(l, R.id.iv_multi_pick);
            Activity g = follow(l);
            // Each auto list opens its own manager class, which shows the songs in the same order.
            assertEquals(managers[i], g.getClass());
            assertEquals(orders[i], col(g, R.id.rv_songs, R.id.tv_title));
        }
    }

    @Test
    public void storeKeepsFavouriteFirstAndPostsEachChange() {
        List<String> events = new ArrayList<>();
        for (String k : asList("CREATE_PLAYLIST", "RENAME_PLAYLIST", "UPDATE_ALL_PLAYLIST", "TOGGLE_SONGS_IN_PLAYLIST", "UPDATE_PLAYLIST_SONG_ORDER")) {
            // Each key's observer adds that key's name, so events keeps the order in which the
            // store posted.
            LiveEventBus.get(k).observeForever(v -> events.add(k));
        }
        Playlist p = MusicDataManager.createPlaylist(app(), "Road");
        MusicDataManager.addSongs(app(), p, asList(a, b));
        // Adding a song that is already in the list still posts TOGGLE_SONGS_IN_PLAYLIST, as the
        // expected list shows.
        MusicDataManager.addSongs(app(), p, asList(a));
        MusicDataManager.reorderSongs(app(), p, asList(b, a));
        MusicDataManager.renamePlaylist(app(), p, "Trip");
        MusicDataManager.removeSongs(app(), p, asList(a));
        MusicDataManager.addSongs(app(), Playlist.getFavorite(app()), asList(c));
        List<Playlist> all = MusicDataManager.getPlaylists(app());
        // Favourite comes first with the id DefaultPlaylist; after the reorder and the removal,
        // Trip holds only Beta.
        assertEquals("DefaultPlaylist Favourite, Trip [" + b + "]", all.get(0).playlistId + " " + all.get(0).name + ", " + all.get(1).name + " " + all.get(1).songs);
        assertTrue(MusicDataManager.isSongFavorite(app(), c) && !MusicDataManager.isSongFavorite(app(), a));
        MusicDataManager.deletePlaylists(app(), asList(p));
        assertNull(MusicDataManager.findPlaylist(app(), p.playlistId));
        assertEquals(1, MusicDataManager.getPlaylists(app()).size());
        // Deleting posts UPDATE_ALL_PLAYLIST once, while every add and remove posts a toggle.
        assertEquals(asList("CREATE_PLAYLIST", "TOGGLE_SONGS_IN_PLAYLIST", "TOGGLE_SONGS_IN_PLAYLIST", "UPDATE_PLAYLIST_SONG_ORDER", "RENAME_PLAYLIST",
                "TOGGLE_SONGS_IN_PLAYLIST", "TOGGLE_SONGS_IN_PLAYLIST", "UPDATE_ALL_PLAYLIST"), events);
    }

    @Test
    public void interstitialShowsEveryOtherTime() throws Exception {
        // Makes the interstitial load succeed, so the first tap shows it.
        InterstitialAd.fill = true;
        Activity m = music();
        tap(m, R.id.layout_last_added);
        // While the ad is open, no screen starts; closing it starts the last-added screen.
        assertNull(shadowOf(m).getNextStartedActivity());
        InterstitialAd.shown.close();
        assertEquals(".ui.activity.PlaylistLastAddedActivity", next(m));
        tap(m, R.id.layout_last_added);
        // The second tap opens the screen at once, with no ad in between.
        assertEquals(".ui.activity.PlaylistLastAddedActivity", next(m));
    }

    @Test
    public void nativeAdDoesNotCome() {
        int[] error = {0};
        NativeAdHelper.loadNativeAd(new AdUnitConfig(AdIds.PLAYLIST_NATIVE), new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(UnifiedNativeAd ad) {
                fail();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                error[0] = errorCode;
            }
        });
        // The failure callback must have run before loadNativeAd returned, because the assert
        // follows at once.
        assertEquals(3, error[0]);
    }
}
