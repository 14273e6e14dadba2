/*
 * Volume booster screen whose seek bars and switches send their changes to BoostService over its
 * binder. A polling thread started in onResume reads the music stream volume, so the display
 * follows volume changes made elsewhere. Every binder call goes through call(), which drops it
 * while the service is not connected. The enhancer starts only once the service is connected and
 * RECORD_AUDIO is granted. Without that permission, and with the prompt flag unset, a
 * PermissionDialog is shown.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.BoostVolumeService;
import com.PermissionPromptTracker;
import com.PermissionRequester;
import com.PollingThread;
import com.PreferenceStore;
import com.pritelor.volume.booster.tool.BoostService;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.PermissionDialog;
import com.pritelor.volume.booster.tool.ui.dialog.WarningDialog;

/**
 * The volume booster screen. Its controls call the boost service's binder; while the screen is
 * resumed a PollingThread keeps the shown music volume in step with the stream.
 */
public class MainActivity extends FragmentActivity implements ServiceConnection, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public PermissionRequester permissionRequester;
    private BoostVolumeService service;
    private AudioManager audioManager;
    private PollingThread pollingThread;
    private SeekBar sbBoost, sbVolume;
    private CompoundButton swBoost;
    private TextView tvBoost, tvVolume;
    /**
     * The last volume put on screen; the polling thread compares against it so the display updates
     * only when the value changes.
     */
    private int shownVolume;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    // One binder call; calls made before the service is connected are dropped
    private interface Call {
        void run(BoostVolumeService s) throws RemoteException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        permissionRequester = new PermissionRequester(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        sbBoost = findViewById(R.id.sb_boost);
        sbVolume = findViewById(R.id.sb_volume);
        swBoost = findViewById(R.id.sw_boost);
        tvBoost = findViewById(R.id.tv_boost);
        tvVolume = findViewById(R.id.tv_volume);
        sbBoost.setOnSeekBarChangeListener(this);
        sbVolume.setOnSeekBarChangeListener(this);
        // The volume bar's range matches the stream's steps, so its progress is the stream index
        // that setVolume takes.
        sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        swBoost.setOnCheckedChangeListener(this);
        ((CompoundButton) findViewById(R.id.cb_mute)).setOnCheckedChangeListener(this);
        for (int id : new int[]{R.id.btn_volume_down, R.id.btn_volume_up, R.id.btn_music}) {
            findViewById(id).setOnClickListener(this);
        }
        // The boost label starts at 0 and stays there until the boost bar moves.
        tvBoost.setText(getString(R.string.boost_level, 0));
        shownVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        showVolume(shownVolume);
        // BIND_AUTO_CREATE creates the service if needed, and call() drops any call made before
        // onServiceConnected.
        bindService(new Intent(this, BoostService.class), this, BIND_AUTO_CREATE);
        if (!permissionRequester.isGranted(RECORD_AUDIO)
                && !PreferenceStore.getBoolean(this, PermissionPromptTracker.KEY)) {
            new PermissionDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pollingThread = new PollingThread(this);
        // onPause clears this flag instead of stopping the thread, and the next resume starts a
        // fresh thread.
        pollingThread.running = true;
        pollingThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pollingThread.running = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(this);
    }

    /** Runs on the polling thread: shows the music volume when it changed. */
    public void onPollTick() {
        // Reads the stream on the polling thread and switches to the UI thread only when the value
        // changes, for example from 7 to 8.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume != shownVolume) {
            shownVolume = volume;
            runOnUiThread(() -> showVolume(volume));
        }
        try {
            // Sleeps 100 ms before returning, which spaces the ticks when this is called in a
            // loop.
            Thread.sleep(100);
        } catch (InterruptedException ignored) {
        }
    }

    private void showVolume(int volume) {
        tvVolume.setText(getString(R.string.volume_level, volume));
        sbVolume.setProgress(volume);
    }

    public void onPermissionGranted() {
        // Starts the enhancer, which the service needs before the boost level or switch take
        // effect.
        call(BoostVolumeService::start);
    }

    private void call(Call c) {
        try {
            if (service != null) c.run(service);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = BoostVolumeService.Stub.asInterface(binder);
        // If the permission was granted earlier, the enhancer starts as soon as the binder
        // arrives.
        if (permissionRequester.isGranted(RECORD_AUDIO)) onPermissionGranted();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_music) {
            startActivity(new Intent(this, MusicActivity.class));
        } else {
            // Only the up button raises the volume, and any other registered button here lowers
            // it.
            call(v.getId() == R.id.btn_volume_up ? BoostVolumeService::increaseVolume : BoostVolumeService::decreaseVolume);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbBoost) {
            tvBoost.setText(getString(R.string.boost_level, progress));
            // The boost level is sent for every change, whether the user made it or not.
            call(s -> s.setBoostLevel(progress));
        } else if (fromUser) {
            // Only moves made by the user are sent, because showVolume sets this bar's progress
            // from the stream, and sending that back would set the volume to itself each time
            // polling sees a change.
            call(s -> s.setVolume(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        // Any button other than the boost switch is the mute checkbox.
        if (button != swBoost) {
            call(s -> s.setMuted(on));
            return;
        }
        // High volume may harm hearing: warn the first time boost is switched on
        if (on && !PreferenceStore.getBoolean(this, "boost_warning_shown")) {
            // The flag is stored before the dialog shows, so the warning appears only on the first
            // switch-on.
            PreferenceStore.putBoolean(this, "boost_warning_shown", true);
            new WarningDialog(this).show();
        }
        // Sends the bar's current level along with the switch, so the service gets both in one
        // call.
        call(s -> s.setEnabledWithLevel(on, sbBoost.getProgress()));
    }
}
