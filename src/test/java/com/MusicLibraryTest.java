/*
 * Robolectric tests of the music library screen: the storage permission flow that gates its four
 * tabs, tab switching and its analytics events, the song, artist, album and folder lists, search,
 * and the album and artist grouping. Each test starts from Alpha and Beta by Ann on album First in
 * folder f1, and Gamma by Bob on album Second in f2. Counts such as two songs for Ann follow from
 * this set.
 */
package com;

import static com.TestMedia.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.tablayout.TabSegment;
import com.pritelor.volume.booster.tool.ui.activity.MusicActivity;
import com.pritelor.volume.booster.tool.ui.dialog.OptionsFolderDialog;
import com.pritelor.volume.booster.tool.ui.dialog.OptionsSongDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    /**
     * The permissions of the default constant; the tests grant or deny all of them together.
     */
    static final String[] STORAGE = PermissionConstants.DEFAULT.requiredPermissions;

    @Before
    public void before() throws Exception {
        setUp();
        addSong("Alpha", "Ann", "First", "f1");
        addSong("Beta", "Ann", "First", "f1");
        addSong("Gamma", "Bob", "Second", "f2");
    }

    /**
     * Opens the main screen, taps the music button and returns the activity that click started.
     */
    static MusicActivity music() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.btn_music).performClick();
        return follow(main);
    }

    // Without the storage grant: allow, then the answer (0 granted, -1 denied).
    static MusicActivity askStorage(int answer) throws Exception {
        // With storage denied, the screen shows no tabs and opens its permission dialog.
        shadowOf(app()).denyPermissions(STORAGE);
        MusicActivity m = music();
        assertEquals(0, tabs(m));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        idle();
        if (answer == 0) shadowOf(app()).grantPermissions(STORAGE);
        // The answer is fed back as if the system dialog returned it, under the request code the
        // screen asked with.
        m.onRequestPermissionsResult(shadowOf(m).getLastRequestedPermission().requestCode, STORAGE, new int[]{answer, answer});
        idle();
        return m;
    }

    static int tabs(Activity a) {
        return ((TabSegment) a.findViewById(R.id.tab_segment)).getTabCount();
    }

    // The list laid out, so that its rows exist.
    static RecyclerView rv(Activity a, int id) {
        RecyclerView v = a.findViewById(id);
        // Calling measure and then laying out at 480 by 2000 creates the view holders; without
        // that, findViewHolderForAdapterPosition gives null and row fails.
        v.measure(0, 0);
        v.layout(0, 0, 480, 2000);
        return v;
    }

    static View row(RecyclerView v, int i) {
        return v.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String nameAndSub(RecyclerView v, int i) {
        return text(row(v, i), R.id.tv_name) + " " + text(row(v, i), R.id.tv_sub);
    }

    static boolean marked(RecyclerView v, int i) {
        return row(v, i).findViewById(R.id.tv_playing).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the message of the latest log entry under the Analytics tag, where the screen logs its
     * events; with no entry it throws.
     */
    static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        return logs.get(logs.size() - 1).msg;
    }

    static <T> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void allowingStorageShowsTheTabs() throws Exception {
        assertEquals(4, tabs(askStorage(0)));
        // Once storage is granted, the permission dialog is closed as well as the tabs being
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingThePermissionDialogEndsTheScreen() throws Exception {
        shadowOf(app()).denyPermissions(STORAGE);
        MusicActivity m = music();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void deniedForGoodOpensSettingsAndChecksOnReturn() throws Exception {
        MusicActivity m = askStorage(-1);
        // Denied with no rationale to show counts as denied for good: the screen opens its app
        // details settings with request code 1000, and on return with the grant it shows the tabs.
        IntentForResult settings = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1000, settings.requestCode);
        shadowOf(app()).grantPermissions(STORAGE);
        m.onActivityResult(1000, 0, null);
        assertEquals(4, tabs(m));
    }

    @Test
    public void permissionBranches() throws Exception {
        // Denied while asking is still possible: the dialog stays.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        MusicActivity m = askStorage(-1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The next activity started for a result is not the settings request, so no settings
        // screen was opened.
        assertNotEquals(1000, shadowOf(m).getNextStartedActivityForResult().requestCode);
        // Back from the settings still without the grant: the screen ends.
        m.onActivityResult(1000, 0, null);
        assertTrue(m.isFinishing());
    }

    @Test
    public void tabsSwitchByTapAndSwipe() throws Exception {
        MusicActivity m = music();
        List<TabSegment.TabView> t = ((TabSegment) m.findViewById(R.id.tab_segment)).getAdapter().views;
        ViewPager vp = m.findViewById(R.id.vp_music);
        assertEquals("Playlist Songs Artists Albums", t.get(0).getText() + " " + t.get(1).getText() + " " + t.get(2).getText() + " " + t.get(3).getText());
        // A tap on tab 2 moves the pager to page 2, selects that tab and logs the artists event.
        t.get(2).performClick();
        assertEquals(2, vp.getCurrentItem());
        assertTrue(t.get(2).isSelected());
        assertEquals("mp_main_page: artists_tab", lastEvent());
        vp.setCurrentItem(3, false);
        // Paging to 3 scales the current tab to 1.5 and returns the others to 1.
        assertEquals(1.5f, t.get(3).getScaleX(), 0);
        assertEquals(1f, t.get(2).getScaleX(), 0);
        assertEquals("mp_main_page: albums_tab", lastEvent());
        m.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void songsTabPlaysAndOpensOptions() throws Exception {
        MusicActivity m = music();
        RecyclerView songs = rv(m, R.id.rv_song);
        // One row for each seeded song.
        assertEquals(3, songs.getAdapter().getItemCount());
        row(songs, 1).performClick();
        // Tapping row 1 starts playback; once the services start, Beta is the current song.
        startServices();
        assertEquals("Beta", PlayerController.getCurrentSong().title);
        row(songs, 0).findViewById(R.id.iv_more).performClick();
        idle();
        // The more button of row 0 opens the options sheet for Alpha.
        assertEquals("Alpha", fragment(m, OptionsSongDialog.class).song.title);
    }

    @Test
    public void artistsAndAlbumsMarkThePlayingSong() throws Exception {
        MusicActivity m = music();
        // Row 2 is Gamma, so Bob and Second are the playing artist and album.
        row(rv(m, R.id.rv_song), 2).performClick();
        startServices();
        RecyclerView artists = rv(m, R.id.rv_artist), albums = rv(m, R.id.rv_album);
        // Ann is artist row 0 with two songs, and album row 1 shows Second followed by its artist
        // Bob.
        assertEquals("Ann 2 songs", nameAndSub(artists, 0));
        assertEquals("Second Bob", nameAndSub(albums, 1));
        // The album grid uses two columns at the default width and four at 640dp, as
        // albumColumnsFollowScreenWidth checks.
        assertEquals(2, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
        assertTrue(marked(artists, 1) && marked(albums, 1));
        assertFalse(marked(artists, 0) || marked(albums, 0));
        // A screen opened while it plays marks them too.
        MusicActivity n = music();
        assertTrue(marked(rv(n, R.id.rv_artist), 1) && marked(rv(n, R.id.rv_album), 1));
        m.togglePlay();
        idle();
        // Pausing with togglePlay clears the marks.
        assertFalse(marked(rv(m, R.id.rv_artist), 1) || marked(rv(m, R.id.rv_album), 1));
    }

    @Test
    public void deletingASongReloadsArtistsAndAlbums() throws Exception {
        MusicActivity m = music();
        row(rv(m, R.id.rv_song), 2).findViewById(R.id.iv_more).performClick();
        idle();
        fragment(m, OptionsSongDialog.class).getView().findViewById(R.id.tv_delete).performClick();
        idle();
        // Button -1 is the positive button of the delete confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        // Deleting Gamma removes the only song of Bob and of Second, so one artist and one album
        // remain.
        assertEquals(1, rv(m, R.id.rv_artist).getAdapter().getItemCount());
        assertEquals(1, rv(m, R.id.rv_album).getAdapter().getItemCount());
    }

    @Test
    public void folderScreenListsFoldersWithTheirSongs() throws Exception {
        MusicActivity m = music();
        m.findViewById(R.id.iv_file).performClick();
        FragmentActivity f = follow(m);
        RecyclerView folders = rv(f, R.id.rv_folder);
        assertEquals("f1 2 songs", nameAndSub(folders, 0));
        // Tapping folder row 1, f2, lists its songs, with Gamma first.
        row(folders, 1).performClick();
        assertEquals("Gamma", text(row(rv(f, R.id.rv_song), 0), R.id.tv_title));
        row(folders, 0).findViewById(R.id.tv_more).performClick();
        idle();
        // The more button of f1 opens folder options holding its two songs.
        assertEquals(2, fragment(f, OptionsFolderDialog.class).folderItem.songs.size());
    }

    @Test
    public void searchMatchesTitleOrArtist() throws Exception {
        MusicActivity m = music();
        m.findViewById(R.id.iv_search).performClick();
        Activity s = follow(m);
        EditText query = s.findViewById(R.id.et_search);
        RecyclerView.Adapter found = ((RecyclerView) s.findViewById(R.id.rv_song)).getAdapter();
        query.setText("BO");
        idle();
        // Matching ignores case: BO finds only Gamma, through its artist Bob.
        assertEquals(1, found.getItemCount());
        query.setText("a");
        idle();
        // The letter a is in all three titles.
        assertEquals(3, found.getItemCount());
        query.setText(" ");
        idle();
        // A query of a single space finds nothing.
        assertEquals(0, found.getItemCount());
    }

    @Test
    public void groupsSongsByAlbumAndArtist() {
        String s = "";
        for (Album a : AlbumDataManager.getAlbums(app())) s += a.name + a.songs.size();
        for (Artist a : ArtistDataManager.getArtists(app())) s += a.name + a.songs.size();
        // Albums First with 2 and Second with 1 come first, then artists Ann with 2 and Bob with
        // 1, each name followed by its song count.
        assertEquals("First2Second1Ann2Bob1", s);
    }

    @Test
    @Config(qualifiers = "w640dp")
    public void albumColumnsFollowScreenWidth() throws Exception {
        assertEquals(4, ((GridLayoutManager) rv(music(), R.id.rv_album).getLayoutManager()).getSpanCount());
    }
}
