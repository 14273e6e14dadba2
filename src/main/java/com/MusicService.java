package com;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the queue with a MediaPlayer and publishes each song's metadata and the playback state to
 * the screens through PlayerController.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    // The service's copy of the queue (ServiceStarter edits it) and the playing index.
    static List<Song> queue = new ArrayList<>();
    static int index;
    static MusicService instance;
    MediaPlayer player;
    private boolean prepared;
    private MediaMetadataCompat metadata;
    private final Random random = new Random();
    // Deleted files leave both queue copies.
    private final Observer<List> onSongsDeleted = songs -> {
        List<Song> songList = new ArrayList<>(queue);
        songList.removeAll(songs);
        setQueue(songList);
        PlayerController.setQueue(queue, index);
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(mediaPlayer -> publish());
        LiveEventBus.get("DELETE_SONG_FILE", List.class).observeForever(onSongsDeleted);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        play(intent.getIntExtra("index", 0));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LiveEventBus.get("DELETE_SONG_FILE", List.class).removeObserver(onSongsDeleted);
        player.release();
        instance = null;
        super.onDestroy();
    }

    // A track's end follows the play mode: 0 the next song (wrapping), 1 another song at random, 2 the same one.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        int size = queue.size();
        int mode = PlayerController.getPlayMode();
        play(mode == 2 ? index : mode == 1 && size > 1 ? (index + 1 + random.nextInt(size - 1)) % size : (index + 1) % size);
    }

    // Plays queue[i] from its start and records the play.
    void play(int i) {
        index = i;
        Song song = queue.get(i);
        prepared = false;
        try {
            player.reset();
            player.setDataSource(song.dataPath);
            player.prepare();
            player.start();
            prepared = true;
        } catch (Exception e) {
            Log.w("MusicService", "cannot play " + song.dataPath, e);
        }
        metadata = song.toMediaMetadata();
        PlayerController.setQueue(queue, i);
        RecentSongsProvider.recordPlay(this, song);
        publish();
    }

    // Next (step 1) or previous (step -1) in queue order, wrapping.
    void skip(int step) {
        play((index + step + queue.size()) % queue.size());
    }

    void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else if (prepared) {
            player.start();
        }
        publish();
    }

    // The state goes out when the seek completes.
    void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    /**
     * The current song keeps playing while it stays queued; otherwise the song now at its place
     * plays, and an empty queue stops the service.
     */
    static void setQueue(List<Song> songs) {
        int i = songs.indexOf(index < queue.size() ? queue.get(index) : null);
        queue = new ArrayList<>(songs);
        if (instance == null || i >= 0) {
            index = Math.max(i, 0);
        } else if (queue.isEmpty()) {
            instance.stop();
        } else {
            instance.play(Math.min(index, queue.size() - 1));
        }
    }

    private void stop() {
        player.reset();
        prepared = false;
        metadata = null;
        PlayerController.setQueue(queue, 0);
        publish();
        stopSelf();
    }

    private void publish() {
        int state = player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                : prepared ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_STOPPED;
        PlayerController.publish(metadata, new PlaybackStateCompat.Builder()
                .setState(state, prepared ? player.getCurrentPosition() : 0, 1f).build());
    }
}
