/*
 * Robolectric tests of the main volume-booster screen and its service: the boost switch and its
 * warning, the volume buttons and mute, polling of the stream volume, the microphone permission
 * prompt, and the service's binder interface used through a proxy. Stream 3 is the music stream,
 * and the @After pause stops the screen's polling between tests.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.*;
import android.view.View;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import com.pritelor.volume.booster.tool.*;
import com.pritelor.volume.booster.tool.ui.activity.MainActivity;
import com.pritelor.volume.booster.tool.ui.dialog.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    AudioManager am;
    MainActivity m;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUp();
        am = TestMedia.app().getSystemService(AudioManager.class);
    }

    @After
    public void pause() {
        if (m != null) InstrumentationRegistry.getInstrumentation().callActivityOnPause(m);
    }

    Dialog start(boolean mic) throws Exception {
        // Denying RECORD_AUDIO makes the screen open its permission prompt, which start returns as
        // the latest dialog.
        if (!mic) shadowOf(TestMedia.app()).denyPermissions("android.permission.RECORD_AUDIO");
        m = TestMedia.startApp();
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View v) {
        v.performClick();
        TestMedia.idle();
    }

    View v(int id) { return m.findViewById(id); }

    int vol() { return am.getStreamVolume(3); }

    /**
     * Changes the volume outside the screen, waits in real time for the screen's poll, then reads
     * what the label shows.
     */
    String setElsewhere(int volume) throws Exception {
        am.setStreamVolume(3, volume, 0);
        Thread.sleep(500);
        TestMedia.idle();
        return ((TextView) v(R.id.tv_volume)).getText().toString();
    }

    // The effect of the service bound to the screen
    LoudnessEnhancer fx() { return getField(getField(getField(m, "service"), "this$0"), "enhancer"); }

    @Test
    public void boostWarnsOnceThenSetsTheEffect() throws Exception {
        start(true);
        ((SeekBar) v(R.id.sb_boost)).setProgress(50);
        assertEquals("Boost 50%", ((TextView) v(R.id.tv_boost)).getText().toString());
        tap(v(R.id.sw_boost));
        Dialog w = ShadowDialog.getLatestDialog();
        tap(w.findViewById(R.id.rl_ok));
        assertTrue(w instanceof WarningDialog && !w.isShowing());
        // At 50% the target gain is 1000 millibels, 20 per percent; the proxy test gets 400 from a
        // level of 20 the same way.
        assertTrue(fx().getEnabled() && fx().getTargetGain() == 1000);
        tap(v(R.id.sw_boost));
        assertFalse(fx().getEnabled());
        tap(v(R.id.sw_boost));
        // No new dialog appears on later turns, so the warning shows only once.
        assertSame(w, ShadowDialog.getLatestDialog());
    }

    @Test
    public void volumeControls() throws Exception {
        start(true);
        // Progress 5 set as if by the user makes the volume 5; one up and two downs leave 4, and
        // mute keeps that level.
        m.onProgressChanged((SeekBar) v(R.id.sb_volume), 5, true);
        tap(v(R.id.btn_volume_up));
        assertEquals(6, vol());
        tap(v(R.id.btn_volume_down));
        tap(v(R.id.btn_volume_down));
        tap(v(R.id.cb_mute));
        assertTrue(am.isStreamMute(3) && vol() == 4);
    }

    @Test
    public void pollsOnlyWhileResumed() throws Exception {
        start(true);
        assertEquals("Music volume 9", setElsewhere(9));
        pause();
        // Once paused, the screen no longer polls, so the label still shows 9 though the volume is
        // now 2.
        assertEquals("Music volume 9", setElsewhere(2));
    }

    @Test
    public void allowAsksThenStarts() throws Exception {
        tap(start(false).findViewById(R.id.iv_allow));
        ShadowActivity.PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
        assertEquals("android.permission.RECORD_AUDIO", r.requestedPermissions[0]);
        // No effect exists until the grant result comes back, where 0 means granted.
        assertNull(fx());
        m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0});
        assertNotNull(fx());
    }

    @Test
    public void closedPromptNotShownAgain() throws Exception {
        Dialog d = start(false);
        tap(d.findViewById(R.id.iv_close));
        assertTrue(d instanceof PermissionDialog && !d.isShowing());
        // A second start shows no new prompt; the latest dialog is still the closed one.
        assertSame(d, start(false));
    }

    @Test
    public void backMarksThePromptShown() throws Exception {
        // Back on the prompt records it as shown.
        start(false).onBackPressed();
        assertTrue(PreferenceStore.getBoolean(m, PermissionPromptTracker.KEY));
    }

    @Test
    public void proxyToANonLocalBinder() throws Exception {
        BoostService s = Robolectric.setupService(BoostService.class);
        IBinder stub = s.onBind(null);
        // A plain Binder answers null to queryLocalInterface, so asInterface returns a proxy and
        // every call goes through transact into the real stub.
        BoostVolumeService p = BoostVolumeService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        });
        p.start();
        p.setEnabledWithLevel(true, 20);
        LoudnessEnhancer e = getField(s, "enhancer");
        assertTrue(e.getEnabled() && e.getTargetGain() == 400);
        p.pause();
        assertFalse(e.getEnabled());
        p.setVolume(5);
        p.increaseVolume();
        p.setMuted(true);
        // The level is set to 5, raised one step to 6, then muted; muting leaves the level as it
        // was.
        assertTrue(am.isStreamMute(3) && vol() == 6);
        p.stop();
        // After stop, the service's enhancer field is null.
        assertNull(getField(s, "enhancer"));
    }
}
