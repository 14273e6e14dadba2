/*
 * Robolectric tests of the song and folder option sheets: each opens a sheet from a row's more
 * button, taps an option and checks the queue, toasts, launched intents, the media store or files.
 * setUp seeds three songs, starts playing them from A, and clears the recorded activity starts so
 * that next() sees only what a test launches.
 */
package com;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.*;
import java.io.File;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    Song a, b, c;
    FragmentActivity m;

    // Songs A (folder f), B and C (folder g); the music screen plays A, B, C from A
    @Before
    public void setUp() throws Exception {
        TestMedia.setUp();
        a = TestMedia.addSong("A", "X", "Y", "f");
        b = TestMedia.addSong("B", "X", "Y", "g");
        c = TestMedia.addSong("C", "X", "Y", "g");
        m = TestMedia.startApp();
        tap(m.findViewById(R.id.btn_music));
        m = TestMedia.follow(m);
        // Tapping the first Songs row starts the queue A, B, C with A current, which the queue
        // assertions below build on.
        tap(row(R.id.rv_song, 0));
        shadowOf(TestMedia.app()).clearNextStartedActivities();
    }

    static void tap(View v) {
        v.performClick();
        TestMedia.idle();
    }

    /**
     * getChildAt counts attached children, so i matches the adapter position only while the list
     * sits at its top.
     */
    View row(int list, int i) { return ((RecyclerView) m.findViewById(list)).getChildAt(i); }

    // Taps an option of the sheet that opens from the more button of row i
    void option(int list, int i, int more, int id) {
        tap(row(list, i).findViewById(more));
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    void song(int i, int id) { option(R.id.rv_song, i, R.id.iv_more, id); }

    void folder(int id) { option(R.id.rv_folder, 1, R.id.tv_more, id); }

    /**
     * Shows an options sheet built directly, without the song or folder a row would give it, so
     * its behavior with no data can be checked.
     */
    View sheet(BaseDialogFragment d, int id) {
        d.show(m.getSupportFragmentManager(), null);
        TestMedia.idle();
        return d.getDialog().findViewById(id);
    }

    /**
     * Both queue copies, the one in PlayerController and the one in ServiceStarter, must equal the
     * given order.
     */
    void queue(Song... q) {
        assertEquals(asList(q), PlayerController.getQueue());
        assertEquals(PlayerController.getQueue(), ServiceStarter.getQueue());
    }

    void setQueue(Song... q) {
        PlayerController.setQueue(asList(q), 0);
        ServiceStarter.setQueue(asList(q));
    }

    Intent next() { return shadowOf(TestMedia.app()).getNextStartedActivity(); }

    /**
     * Sets the WRITE_SETTINGS app-op for this package's uid, which decides whether the ringtone
     * option may write.
     */
    void writeSettings(int mode) {
        shadowOf(m.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, m.getApplicationInfo().uid, m.getPackageName(), mode);
    }

    void confirm() { tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)); }

    @Test
    public void playNextGoesRightAfterTheCurrentSong() {
        // Row 2 is C; with A current it lands right after A and pushes B back.
        song(2, R.id.tv_play_next);
        queue(a, c, b);
        assertEquals("Play next", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToQueueNeverTwice() {
        setQueue(a);
        song(1, R.id.tv_add_to_queue);
        // The second add of B is ignored, so the queue keeps one copy.
        song(1, R.id.tv_add_to_queue);
        queue(a, b);
    }

    @Test
    public void ringtoneNeedsWriteSettings() {
        writeSettings(AppOpsManager.MODE_ERRORED);
        song(0, R.id.tv_ringtone);
        // Without the grant, the option sends the user to the system write-settings screen instead
        // of setting anything.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", next().getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        song(0, R.id.tv_ringtone);
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getUri(), RingtoneManager.getActualDefaultRingtoneUri(m, RingtoneManager.TYPE_RINGTONE));
        // Row 0 is A, whose media id is 1, so its store row gets flagged as the ringtone.
        assertEquals(1, TestMedia.MediaProvider.db.compileStatement("SELECT is_ringtone FROM audio WHERE _id=1").simpleQueryForLong());
        OptionsSongDialog d = new OptionsSongDialog();
        // With Song.EMPTY the setting fails, which shows the failure toast.
        d.song = Song.EMPTY;
        tap(sheet(d, R.id.tv_ringtone));
        assertEquals("Could not set the ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToPlaylistAndShare() {
        song(0, R.id.tv_add_to_playlist);
        assertEquals(asList("1"), next().getStringArrayListExtra("KEY_MEDIA_IDS"));
        song(0, R.id.tv_share);
        // Share launches a chooser whose wrapped send intent carries A's uri as the stream.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesFileAndRow() {
        song(1, R.id.tv_delete);
        confirm();
        assertFalse(new File(b.dataPath).exists());
        // Row 1 is B with id 2; it is gone from the store and the list drops from three rows to
        // two.
        assertNull(SongLookup.findSong(m, "2"));
        assertEquals(2, ((RecyclerView) m.findViewById(R.id.rv_song)).getAdapter().getItemCount());
    }

    @Test
    public void removeFromThePlaylistOnly() throws Exception {
        Playlist p = MusicDataManager.createPlaylist(m, "P");
        MusicDataManager.addSongs(m, p, asList(a, b));
        RecyclerView v = m.findViewById(R.id.rv_playlist);
        v.layout(0, 0, 480, 4000);
        // The list is laid out tall enough that child 2, the new playlist's row, is attached
        // before it is tapped.
        tap(v.getChildAt(2));
        m = TestMedia.follow(m);
        tap(row(R.id.rv_songs, 1).findViewById(R.id.iv_more));
        TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete);
        assertEquals("Remove", t.getText().toString());
        tap(t);
        confirm();
        // Inside a playlist the delete option reads Remove and only unlinks B; its file stays.
        assertEquals(asList(a), MusicDataManager.findPlaylist(m, p.playlistId).songs);
        assertTrue(new File(b.dataPath).exists());
    }

    @Test
    public void folderOptions() throws Exception {
        tap(m.findViewById(R.id.iv_file));
        m = TestMedia.follow(m);
        // Folder row 1 is g, holding B and C: playing it next gives A, C, B, and adding it to a
        // queue of A, B adds only C.
        folder(R.id.tv_play_next);
        queue(a, c, b);
        setQueue(a, b);
        folder(R.id.tv_add_to_queue);
        queue(a, b, c);
        folder(R.id.tv_add_to_playlist);
        assertEquals(asList("2", "3"), next().getStringArrayListExtra("KEY_MEDIA_IDS"));
    }

    @Test
    public void nothingSetJustCloses() {
        OptionsFolderDialog d = new OptionsFolderDialog();
        tap(sheet(d, R.id.tv_play_next));
        OptionsSongDialog s = new OptionsSongDialog();
        tap(sheet(s, R.id.tv_share));
        // With nothing set, either sheet just closes on a tap.
        assertTrue(d.getDialog() == null && s.getDialog() == null);
    }
}
