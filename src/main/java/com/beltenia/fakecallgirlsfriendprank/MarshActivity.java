/*
 * Shows a full-screen imitation of an incoming call that rings and vibrates until the answer
 * button is tapped, then switches to an answered look, plays a voice clip on the voice-call stream
 * and counts up a call timer. onCreate reads the call details from the launching intent's extras,
 * saves the ringer mode and the ring and music volumes, mutes the alarm and music streams and
 * posts an ongoing notification. The answer click listener and onDestroy share those fields, and
 * onDestroy puts the saved audio settings back and cancels the notification. The end-call handler
 * calls finish, so teardown runs through onDestroy.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.MarshAudioListener;
import app.call.MarshPreparedListener;

import java.io.InputStream;

/**
 * Activity to show marshmellow style incoming call screen. When opened it shows
 * an incoming call UI like a smartphone and plays the default ringtone. When the user
 * picks the call, it plays the voice chosen by the user, or the bundled default voice
 * when none was chosen.
 */
public class MarshActivity extends AppCompatActivity {

    /**
     * Created while the activity is built on the main thread, so its callbacks run there. It
     * carries the duration ticker, and onDestroy clears every callback it holds.
     */
    public final Handler handler = new Handler();
    // Finishes the activity; removed from the handler when the call is picked.
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // finish leads to onDestroy, which restores the saved audio settings.
            finish();
        }
    };
    /**
     * Used to check notification policy access and to post notification 1001, which onDestroy
     * cancels with the same id.
     */
    public NotificationManager notificationManager;
    public ContentResolver contentResolver;
    public Resources resources;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageButton callActionButton;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageButton endCallButton;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageButton endMarshmallowCallButton;
    public RelativeLayout mainLayout;
    public TextView callDurationText;
    /**
     * Seconds since the call was answered. The ticker reads it before incrementing, so the first
     * value shown is 00:00.
     */
    public long elapsedSeconds;
    /**
     * A null or empty value selects the bundled voice clip instead.
     */
    public String voiceUri;
    public String phoneNumber;
    public String callerName;
    /**
     * When null, loadContactPhoto leaves the photo view as the layout defines it.
     */
    public String contactImageUri;
    public ImageView contactPhotoView;
    public AudioManager audioManager;
    public Vibrator vibrator;
    public Ringtone ringtone;
    public MediaPlayer mediaPlayer;
    public PowerManager.WakeLock wakeLock;
    /**
     * These three values are captured in onCreate before any stream is muted or the ringer
     * silenced, so onDestroy can restore the user's own settings.
     */
    public int savedMusicVolume;
    public int savedRingerMode;
    public int savedRingVolume;

    /**
     * Android build int
     */
    private int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * The answered-state background. It is loaded only on Lollipop and newer and stays null below
     * that.
     */
    public Drawable background;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView ringingBlurView;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView answeredBlurView;

    /**
     * This method updates current contact photo.
     */
    @SuppressLint("NewApi")
    public final void loadContactPhoto(boolean isOnStyle) {
        if (contactImageUri != null) {
            // Specifies the contact photo to fetch
            Uri contactPhotoUri = Uri.parse(contactImageUri);

            // Any failure while opening or decoding the photo is swallowed, and the view keeps its
            // previous image. The stream is closed either way.
            try (InputStream photoDataStream = contentResolver
                        .openInputStream(contactPhotoUri)) {
                Drawable photo = Drawable.createFromStream(photoDataStream,
                        contactPhotoUri.toString());
                // Tinting is applied only in the ringing style; answering calls this again with
                // false to show the photo untinted. DARKEN keeps the darker of photo and tint for
                // each channel.
                if (isOnStyle && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    photo.setTint(getResources().getColor(R.color.contact_photo_tint));
                    photo.setTintMode(PorterDuff.Mode.DARKEN);
                }
                contactPhotoView.setImageDrawable(photo);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * This method ends activity immediately and stops media player.
     *
     * @param view performed view to get clicked listener.
     */
    @SuppressWarnings("UnusedParameters")
    public void onClickEndCall(View view) {
        // mediaPlayer stays null until the call is answered, so ending an unanswered call skips
        // the stop.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_marsh);
        Window wind = this.getWindow();
        Intent intent = getIntent();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        TextView phoneNumberText = findViewById(R.id.phoneNumber);
        TextView callerNameText = findViewById(R.id.callerName);

        // Animation to ringing animate speaker
        Animation ringAnimation = AnimationUtils.loadAnimation(this, R.anim.ringspeacker);

        // Animation to ringing animate short ring image
        Animation ringShortAnimation = AnimationUtils.loadAnimation(this, R.anim.ringshort);

        // Context.getDrawable(int) exists only from Lollipop on.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            background = getDrawable(R.drawable.marshbg);
        }

        // Imageview to show contact photo
        contactPhotoView = findViewById(R.id.contactPhoto);
        contentResolver = getContentResolver();

        // resources object to find string from android resource.
        resources = getResources();

        // Audiomanger to mute stream music and regulate audio level according to it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Nougat on, switching to silent ringer mode needs notification policy access.
            // Without it, the user is sent to that settings screen, and the answer handler skips
            // silencing.
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                startActivity(
                        new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                );
            }
        }
        // Used with a proximity wake lock, which turns the screen off when something is near the
        // sensor while the lock is held.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");

        // Save audio settings because we will mute some of stream.
        savedRingerMode = audioManager.getRingerMode();
        savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Layout holding the call action buttons
        RelativeLayout callActionLayout = findViewById(R.id.callActionButtons);
        callActionButton = findViewById(R.id.callActionButton);
        endCallButton = findViewById(R.id.endCall);
        endMarshmallowCallButton = findViewById(R.id.endMarshmellowCall);
        TextView callStatusText = findViewById(R.id.callStatus);
        callDurationText = findViewById(R.id.callDuration);

        mainLayout = findViewById(R.id.mainMarshLayout);

        ringingBlurView = findViewById(R.id.blurMarshmellowRinging);
        answeredBlurView = findViewById(R.id.blurMarshmellowAnswered);

        // The launcher is expected to supply these four string extras. Any key that is absent
        // reads as null.
        Bundle extras = intent.getExtras();
        callerName = extras.getString("name");
        voiceUri = extras.getString("voice");
        phoneNumber = extras.getString("number");
        contactImageUri = extras.getString("contactImage");

        //noinspection deprecation
        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //noinspection deprecation
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //noinspection deprecation
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Not reference counted, so the single release in onDestroy undoes the acquire no matter
        // how often the answer handler ran.
        wakeLock.setReferenceCounted(false);

        final Notification.Builder builder = new Notification.Builder(
                this);
        builder.setSmallIcon(R.drawable.ic_call);
        builder.setOngoing(true);
        builder.setContentTitle(callerName);
        builder.setColor(Color.rgb(4, 137, 209));
        builder.setContentText(resources.getString(R.string.incoming_call));
        // Tapping the notification reopens this same activity.
        Intent notificationIntent = new Intent(this, MarshActivity.class);
        // The same call details come back when the notification reopens the screen.
        notificationIntent.putExtras(extras);
        // Below intent flags ensure that when the user taps on the notification in the statusbar,
        // our app will be the one that is open front most in the Activity stack.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the extras
        // attached here are the ones delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The content intent is set before the notification is built and posted below.
        builder.setContentIntent(pendingIntent);

        // Show the ongoing incoming call notification in the statusbar
        notificationManager.notify(1001, builder.build());

        // Mute alarm and music streams while the fake call is shown.
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        // The voice clip plays on the voice-call stream, which is not muted here.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

        // Load the contact photo tinted while ringing
        loadContactPhoto(true);

        // Call action button click listener.
        callActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answering swaps the ringing views for the answered ones: the answer button and
                // ringing blur hide, and the answered blur shows.
                callActionButton.setVisibility(View.INVISIBLE);
                ringingBlurView.setVisibility(View.INVISIBLE);

                answeredBlurView.setVisibility(View.VISIBLE);
                endCallButton.setVisibility(View.INVISIBLE);
                // This is the same condition under which onCreate left policy access alone, so
                // silencing is attempted only when it is allowed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.isNotificationPolicyAccessGranted()) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
                // Removing finishRunnable here keeps an answered call from being closed by it.
                handler.removeCallbacks(finishRunnable);

                loadContactPhoto(false);

                // Stop the ringtone and vibrator
                vibrator.cancel();
                ringtone.stop();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // View.setBackground needs Jelly Bean or newer. On versions below Lollipop,
                    // background is null at this point.
                    mainLayout.setBackground(background);
                }

                // Only this end button stays visible after answering; its click handler must be
                // onClickEndCall for teardown to run.
                endMarshmallowCallButton.setVisibility(View.VISIBLE);
                // Hold the wake lock while the call is answered
                wakeLock.acquire();

                // Plays the chosen voice, or the bundled default voice when none was chosen.
                if (voiceUri == null || voiceUri.isEmpty()) {
                    // A fixed resource URI pointing at the clip bundled with the app.
                    Uri soundUri = Uri.parse("android.resource://com.beltenia.fakecallgirlsfriendprank/raw/2131689473");
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MarshActivity.this, soundUri);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        // prepareAsync returns at once. The prepared callback is delivered through
                        // this thread's looper after this click handler returns, so registering
                        // the listener a few lines later still catches it.
                        mediaPlayer.prepareAsync();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The listener receives this activity. The bundled clip and a chosen voice
                    // each use their own listener class.
                    mediaPlayer.setOnPreparedListener(new MarshPreparedListener(MarshActivity.this));
                } else {
                    Uri soundUri = Uri.parse(voiceUri);
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(MarshActivity.this, soundUri);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mediaPlayer.prepareAsync();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mediaPlayer.setOnPreparedListener(new MarshAudioListener(MarshActivity.this));
                }
                // The first tick runs after 10 ms and shows 00:00; each tick then reschedules
                // itself one second later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hours are dropped from the display. For example, 3725 s gives 3725 %
                        // 3600 / 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as "02:05".
                        long minutes = elapsedSeconds % 3600 / 60;
                        long seconds = elapsedSeconds % 60;

                        String callDurationString = String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);

                        elapsedSeconds++;
                        callDurationText.setText(callDurationString);
                        // Self-rescheduling keeps the timer running until onDestroy clears the
                        // handler.
                        handler.postDelayed(this, 1000);
                    }
                }, 10);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Formatted for the two-letter region "ET" on Lollipop and newer; older versions use
            // the single-argument form.
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "ET");
        } else {
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber);
        }
        phoneNumberText.setText(phoneNumber);

        callerNameText.setText(callerName);

        // Plays the user's default ringtone, looked up through the application context.
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ringtone.play();
        // Even indices are pauses and odd ones are vibrations, all 1000 ms. Repeat index 0 loops
        // the pattern until cancel: pause 1 s, buzz 1 s, pause 1 s, buzz 1 s, then 2 s of pause
        // across the loop point.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop is needed only while playing; release frees the player in every state once it
        // exists.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Stop the call duration timer
        handler.removeCallbacksAndMessages(null);
        // Uses the same id 1001 the notification was posted with.
        notificationManager.cancel(1001);
        wakeLock.release();
        // The ringer mode and ring volume go back to the values saved in onCreate.
        audioManager.setRingerMode(savedRingerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, savedRingVolume, 0);
        vibrator.cancel();
        ringtone.stop();
        // Streams are unmuted before the music volume is restored to its saved level.
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);

        // Sends the user to the home screen instead of any earlier screen of the app.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * The back key does nothing, so the call is left through the end-call button or by leaving the
     * screen another way.
     */
    @Override
    public void onBackPressed() {
    }
}
