/*
 * Robolectric tests of playback: tapping a song, the playing card's controls, the mini player,
 * what happens at track end in each play mode, keeping the controller's and the starter's queue
 * copies in step, Song's metadata round trip and equality, and the empty-list guard. The player
 * checked is the one held by MusicService.instance. Which song it plays is found by matching its
 * data source against the seeded songs' paths.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.AddToPlaylistActivity;
import com.pritelor.volume.booster.tool.ui.activity.MusicActivity;
import com.pritelor.volume.booster.tool.ui.activity.PlayingCardActivity;
import com.pritelor.volume.booster.tool.ui.dialog.OptionsSongDialog;
import com.pritelor.volume.booster.tool.ui.dialog.ShowingQueueDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private List<Song> songs;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUp();
        // Song1 by Ann and Song2 by Bob are on album A in folder f, and Song3 by Cid is on album B
        // in folder g; their list indexes 0 to 2 are what playing() returns.
        songs = Arrays.asList(TestMedia.addSong("Song1", "Ann", "A", "f"),
                TestMedia.addSong("Song2", "Bob", "A", "f"), TestMedia.addSong("Song3", "Cid", "B", "g"));
    }

    private MusicActivity openMusic() throws Exception {
        Activity main = TestMedia.startApp();
        click(main, R.id.btn_music);
        return TestMedia.follow(main);
    }

    // Taps a row of the Songs tab, or a view in it.
    private static void tapRow(MusicActivity music, int row, int id) throws Exception {
        View item = ((RecyclerView) music.findViewById(R.id.rv_song)).getChildAt(row);
        // A row id of 0 means the row itself; the services are then started so that the tap's
        // playback begins.
        click(id == 0 ? item : item.findViewById(id));
        TestMedia.startServices();
    }

    private static void click(View view) {
        // performClick returns false when no click listener ran, which fails the test at once.
        assertTrue(view.performClick());
        TestMedia.idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // Drawables are compared by the resource id they were created from, so the play, pause and
        // mode icons can be told apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static MediaPlayer player() {
        return MusicService.instance.player;
    }

    // The index of the song whose file the service's player holds.
    private int playing() {
        DataSource source = shadowOf(player()).getDataSource();
        for (int i = 0; i < songs.size(); i++) {
            if (DataSource.toDataSource(songs.get(i).dataPath).equals(source)) {
                return i;
            }
        }
        // -1 when the player's source is none of the seeded songs.
        return -1;
    }

    private int complete() {
        // Fires the player's completion as if the track ended, checks that the controller moved to
        // the same song the player loaded, and returns that song's index.
        shadowOf(player()).invokeCompletionListener();
        assertEquals(songs.get(playing()), PlayerController.getCurrentSong());
        return playing();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Idles first so that a dialog fragment just asked for is attached; if none is found, the
        // test fails naming the type.
        TestMedia.idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void songTapPlaysAndCardControlsPlayback() throws Exception {
        MusicActivity music = openMusic();
        tapRow(music, 0, 0);
        PlayingCardActivity card = TestMedia.follow(music);
        assertEquals("Song1", text(card, R.id.tv_song_name));
        assertEquals("Ann", text(card, R.id.tv_artist));
        // 3:25 is 205 seconds.
        assertEquals("3:25", text(card, R.id.tv_total_duration));
        assertEquals(0, playing());
        click(card, R.id.iv_next);
        assertEquals("Song2", text(card, R.id.tv_song_name));
        click(card, R.id.iv_previous);
        assertEquals("Song1", text(card, R.id.tv_song_name));
        click(card, R.id.iv_play);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.seletor_play_btn, icon(card, R.id.iv_play));
        click(card, R.id.iv_play);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.seletor_pause_btn, icon(card, R.id.iv_play));
        SeekBar bar = card.findViewById(R.id.sb_progress);
        bar.setProgress(60000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TestMedia.idle();
        assertEquals("1:00", text(card, R.id.tv_current_pos));
        // The player's position may differ from the seek target by up to one second.
        assertEquals(60000, player().getCurrentPosition(), 1000);
        // Each iv_mode tap advances the mode; starting from loop all, the icons go shuffle, loop
        // single, then loop all.
        int[] modes = {R.drawable.seletor_playing_card_shuffle, R.drawable.seletor_playing_card_loop_single,
                R.drawable.seletor_playing_card_loop_all};
        for (int mode : modes) {
            click(card, R.id.iv_mode);
            assertEquals(mode, icon(card, R.id.iv_mode));
        }
        // Two taps turn favorite on and then off, both on the button and in the stored data.
        for (boolean favorite : new boolean[]{true, false}) {
            click(card, R.id.iv_favorite);
            assertEquals(favorite, card.findViewById(R.id.iv_favorite).isSelected());
            assertEquals(favorite, MusicDataManager.isSongFavorite(card, songs.get(0)));
        }
        click(card, R.id.iv_queue);
        ListView queue = (ListView) fragment(card, ShowingQueueDialog.class).getView();
        assertEquals(3, queue.getCount());
        // Row 2 of the queue dialog is Song3; tapping it plays that song and the card follows.
        queue.performItemClick(null, 2, 2);
        assertEquals("Song3", text(card, R.id.tv_song_name));
        click(card, R.id.iv_add_to_playlist);
        assertEquals(AddToPlaylistActivity.class.getName(),
                shadowOf(card.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The mini player follows and toggles too.
        assertEquals("Song3", text(music, R.id.tv_mini_title));
        click(music, R.id.iv_mini_play);
        assertFalse(player().isPlaying());
        LiveEventBus.get("DELETE_SONG_FILE", List.class).post(songs);
        // Posting the deletion of the songs, the playing one among them, closes the card.
        assertTrue(card.isFinishing());
    }

    @Test
    public void trackEndFollowsPlayMode() throws Exception {
        // Starts from Song2 without the UI, so the queue holds all three songs with index 1
        // current.
        ServiceStarter.startPlayback(songs, songs.get(1));
        TestMedia.startServices();
        assertEquals(1, playing());
        // Loop all: the next song, wrapping.
        assertEquals(2, complete());
        assertEquals(0, complete());
        // Shuffle: another song.
        PlayerController.togglePlayMode();
        int index = complete();
        assertNotEquals(0, index);
        // Loop one: the same song.
        PlayerController.togglePlayMode();
        assertEquals(index, complete());
        PlayerController.togglePlayMode();
        // Three toggles come back to the start, showing that loop all is mode 0 in a cycle of
        // three modes.
        assertEquals(0, PlayerController.getPlayMode());
    }

    @Test
    public void playNextKeepsBothQueueCopiesInStep() throws Exception {
        MusicActivity music = openMusic();
        tapRow(music, 0, 0);
        tapRow(music, 2, R.id.iv_more);
        click(fragment(music, OptionsSongDialog.class).getView().findViewById(R.id.tv_play_next));
        // Song3 goes right after the playing Song1, and both queue copies agree.
        List<Song> expected = Arrays.asList(songs.get(0), songs.get(2), songs.get(1));
        assertEquals(expected, PlayerController.getQueue());
        assertEquals(expected, ServiceStarter.getQueue());
        music.playNext();
        // playNext follows the reordered queue, so Song3 plays.
        assertEquals(2, playing());
    }

    @Test
    public void metadataRoundTripKeepsAllButAlbumNameAndArtistId() {
        Song song = new Song("7", "T", 3, 2001, 205000, "/m/t.mp3", 99, "5", "Alb", "6", "Art");
        // After the round trip, the album name comes back empty and the artist id blank, so only
        // those parts of toString differ.
        assertEquals(song.toString().replace("'Alb'", "''").replace("=6", "="),
                Song.fromMediaMetadata(song.toMediaMetadata()).toString());
    }

    @Test
    public void songsOfOneIdAreOneInASet() {
        Song song = new Song("7", "T", 3, 2001, 205000, "/m/t.mp3", 99, "5", "Alb", "6", "Art");
        Song moved = new Song("7", "T", 3, 2001, 205000, "/n/t.mp3", 99, "5", "Alb", "6", "Art");
        Song noPath = new Song("7", "T", 3, 2001, 205000, null, 99, "5", "Alb", "6", "Art");
        // Three songs sharing id 7, one moved and one with no path, count as one in a set, so the
        // path plays no part in equality or hashing.
        assertEquals(1, new HashSet<>(Arrays.asList(song, moved, noPath)).size());
    }

    @Test
    public void emptyListShowsToastAndStartsNothing() throws Exception {
        MusicActivity music = openMusic();
        Song.playList(music, new ArrayList<>());
        // An empty list shows the toast instead of starting playback.
        assertEquals("Nothing to play", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Playlist.playAll(music, new Playlist("x"));
        assertEquals("Nothing to play", ShadowToast.getTextOfLatestToast());
        assertTrue(PlayerController.isQueueEmpty());
        // An empty playlist gets the same toast; the queue stays empty and no activity is
        // launched.
        assertNull(shadowOf(music.getApplication()).getNextStartedActivity());
    }
}
