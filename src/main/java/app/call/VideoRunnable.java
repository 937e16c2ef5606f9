/*
 * Runnable that starts the camera for the VideoActivity held by a CameraHandlerThread, then calls
 * that thread's wakeUp once startCamera returns.
 */
package app.call;

import com.beltenia.fakecallgirlsfriendprank.VideoActivity;

public class VideoRunnable implements Runnable {

    public final VideoActivity.CameraHandlerThread task;

    public VideoRunnable(VideoActivity.CameraHandlerThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        VideoActivity.startCamera(task.videoActivity);
        task.wakeUp();
    }
}
