package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.pritelor.volume.booster.tool.BoostService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the device's and the system's part for the tests: a media database, song files, the grants, services.
 */
public final class TestMedia {
    /**
     * Keyed by class name, so a service is created once and later intents for it reuse the same
     * controller, as the system does.
     */
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    private static File root;

    /** The device's media database: one audio table behind the authority "media". */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so addSong can insert rows directly; each onCreate replaces it, and setUp's
         * provider registration runs onCreate.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each test starts with an empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, track INTEGER, year INTEGER,"
                    + " duration INTEGER, _data TEXT, date_modified INTEGER, date_added INTEGER, album_id INTEGER,"
                    + " album TEXT, artist_id INTEGER, artist TEXT, is_music INTEGER, is_ringtone INTEGER,"
                    + " mime_type TEXT, _display_name TEXT, _size INTEGER)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            String id = uri.getLastPathSegment();
            // A numeric last path segment, as in .../audio/7, becomes "_id=7" and replaces the
            // caller's selection; any other URI keeps the selection as given.
            return id.matches("\\d+") ? "_id=" + id : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every URI reads the single audio table, whatever its path.
            return db.query("audio", projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended; a failed insert gives -1, which is
            // appended as is.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("audio", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("audio", values, where(uri, selection), args);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An empty media database, all grants given, background loads run at once. */
    public static void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(app()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // AsyncTasks run on the calling thread, so background loads are done when execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        services.clear();
        // Playback state is static: each test starts with no service, queue or screens.
        MusicService.instance = null;
        PlayerController.screens.clear();
        PlayerController.metadata = null;
        PlayerController.state = null;
        PlayerController.setQueue(new ArrayList<>(), 0);
        // Toggles until the mode is 0, so each test starts in the same play mode.
        while (PlayerController.getPlayMode() != 0) {
            PlayerController.togglePlayMode();
        }
        // A click re-enables ButterKnife's debounce only through a post that a test may not idle.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set once for all listeners.
        enabled.set(null, true);
        // A new temp directory per test, so song files from earlier tests do not collide.
        root = java.nio.file.Files.createTempDirectory("music").toFile();
    }

    /** A song file in root/folder and its media row; the media player knows it as a 3:25 track. */
    public static Song addSong(String title, String artist, String album, String folder) throws Exception {
        // For example, Alpha in folder f1 becomes root/f1/Alpha.mp3, an empty file.
        File file = new File(root, folder + "/" + title + ".mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues v = new ContentValues();
        v.put("title", title);
        // 205000 ms is 205 seconds, which is 3:25.
        v.put("duration", 205000);
        v.put("_data", file.getPath());
        // nanoTime rises with each call, so a song added later is always newer.
        v.put("date_added", System.nanoTime());
        v.put("date_modified", 1);
        // Derived from the name's hash, so songs that share an album or artist name share its id.
        v.put("album_id", Math.abs(album.hashCode()));
        v.put("album", album);
        v.put("artist_id", Math.abs(artist.hashCode()));
        v.put("artist", artist);
        v.put("is_music", 1);
        v.put("mime_type", "audio/mpeg");
        v.put("_display_name", file.getName());
        long id = MediaProvider.db.insert("audio", null, v);
        // Lets ShadowMediaPlayer accept this path as a 205000 ms track that prepares with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(205000, 0));
        // Reads the song back through the app's own lookup, using the new row id.
        return SongLookup.findSong(app(), String.valueOf(id));
    }

    /** Starts the app as the launcher does, with the boost service bound in-process. */
    public static <T extends Activity> T startApp() throws Exception {
        // Builds and creates BoostService here and hands its binder to any bindService call for
        // that component.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BoostService.class),
                Robolectric.buildService(BoostService.class).create().get().onBind(null));
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return build(launch);
    }

    /** Opens the screen that the app asked for last. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        // Takes the newest queued activity intent off the queue; if nothing was started, this
        // throws NullPointerException.
        return build(shadowOf(app()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Delivers every startService of the app to its service, created once as the system does. */
    @SuppressWarnings("unchecked")
    public static void startServices() throws Exception {
        // Drains the queue, including services started while earlier ones were being handled.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            ServiceController<?> c = services.get(i.getComponent().getClassName());
            if (c == null) {
                c = Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create();
                services.put(i.getComponent().getClassName(), c);
            }
            // The start id passed is the number of distinct services so far, not a count of calls.
            c.withIntent(i).startCommand(0, services.size());
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
