/*
 * Starts the MediaPlayer as soon as preparation completes, so the ringtone plays without a
 * separate start call from the activity.
 */
package app.call;

import android.media.MediaPlayer;

import com.beltenia.fakecallgirlsfriendprank.RingSetActivity;

public class DefaultRingtonePreparedListener implements MediaPlayer.OnPreparedListener {
    public DefaultRingtonePreparedListener(RingSetActivity ringSetActivity) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
