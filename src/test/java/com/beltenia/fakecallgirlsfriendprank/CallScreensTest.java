/*
 * Robolectric tests for the three incoming-call screens, each built from the Intent that
 * StaticActivity's schedule button leaves in the alarm, with the screen class and voice extra
 * swapped in by call. setUp registers playable media and a known audio state. The tests check the
 * ringing state, answer the call, and then check the voice, the silent ringer and the duration
 * timer. The helpers advance the main looper by a fixed Duration instead of running every task, so
 * timer ticks can be read between them.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The three incoming call screens, started with the Intent a scheduler puts in the alarm. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * Voice the screens play when the voice extra is null or empty, as
     * answeredVoiceIsTheGivenUriElseTheDefaultClip asserts.
     */
    private static final String DEFAULT_VOICE =
            "android.resource://com.beltenia.fakecallgirlsfriendprank/raw/2131689473";
    /**
     * A picked media-library voice; setUp registers it so answering can play it.
     */
    private static final String PICKED_VOICE = "content://media/external/audio/media/7";
    /**
     * The same order as the end button ids in the end-call test, which indexes both arrays
     * together.
     */
    private static final Class<?>[] SCREENS = {RingSetActivity.class, MarshActivity.class, NouActivity.class};

    private Application app;
    private AudioManager audio;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's part: a default ringtone and the voices the media player can play, a ringer
        // set to vibrate with ring and music volumes up, and notification policy access granted.
        for (String uri : new String[] {"content://settings/system/ringtone", DEFAULT_VOICE, PICKED_VOICE}) {
            // Each Uri gets a 60-second clip with no preparation delay; the 404 Uri used in the
            // unreadable-voice test is not in this list.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        audio = app.getSystemService(AudioManager.class);
        // Vibrate mode with ring 5 and music 6 is the baseline the end-call test expects back
        // after a screen has changed it.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        notifications = app.getSystemService(NotificationManager.class);
        // With access granted, answering can switch the ringer to silent; the no-access test turns
        // this off to check the other path.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
    }

    @Test
    public void lollipopScreenRingsAndASlideRightAnswers() {
        RingSetActivity a = Robolectric.buildActivity(RingSetActivity.class,
                call(RingSetActivity.class, DEFAULT_VOICE)).setup().get();
        assertRinging(a, RingSetActivity.class, "+1 541-754-3010");

        ViewGroup slideControls = a.findViewById(R.id.callActionButtons);
        // The slide goes from x=100 to 301, which is 201 px right, just past the 200 px needed; a
        // move to 300 does not answer, as the decline test shows.
        touch(a.slideButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a.slideButton, MotionEvent.ACTION_MOVE, 301, 100);
        // Answering removes every child of the slide controls and clears the status text.
        assertEquals(0, slideControls.getChildCount());
        assertEquals("", text(a, R.id.callStatus));
        assertEquals(View.VISIBLE, a.findViewById(R.id.endCall).getVisibility());
        assertAnswered(a, DEFAULT_VOICE);
    }

    @Test
    public void marshmallowScreenRingsAndATapAnswers() {
        // As CustomCallActivity schedules it with no voice picked and a typed local number.
        Intent intent = call(MarshActivity.class, null).putExtra("number", "Mobile 0911234567");
        MarshActivity a = Robolectric.buildActivity(MarshActivity.class, intent).setup().get();
        // On this screen the label word of the number extra is dropped and the ten digits are
        // grouped 3-3-4, so Mobile 0911234567 shows as 091 123 4567.
        assertRinging(a, MarshActivity.class, "091 123 4567");

        // This screen answers on a plain click of callActionButton, with no slide.
        a.findViewById(R.id.callActionButton).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.blurMarshmellowRinging).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.blurMarshmellowAnswered).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.endMarshmellowCall).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.callActionButton).getVisibility());
        assertAnswered(a, DEFAULT_VOICE);
    }

    @Test
    public void nougatScreenRingsAndATapAnswers() {
        // On this SDK StaticActivity's schedule button itself picks the Nougat screen.
        Intent intent = scheduledByStaticActivity();
        assertEquals(NouActivity.class.getName(), intent.getComponent().getClassName());
        NouActivity a = Robolectric.buildActivity(NouActivity.class, intent).setup().get();
        assertRinging(a, NouActivity.class, "+1 541-754-3010");

        a.findViewById(R.id.callActionButton).performClick();
        assertEquals("", text(a, R.id.callStatus));
        assertEquals(View.VISIBLE, a.findViewById(R.id.endNoughtCall).getVisibility());
        assertAnswered(a, DEFAULT_VOICE);
    }

    @Test
    public void endCallStopsTheVoiceAndClosingPutsBackTheAudioAndGoesHome() {
        // Indexed together with SCREENS, so these ids must stay in the same screen order.
        int[] endButtons = {R.id.endCall, R.id.endMarshmellowCall, R.id.endNoughtCall};
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<? extends Activity> controller = build(SCREENS[i], PICKED_VOICE);
            Activity a = controller.setup().get();
            answer(a);
            // A zero-length idle runs only the tasks already due, which starts the prepared voice.
            idle(Duration.ZERO);
            // Read by reflection from the screen's mediaPlayer field, so renaming that field
            // breaks these tests.
            MediaPlayer voice = ReflectionHelpers.getField(a, "mediaPlayer");
            assertTrue(voice.isPlaying());
            // The volumes change during the call (the ringer went silent, a key was pressed).
            audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

            a.findViewById(endButtons[i]).performClick();
            assertEquals(SCREENS[i].getName(), ShadowMediaPlayer.State.STOPPED, shadowOf(voice).getState());
            assertTrue(a.isFinishing());
            controller.pause().stop().destroy();
            // The shown duration must not change over 2 more seconds after destroy, so the timer
            // has to stop with the screen.
            String shown = text(a, R.id.callDuration);
            idle(Duration.ofSeconds(2));
            assertEquals(SCREENS[i].getName(), shown, text(a, R.id.callDuration));
            // The values from setUp come back, not the 0 and 1 set mid-call, so the screens must
            // restore what they found when the call started.
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
            assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertFalse(audio.isStreamMute(AudioManager.STREAM_ALARM));
            assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
            // Id 1001 is the ongoing call notification posted while ringing; it must be gone after
            // destroy.
            assertNull(shadowOf(notifications).getNotification(1001));
            // Closing launches the home screen, and the flags must be exactly
            // FLAG_ACTIVITY_NEW_TASK and nothing more.
            Intent home = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        }
    }

    @Test
    public void lollipopSlideDeclinesOnlyBeyond200pxLeftUpOrDownAndComesBackOnRelease() {
        RingSetActivity a = Robolectric.buildActivity(RingSetActivity.class,
                call(RingSetActivity.class, DEFAULT_VOICE)).setup().get();
        // Pressing the slide button hides it and shows the answer and decline targets in its
        // place.
        touch(a.slideButton, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.INVISIBLE, a.slideButton.getVisibility());
        assertEquals(View.VISIBLE, a.answerButton.getVisibility());
        assertEquals(View.VISIBLE, a.declineButton.getVisibility());
        // Each move ends exactly 200 px from the 100,100 start (right, left, up, down); that is
        // not beyond the threshold, so none of them answers or declines.
        for (float[] to : new float[][] {{300, 100}, {-100, 100}, {100, -100}, {100, 300}}) {
            touch(a.slideButton, MotionEvent.ACTION_MOVE, to[0], to[1]);
        }
        assertFalse(a.isFinishing());
        assertNotNull(a.slideButton.getParent());
        assertTrue(a.ringtone.isPlaying());
        // Releasing, wherever it happens, brings back the slide button and hides the targets.
        touch(a.slideButton, MotionEvent.ACTION_UP, 100, 300);
        assertEquals(View.VISIBLE, a.slideButton.getVisibility());
        assertEquals(View.INVISIBLE, a.answerButton.getVisibility());

        // Going 1 px past 200 left, up or down declines. Each case needs a new activity because a
        // declined one is already finishing.
        for (float[] to : new float[][] {{-101, 100}, {100, -101}, {100, 301}}) {
            ActivityController<RingSetActivity> controller = Robolectric.buildActivity(
                    RingSetActivity.class, call(RingSetActivity.class, DEFAULT_VOICE)).setup();
            RingSetActivity declined = controller.get();
            touch(declined.slideButton, MotionEvent.ACTION_DOWN, 100, 100);
            touch(declined.slideButton, MotionEvent.ACTION_MOVE, to[0], to[1]);
            assertTrue(Arrays.toString(to), declined.isFinishing());
            // A declined call never creates the voice player.
            assertNull(declined.mediaPlayer);
            // Destroying the declined screen must also clear notification 1001 and stop the
            // ringtone.
            controller.pause().stop().destroy();
            assertNull(shadowOf(notifications).getNotification(1001));
            assertFalse(declined.ringtone.isPlaying());
        }
    }

    @Test
    public void answeredVoiceIsTheGivenUriElseTheDefaultClip() {
        for (Class<?> screen : SCREENS) {
            // Both null and the empty string count as no voice and fall back to DEFAULT_VOICE.
            for (String given : new String[] {PICKED_VOICE, null, ""}) {
                Activity a = build(screen, given).setup().get();
                answer(a);
                String expected = given == null || given.isEmpty() ? DEFAULT_VOICE : given;
                MediaPlayer voice = ReflectionHelpers.getField(a, "mediaPlayer");
                assertEquals(screen.getName() + " " + given,
                        DataSource.toDataSource(app, Uri.parse(expected)), shadowOf(voice).getDataSource());
                idle(Duration.ZERO);
                assertTrue(voice.isPlaying());
            }
        }
    }

    @Test
    public void anUnreadableVoiceLeavesTheAnsweredCallSilentWithItsTimer() {
        for (Class<?> screen : SCREENS) {
            // This Uri is not registered in setUp, so it cannot play. The answered screen must
            // stay silent, yet its timer still shows 00:00 after half a second.
            Activity a = build(screen, "content://media/external/audio/media/404").setup().get();
            answer(a);
            idle(Duration.ofMillis(500));
            assertFalse(((MediaPlayer) ReflectionHelpers.getField(a, "mediaPlayer")).isPlaying());
            assertEquals(screen.getName(), "00:00", text(a, R.id.callDuration));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingTheOngoingNotificationReopensTheSameCall() {
        for (Class<?> screen : SCREENS) {
            // Only setup is needed, because the ringing screen posts notification 1001 and its
            // content Intent is what gets tapped.
            build(screen, PICKED_VOICE).setup();
            Intent tap = shadowOf(shadowOf(notifications).getNotification(1001).contentIntent).getSavedIntent();
            // NEW_TASK with CLEAR_TOP brings back an existing instance of the screen instead of
            // stacking another on top.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags());
            // The tapped Intent alone must rebuild the same call, including the picked voice kept
            // in the voiceUri field.
            Activity again = Robolectric.buildActivity((Class<? extends Activity>) screen, tap).setup().get();
            assertEquals(screen.getName(), "Emily", text(again, R.id.callerName));
            assertEquals(PICKED_VOICE, ReflectionHelpers.getField(again, "voiceUri"));
        }
    }

    @Test
    public void withoutPolicyAccessEachScreenAsksForItAndAnsweringLeavesTheRingerMode() {
        // Without access, each screen opens the notification policy settings when it is created,
        // and answering must leave the ringer mode as it was.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        for (Class<?> screen : SCREENS) {
            Activity a = build(screen, DEFAULT_VOICE).setup().get();
            assertEquals(screen.getName(), Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                    shadowOf(a).getNextStartedActivity().getAction());
            answer(a);
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        }
    }

    /** The Intent StaticActivity's schedule button puts in the alarm for the first contact. */
    private Intent scheduledByStaticActivity() {
        StaticActivity s = Robolectric.buildActivity(StaticActivity.class).setup().get();
        // Each call builds a new StaticActivity and a new alarm; the shadow hands back the Intent
        // saved in the alarm's PendingIntent.
        s.findViewById(R.id.btnSchedule1).performClick();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    }

    /**
     * The same Intent for another screen and voice, as CustomCallActivity's schedule_call puts it:
     * the same four extras, the screen chosen in its interface dialog, voice null until one is picked.
     */
    private Intent call(Class<?> screen, String voice) {
        // The copy keeps the scheduler's extras; setClass replaces only the component, and a null
        // voice is stored as a null extra.
        return new Intent(scheduledByStaticActivity()).setClass(app, screen).putExtra("voice", voice);
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> build(Class<?> screen, String voice) {
        return Robolectric.buildActivity((Class<? extends Activity>) screen, call(screen, voice));
    }

    /**
     * The state every screen must reach before it is answered: caller and number shown, photo
     * tinted, ongoing notification pointing back at the same screen class, alarm and music muted,
     * ringer left on vibrate, ringtone playing, vibrator repeating, and nothing started.
     */
    private void assertRinging(Activity a, Class<?> screen, String shownNumber) {
        assertEquals("Emily", text(a, R.id.callerName));
        assertEquals(shownNumber, text(a, R.id.phoneNumber));
        ColorStateList tint = tint(a);
        assertNotNull(tint);
        assertEquals(app.getColor(R.color.contact_photo_tint), tint.getDefaultColor());
        Notification n = shadowOf(notifications).getNotification(1001);
        assertEquals("Emily", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Incoming call", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(screen.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_ALARM));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(((Ringtone) ReflectionHelpers.getField(a, "ringtone")).isPlaying());
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        // A repeat index of 0 makes the vibration pattern loop from its start until it is
        // cancelled.
        assertEquals(0, vibrator.getRepeat());
        // Null here also shows that no policy settings screen was opened while access is granted.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Answering must stop the ringtone and vibration, drop the photo tint and silence the ringer.
     * It must also set the voice on the voice-call stream, prepared but not yet playing until the
     * looper runs.
     */
    private void assertAnswered(Activity a, String voiceUri) {
        assertFalse(((Ringtone) ReflectionHelpers.getField(a, "ringtone")).isPlaying());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isCancelled());
        assertNull(tint(a));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        MediaPlayer voice = ReflectionHelpers.getField(a, "mediaPlayer");
        ShadowMediaPlayer player = shadowOf(voice);
        assertEquals(DataSource.toDataSource(app, Uri.parse(voiceUri)), player.getDataSource());
        assertEquals(AudioManager.STREAM_VOICE_CALL, player.getTheAudioStreamType());
        assertFalse(voice.isPlaying());
        idle(Duration.ZERO);
        assertTrue(voice.isPlaying());
        // Ticks come 10 ms after the answer, then each second; read between them.
        idle(Duration.ofMillis(500));
        assertEquals("00:00", text(a, R.id.callDuration));
        idle(Duration.ofSeconds(1));
        assertEquals("00:01", text(a, R.id.callDuration));
        ReflectionHelpers.setField(a, "elapsedSeconds", 3725L); // minutes wrap at each hour
        idle(Duration.ofSeconds(1));
        // Each tick shows the count before adding one, so 3725 s, which is 62 min 5 s, shows as
        // 02:05.
        assertEquals("02:05", text(a, R.id.callDuration));
    }

    /** The photo shown and its tint, if any (kept on the BitmapDrawable's state). */
    private static ColorStateList tint(Activity a) {
        ImageView photo = a.findViewById(R.id.contactPhoto);
        // Depends on the platform's private field name mTint; a null result means no tint is set.
        return ReflectionHelpers.getField(photo.getDrawable().getConstantState(), "mTint");
    }

    /**
     * The Lollipop screen answers only on a slide more than 200 px to the right; the other screens
     * answer on a click.
     */
    private static void answer(Activity a) {
        View button = a.findViewById(R.id.callActionButton);
        if (a instanceof RingSetActivity) {
            touch(button, MotionEvent.ACTION_DOWN, 100, 100);
            touch(button, MotionEvent.ACTION_MOVE, 301, 100);
        } else {
            button.performClick();
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the view, so x and y are read in the view's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(Duration d) {
        // Moves the paused main looper's clock by d and runs each task due by then; Duration.ZERO
        // runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
