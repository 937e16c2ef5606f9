/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins right away.
 */
package app.call;

import android.media.MediaPlayer;

import com.beltenia.fakecallgirlsfriendprank.RingSetActivity;

public class CustomVoicePreparedListener implements MediaPlayer.OnPreparedListener {

	public CustomVoicePreparedListener(RingSetActivity activity) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
