/*
 * Covers the fake video call in two stages. answer() taps the answer button on VideoCallActivity
 * and captures the Intent it starts, and call() builds VideoActivity from that same Intent, so
 * each call test begins as the app's own answer does. The tests check the looping video, the
 * camera preview, the mm:ss timer driven by the main looper, hanging up and what pause releases.
 * ShadowBusyCamera makes Camera.open throw so the failed-camera path runs through the same flow.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.call.CameraPreview;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowVideoView;

/** The fake video call: the ringer's answer button, then the call screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /** Rings as StaticActivity starts it, taps answer and returns the Intent it started. */
    private static Intent answer() {
        // Robolectric records started activities instead of launching them, so
        // getNextStartedActivity returns the answer Intent without creating VideoActivity.
        VideoCallActivity ringer = Robolectric.buildActivity(VideoCallActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), VideoCallActivity.class)).setup().get();
        ringer.findViewById(R.id.callActionButton1).performClick();
        return shadowOf(ringer).getNextStartedActivity();
    }

    private static ActivityController<VideoActivity> call() {
        // setup() brings the activity to resumed, so camera and timer are already running when the
        // controller is returned.
        return Robolectric.buildActivity(VideoActivity.class, answer()).setup();
    }

    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock and runs every message due by then,
        // which drives the one-second ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void answerOpensVideoCallInNewClearedTask() {
        Intent intent = answer();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The two flags together make the call screen the root of a fresh task, clearing what that
        // task held.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags());
    }

    @Test
    public void callLoopsVideoShowsFrontCameraAndCountsTime() {
        VideoActivity call = call().get();

        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.girlvideoView));
        assertEquals("android.resource://" + call.getPackageName() + "/" + R.raw.girl_video,
                video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The shadow never prepares real media, so a fresh MediaPlayer is passed to the prepared
        // listener by hand; the listener must turn looping on.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        // Camera id 1 must be the one opened, and the single preview child must wrap that same
        // Camera object.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        FrameLayout cameraView = call.findViewById(R.id.camera_view);
        assertEquals(1, cameraView.getChildCount());
        assertSame(call.camera, ((CameraPreview) cameraView.getChildAt(0)).camera);

        TextView duration = call.findViewById(R.id.call_duration);
        // The first 10 ms runs the initial tick, showing 00:00; one more second of looper time
        // shows 00:01.
        idle(10);
        assertEquals("00:00", duration.getText().toString());
        idle(1000);
        assertEquals("00:01", duration.getText().toString());
    }

    @Test
    public void timerMinutesWrapEveryHour() {
        VideoActivity call = call().get();
        TextView duration = call.findViewById(R.id.call_duration);
        idle(10);
        // With the counter at 3599 the next tick shows 59:59 and the one after 00:00: 3600 s is 60
        // minutes, which wraps to 00 rather than rolling into hours.
        call.elapsedSeconds = 3599;
        idle(1000);
        assertEquals("59:59", duration.getText().toString());
        idle(1000);
        assertEquals("00:00", duration.getText().toString());
    }

    @Test
    public void rejectStopsVideoAndEndsCall() {
        VideoActivity call = call().get();
        call.findViewById(R.id.txtreject).performClick();
        assertEquals(ShadowVideoView.STOP,
                shadowOf((VideoView) call.findViewById(R.id.girlvideoView)).getCurrentVideoState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void leavingReleasesCameraRemovesPreviewAndEndsCall() {
        ActivityController<VideoActivity> controller = call();
        VideoActivity call = controller.get();
        Camera camera = call.camera;
        // Pause alone must release the camera, clear the field, remove the preview and finish;
        // after destroy, two more seconds of looper time must leave the text unchanged, so no tick
        // is still scheduled.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(call.camera);
        assertEquals(0, ((FrameLayout) call.findViewById(R.id.camera_view)).getChildCount());
        assertTrue(call.isFinishing());
        controller.stop().destroy();
        TextView duration = call.findViewById(R.id.call_duration);
        String shown = duration.getText().toString();
        idle(2000);
        assertEquals(shown, duration.getText().toString());
    }

    /** The host's part: a front camera that another app holds. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Throwing from open mimics the camera service refusing the connection.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void leavingWithTheFrontCameraBusyEndsTheCall() {
        ActivityController<VideoActivity> controller = call();
        VideoActivity call = controller.get();
        // When open fails the activity keeps no camera and adds no preview, yet pausing must still
        // end the call.
        assertNull(call.camera);
        assertEquals(0, ((FrameLayout) call.findViewById(R.id.camera_view)).getChildCount());
        controller.pause();
        assertTrue(call.isFinishing());
    }
}
