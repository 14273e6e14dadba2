package com;

import android.content.Context;
import android.content.Intent;

import com.pritelor.volume.booster.tool.VBApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' handle on MusicService and its own copy of the queue.
 */
public final class ServiceStarter {
    /**
     * Plays songs from first (null = the first song). Both queue copies take the list; the service
     * is started when it is not running.
     */
    public static void startPlayback(List<Song> songs, Song first) {
        int index = Math.max(songs.indexOf(first), 0);
        MusicService.queue = new ArrayList<>(songs);
        PlayerController.setQueue(songs, index);
        if (MusicService.instance != null) {
            MusicService.instance.play(index);
        } else {
            Context context = VBApp.getInstance();
            context.startService(new Intent(context, MusicService.class).putExtra("index", index));
        }
    }

    public static List<Song> getQueue() {
        return new ArrayList<>(MusicService.queue);
    }

    public static void setQueue(List<Song> songs) {
        MusicService.setQueue(songs);
    }
}
