/*
 * Stages a fake incoming call on a full-screen screen that turns the display on and shows over the
 * lock screen. onCreate reads the caller name, number, voice and photo from the starting intent's
 * extras, saves the ringer mode and the ring and music volumes, posts an ongoing notification,
 * mutes the alarm and music streams, and starts the default ringtone with a repeating vibration.
 * Dragging the slide button more than 200 pixels right answers: ringing stops, a voice clip plays
 * on the voice-call stream and a once-a-second duration timer runs on the shared handler, while a
 * 200-pixel drag left, up or down finishes instead. onDestroy undoes the audio changes, releases
 * the player and wake lock, cancels the notification and opens the home screen.
 */
package com.beltenia.fakecallgirlsfriendprank;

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
import android.view.MotionEvent;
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

import app.call.CustomVoicePreparedListener;
import app.call.DefaultRingtonePreparedListener;

import java.io.InputStream;
import java.util.Locale;

public class RingSetActivity extends AppCompatActivity {

    /**
     * Posts and later cancels the call notification under id 1001, and is asked for notification
     * policy access before the ringer mode is changed.
     */
    public NotificationManager notificationManager;
    /**
     * Created only when the call is answered, so it stays null if the screen closes while ringing;
     * onDestroy and onClickEndCall check for that.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Proximity wake lock taken on answer so the screen switches off when something covers the
     * sensor.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Captured in onCreate before any audio change and written back in onDestroy.
     */
    public int savedRingerMode;
    public int savedRingVolume;
    public int savedMusicVolume;
    public String callerName,voiceUri,phoneNumber;


    public ImageButton answerButton, declineButton, endCallButton, textButton, slideButton;
    public TextView statusText,durationText;
    public ImageView ringImage;
    public ContentResolver contentResolver;
    public AudioManager audioManager;
    public Resources resources;
    public RelativeLayout mainLayout,actionButtons;
    public Drawable pickupBackground;
    public String contactImageUri;
    public ImageView contactPhoto;
    /**
     * Shared by the duration timer and finishRunnable; onDestroy removes every pending callback so
     * the timer stops with the screen.
     */
    public final Handler handler = new Handler();

