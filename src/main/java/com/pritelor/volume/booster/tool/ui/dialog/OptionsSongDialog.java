/*
 * Shows per-song actions (play next, add to queue, add to playlist, set as ringtone, share, and
 * delete or remove) for the song field set by the caller. collection holds the playlist the song
 * is shown in, if any. onCreateView binds the layout and sets the delete row's label from
 * collection. Every row click goes to onClick, which acts on song and dismisses the dialog.
 * onClick logs an analytics event only when the host is MusicActivity, and never for removal from
 * a collection. The play-next and add-to-queue paths change the PlayerController queue and the
 * ServiceStarter queue in the same way.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.PlayerController;
import com.ServiceStarter;
import com.WriteSettingsLauncher;
import com.BaseDialogFragment;
import com.AnalyticsLogger;
import com.WriteSettingsChecker;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.AddToPlaylistActivity;
import com.pritelor.volume.booster.tool.ui.activity.MusicActivity;
import com.Playlist;
import com.Song;

import java.util.Collections;
import java.util.List;

public class OptionsSongDialog extends BaseDialogFragment {

    private Unbinder unbinder;

    public Song song;

    /**
     * When non-null, the delete row reads remove and a delete click passes this collection on to
     * ConfirmDeleteSongDialog.
     */
    public Playlist collection;
    @BindView(R.id.tv_delete) TextView mTvDelete;

    /**
     * Can be called before the view exists, since mTvDelete is null until binding; a caller that
     * sets collection after onCreateView must call this again to refresh the label.
     */
    public final void updateDeleteLabel() {
        if (mTvDelete != null) {
            mTvDelete.setText(collection == null ? R.string.delete : R.string.remove);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_options_song, container, false);
        unbinder = ButterKnife.bind(this, view);
        updateDeleteLabel();

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Clears the background of the view with id design_bottom_sheet, if present, so the
            // layout's own background shows.
            View bottomSheetFrameLayout = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheetFrameLayout != null) {
                bottomSheetFrameLayout.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @OnClick
    void onClick(View view) {
        // Without a song, every row just closes the dialog.
        if (song == null) {
            dismiss();
            return;
        }

        switch (view.getId()) {
            case R.id.tv_play_next: {
                Song currentSong = PlayerController.getCurrentSong();
                // Skipping the current song itself avoids moving the playing track; when nothing
                // is playing, neither queue changes, but the toast still shows.
                if (currentSong != null && !song.equals(currentSong)) {
                    List<Song> queue = PlayerController.getQueue();
                    // Removing first makes indexOf match the list the song goes into: in [S, X,
                    // cur], removing S gives [X, cur], index 1, and inserting at 2 gives [X, cur,
                    // S].
                    queue.remove(song);
                    int index = queue.indexOf(currentSong);
                    queue.add(index + 1, song);
                    // Math.max turns the -1 from a missing current song into 0; in that case the
                    // song was inserted at the front.
                    PlayerController.setQueue(queue, Math.max(index, 0));

                    // The same move is repeated on the ServiceStarter queue.
                    queue = ServiceStarter.getQueue();
                    queue.remove(song);
                    index = queue.indexOf(currentSong);
                    queue.add(index + 1, song);
                    ServiceStarter.setQueue(queue);
                }
                Toast.makeText(getActivity(), R.string.play_next, Toast.LENGTH_SHORT).show();
                if (getActivity() instanceof MusicActivity) {
                    AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_play_next");
                }
            }
            break;
            case R.id.tv_add_to_queue: {
                List<Song> queue = PlayerController.getQueue();
                // The contains check avoids duplicates; appending at the end leaves the current
                // position valid, so getQueueIndex is passed back as is.
                if (!queue.contains(song)) {
                    queue.add(song);
                    PlayerController.setQueue(queue, PlayerController.getQueueIndex());
                }

                queue = ServiceStarter.getQueue();
                if (!queue.contains(song)) {
                    queue.add(song);
                    ServiceStarter.setQueue(queue);
                }
                Toast.makeText(getActivity(), R.string.toast_add_to_queue_successfully, Toast.LENGTH_SHORT).show();
                if (getActivity() instanceof MusicActivity) {
                    AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_add_to_queue");
                }
            }
            break;
            case R.id.tv_add_to_playlist: {
                // AddToPlaylistActivity takes a list of media ids, so the single id is wrapped in
                // a one-item list.
                AddToPlaylistActivity.start(getActivity(), Collections.singletonList(song.mediaId));
                if (getActivity() instanceof MusicActivity) {
                    AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_add_to_playlist");
                }
            }
            break;
            case R.id.tv_ringtone: {
                try {
                    Context context = getActivity();

                    // Writing system settings needs an explicit grant from API 23 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(context)
                            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? WriteSettingsChecker.canWrite(context) : true) {
                        // Reached only when writing settings is allowed; below JELLY_BEAN_MR2 the
                        // condition is simply true.
                        ContentResolver cr = context.getContentResolver();
                        Uri ringtoneUri = song.getUri();
                        ContentValues values = new ContentValues();
                        // Flags the song's media row as a ringtone before making it the default;
                        // the update targets the song's own URI with no selection.
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        cr.update(ringtoneUri, values, null, null);

                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
                        Toast.makeText(context, R.string.toast_set_as_ringtone_successfully, Toast.LENGTH_SHORT).show();
                    } else {
                        // Without the grant, WriteSettingsLauncher is called and no ringtone is
                        // set on this tap.
                        WriteSettingsLauncher.launch(context);
                    }
                } catch (Exception e) {
                    // Any exception, whether from the permission check, the update or setting the
                    // default, ends here and shows the failure toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.toast_set_as_ringtone_failed, Toast.LENGTH_SHORT).show();
                }
                // Logged whether or not the ringtone was actually set.
                if (getActivity() instanceof MusicActivity) {
                    AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_set_as_ringtone");
                }
            }
            break;
            case R.id.tv_share: {
                Context context = getActivity();

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The song's URI goes as EXTRA_STREAM with a wildcard audio type, so any app that
                // accepts audio can be chosen.
                intent.putExtra(Intent.EXTRA_STREAM, song.getUri());
                intent.setType("audio/*");
                Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier
                    // PendingIntent gets this chooser's extras; if sending reports it cancelled,
                    // the chooser is started directly instead.
                    PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_UPDATE_CURRENT).send();
                } catch (PendingIntent.CanceledException e) {
                    context.startActivity(chooser);
                }
                if (getActivity() instanceof MusicActivity) {
                    AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_share");
                }
            }
            break;
            case R.id.tv_delete: {
                List<Song> songs = Collections.singletonList(song);
                // With no collection, only the song list is passed and the event is logged; with
                // one, the collection is passed along too and nothing is logged.
                if (collection == null) {
                    ConfirmDeleteSongDialog.show(getActivity(), songs, null);
                    if (getActivity() instanceof MusicActivity) {
                        AnalyticsLogger.logEvent(getActivity(), "songs_tab", "more_delete");
                    }
                } else {
                    ConfirmDeleteSongDialog.show(getActivity(), collection, songs, null);
                }
            }
            break;
        }

        dismiss();
    }
}
