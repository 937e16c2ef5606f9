/*
 * Plays a looping raw video as the caller, shows a front camera preview and counts up a mm:ss
 * timer. Camera opening goes through CameraHandlerThread: waitForCameraThread posts a
 * VideoRunnable to its handler and blocks on the thread object until something calls its
 * synchronized wakeUp, after which setupPreview adds a CameraPreview only if camera is set.
 * onResume runs that setup; onPause releases the camera, removes the preview and finishes;
 * onDestroy stops the timer and quits the thread.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.CameraPreview;
import app.call.VideoRunnable;

import java.util.Locale;

public class VideoActivity extends AppCompatActivity {

    /**
     * Seconds shown by the timer, raised by one on each tick.
     */
    public long elapsedSeconds;
    /**
     * Created during construction on the main thread, so its ticks run on the UI thread and may
     * touch views.
     */
    public final Handler timerHandler = new Handler();
    public ImageView rejectButton;
    public TextView durationText;
    public Camera camera = null;
    public CameraPreview cameraPreview = null;
    public CameraHandlerThread cameraThread = null;

    public static void startCamera(VideoActivity activity) {
        // Opens the front camera on behalf of the given activity, storing the result in its camera
        // field.
        activity.openFrontCamera();
    }

    // Lets the camera thread open the camera and blocks until it signals back.
    public final void waitForCameraThread() {
        if (cameraThread == null) {
            cameraThread = new CameraHandlerThread();
        }
        // Posting inside the lock means wakeUp, synchronized on the same object, cannot run until
        // wait releases it, so the notify can't be missed.
        synchronized (cameraThread) {
            cameraThread.handler.post(new VideoRunnable(cameraThread));
            try {
                // Blocks the calling thread until notified; an interrupt is only logged, and
                // camera may still be null.
                cameraThread.wait();
            } catch (InterruptedException e) {
                Log.w("interreupt", "wait was interrupted");
            }
        }
    }

    public final void setupPreview(){
        waitForCameraThread();
        // camera stays null when opening failed, and then no preview is added.
        if (camera != null) {
            cameraPreview = new CameraPreview(this, camera);
            FrameLayout preview = findViewById(R.id.camera_view);
            preview.addView(cameraPreview);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videocall);

        rejectButton = findViewById(R.id.txtreject);
        durationText = findViewById(R.id.call_duration);

        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: 125 seconds gives (125 % 3600) / 60 = 2 and 125 % 60 = 5, shown as
                // "02:05"; hours are dropped, so 3725 also shows "02:05".
                long minutes = (elapsedSeconds % 3600) / 60;
                long seconds = elapsedSeconds % 60;
                String time = String.format(Locale.US, "%02d:%02d", minutes, seconds);
                // Raised after formatting, so the first tick shows 00:00.
                elapsedSeconds++;
                durationText.setText(time);
                // Re-posts itself every second until onDestroy clears the handler's callbacks.
                timerHandler.postDelayed(this, 1000);
            }
        }, 10);

        final VideoView videoView =findViewById(R.id.girlvideoView);
        Uri uri=Uri.parse("android.resource://"+getPackageName()+"/"+ R.raw.girl_video);
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because the MediaPlayer is only handed over once prepared.
                mp.setLooping(true);
            }   
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                videoView.stopPlayback();
                VideoActivity.this.finish();
            }
        });

    }


    public final void openFrontCamera(){
        try{
            // Camera id 1 is treated as the front camera; if it can't be opened a RuntimeException
            // is logged and camera stays null.
            camera = Camera.open(1);
        }catch(RuntimeException e){
            Log.e("oldcamera", "failed to open front camera");

        }



    }
    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // Releasing on pause frees the camera for other apps; nulling the field marks it as
            // closed.
            camera.release();
            camera = null;
        }

        FrameLayout preview = findViewById(R.id.camera_view);
        // If opening the camera failed no preview was added, and there is nothing to remove.
        preview.removeView(cameraPreview);
        // The call screen ends whenever it leaves the foreground.
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        setupPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        if (cameraThread != null) {
            cameraThread.quit();
        }
    }

    /**
     * Starts itself in the constructor and builds its handler on its own looper, so posts can be
     * made right after construction; getLooper waits until that looper is ready.
     */
    public class CameraHandlerThread extends HandlerThread{
        public Handler handler = null;
        public final VideoActivity videoActivity = VideoActivity.this;
        public CameraHandlerThread() {
            super("CameraHandlerThread");
            start();
            handler = new Handler(getLooper());
        }

        public synchronized void wakeUp() {
            // notify must hold this object's monitor, which the synchronized method provides.
            notify();
        }
    }
}