    public Ringtone ringtone;
    public Vibrator vibrator;
    /**
     * Seconds since answering; each timer tick formats the value before incrementing it, so the
     * first text shown is 00:00.
     */
    public long elapsedSeconds;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The player exists only after answering, so this branch is skipped for a declined call.
        if(mediaPlayer!=null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // Stop the call duration timer
        handler.removeCallbacksAndMessages(null);
        // Same id used by notify in onCreate, so this removes the ongoing call notification.
        notificationManager.cancel(1001);
        wakeLock.release();
        // Restores the mode saved in onCreate, undoing the silent mode set when answering.
        audioManager.setRingerMode(savedRingerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, savedRingVolume, 0);
        vibrator.cancel();
        ringtone.stop();
        // Unmutes the two streams muted in onCreate and then puts the music volume back.
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedMusicVolume,0);
        // Go to the home screen
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringerset);
        Window mWindow = RingSetActivity.this.getWindow();
        Intent startingIntent = getIntent();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        TextView phoneNumberText = findViewById(R.id.phoneNumber);

        TextView callerNameText=findViewById(R.id.callerName);
        // Load ring animations for touch down and release
        Animation answerAnim = AnimationUtils.loadAnimation(this, R.anim.ringspeacker);
        Animation declineAnim = AnimationUtils.loadAnimation(this, R.anim.ringshort);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            pickupBackground = this.getDrawable(R.drawable.pickup);
        }

        contactPhoto=findViewById(R.id.contactPhoto);
        // Load usable resources
        contentResolver = this.getContentResolver();
        resources = this.getResources();

        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 7+ changing the ringer mode requires notification policy access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(!notificationManager.isNotificationPolicyAccessGranted())
                startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }

        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // Saved before any muting or ringer change so onDestroy can restore the user's settings
        // exactly.
        savedRingerMode = audioManager.getRingerMode();
        savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Initialize all the screen UI elements
        actionButtons=findViewById(R.id.callActionButtons);
        slideButton = findViewById(R.id.callActionButton);
        answerButton = findViewById(R.id.callActionAnswer);
        declineButton = findViewById(R.id.callActionDecline);
        textButton = findViewById(R.id.callActionText);
        endCallButton = findViewById(R.id.endCall);
        statusText=findViewById(R.id.callStatus);
        durationText=findViewById(R.id.callDuration);

        mainLayout=findViewById(R.id.main);
        ringImage=findViewById(R.id.ring);



        // The starting intent must carry extras with the keys name, voice, number and
        // contactImage; voice and contactImage may be absent.
        Bundle bundle = startingIntent.getExtras();

        callerName=bundle.getString("name");
        voiceUri=bundle.getString("voice");
        phoneNumber=bundle.getString("number");
        contactImageUri=bundle.getString("contactImage");

        // Show over the lock screen and turn the screen on
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Without reference counting, one release in onDestroy frees the lock however many times
        // it was acquired.
        wakeLock.setReferenceCounted(false);

        Notification.Builder builder = new Notification.Builder(this);

        builder.setSmallIcon(R.drawable.ic_call);
        builder.setOngoing(true);
        builder.setContentTitle(callerName);
        builder.setColor(Color.rgb(4,137,209));
        builder.setContentText(resources.getString(R.string.incoming_call));

        // Tapping the notification reopens this activity; CLEAR_TOP drops any activities above an
        // existing instance of it.
        Intent notificationIntent = new Intent(this, RingSetActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same call details come back when the notification reopens the screen.
        notificationIntent.putExtras(bundle);

        // FLAG_CANCEL_CURRENT drops an earlier pending intent for this request code so the
        // notification carries the current extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(contentIntent);

        notificationManager.notify(1001, builder.build());

        // Initialize audio settings
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);


        // Tinted while ringing; answering reloads the same photo untinted.
        loadContactImage(true);



        slideButton.setOnTouchListener(new View.OnTouchListener() {
            // Coordinates live in the listener object so the values set on ACTION_DOWN are still
            // there for the following ACTION_MOVE events.
            float downX = 0,moveX=0,downY=0,moveY=0;


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Pressing reveals the answer, decline and text icons in place of the slide button
                // and starts the ring animation.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    downX = motionEvent.getX();
                    downY=motionEvent.getY();
                    ringImage.startAnimation(answerAnim);
                    answerButton.setVisibility(View.VISIBLE);
                    declineButton.setVisibility(View.VISIBLE);
                    textButton.setVisibility(View.VISIBLE);
                    slideButton.setVisibility(View.INVISIBLE);
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                {
                    moveX=motionEvent.getX();
                    moveY=motionEvent.getY();
                    // Strict comparison: with a press at x=100, a move to x=301 answers because
                    // 301-200=101 exceeds 100, while x=300 does not.
                    if(moveX-200f>downX){
                        // Removing the controls ends the ringing interface and leaves only the
                        // in-call layout.
                        actionButtons.removeView(slideButton);
                        actionButtons.removeView(ringImage);
                        actionButtons.removeView(answerButton);
                        actionButtons.removeView(declineButton);
                        actionButtons.removeView(textButton);

                        // On Android 7+ silent mode is set only when policy access was granted;
                        // otherwise the ringer mode stays as it was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            if (notificationManager.isNotificationPolicyAccessGranted()) {
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            }
                        }
                        else{
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }

                        // Removes finishRunnable from the handler if it is pending, so the
                        // answered call is not closed by it.
                        handler.removeCallbacks(finishRunnable);
                        statusText.setText("");
                        loadContactImage(false);
                        vibrator.cancel();
                        ringtone.stop();

                        mainLayout.setBackground(pickupBackground);
                        endCallButton.setVisibility(View.VISIBLE);


                        wakeLock.acquire();
                        // A non-empty voice extra is played; otherwise the bundled raw clip is
                        // used.
                        if(voiceUri!=null && !voiceUri.isEmpty()){
                            final Uri voiceFileUri=Uri.parse(voiceUri);
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(RingSetActivity.this,voiceFileUri);
                                // Plays on the voice-call stream, which onCreate left unmuted.
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Preparation is asynchronous and its callback arrives later on the
                            // main thread, so a listener set right after prepareAsync still
                            // receives it.
                            mediaPlayer.setOnPreparedListener(new CustomVoicePreparedListener(RingSetActivity.this));
                        }else{
                            Uri voiceFileUri=Uri.parse("android.resource://com.beltenia.fakecallgirlsfriendprank/raw/2131689473");

                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(RingSetActivity.this,voiceFileUri);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mediaPlayer.setOnPreparedListener(new DefaultRingtonePreparedListener(RingSetActivity.this));

                        }

                        // First tick after 10 ms, then the runnable reposts itself every 1000 ms
                        // until onDestroy clears the handler.
                        handler.postDelayed(new Runnable() {

                            public void run() {
                                // Hours are dropped: 3725 seconds gives 3725%3600=125, 125/60=2
                                // minutes and 3725%60=5 seconds, shown as 02:05.
                                long minutes = elapsedSeconds % 3600 / 60;
                                long seconds = elapsedSeconds % 60;

                                // Update duration with correct time
                                String result = String.format(Locale.US, "%02d:%02d", minutes, seconds);

                                elapsedSeconds++;
                                durationText.setText(result);

                                handler.postDelayed(this, 1000);
                            }
                        }, 10);


                    }else if(moveX+200f<downX){
                        RingSetActivity.this.finish();
                    }else if((moveY+200f<downY)){
                        RingSetActivity.this.finish();
                    }else if((moveY-200f>downY)){
                        RingSetActivity.this.finish();
                    }
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                    answerButton.setVisibility(View.INVISIBLE);
                    declineButton.setVisibility(View.INVISIBLE);
                    textButton.setVisibility(View.INVISIBLE);
                    ringImage.startAnimation(declineAnim);
                    slideButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        final Animation scaleAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.statusplus);
        statusText.startAnimation(scaleAnim);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ numbers without a country code are formatted as if they were from the
            // "ET" region; older versions use the single-argument formatter.
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "ET");
        }else{
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber);
        }
        phoneNumberText.setText(phoneNumber);

        callerNameText.setText(callerName);
        // The device's default ringtone, stopped on answer and again in onDestroy.
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        ringtone.play();
        // The pattern starts with a 1000 ms wait, then alternates 1000 ms on and off; repeat index
        // 0 loops it until vibrator.cancel is called.
        long[] pattern = {1000, 1000, 1000, 1000, 1000};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Closes the screen when run; answering removes it from the handler.
     */
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Opens the photo URI through the content resolver and decodes it into a Drawable; a null URI
     * does nothing, and any failure to open or decode leaves the current photo unchanged. The
     * darkening tint is applied only on API 21+, so older devices show the photo untinted while
     * ringing.
     */
    public final void loadContactImage(boolean tinted){

        if(contactImageUri!=null){
            Uri imageUri=Uri.parse(contactImageUri);
            try (InputStream imageStream = contentResolver.openInputStream(imageUri)) {
                Drawable contactImage = Drawable.createFromStream(imageStream, imageUri.toString());

                if (tinted) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        contactImage.setTint(getResources().getColor(R.color.contact_photo_tint));
                        contactImage.setTintMode(PorterDuff.Mode.DARKEN);
                    }
                }

                contactPhoto.setImageDrawable(contactImage);
            }catch (Exception e){
            }

        }
    }

    /**
     * Stops playback and closes the screen; releasing the player and restoring audio happen in
     * onDestroy.
     */
    public void onClickEndCall(View view) {
        if(mediaPlayer!=null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }
}
