/*
 * Starts playback on the MediaPlayer as soon as it finishes preparing, with no further action
 * needed.
 */
package app.call;

import android.media.MediaPlayer;

import com.beltenia.fakecallgirlsfriendprank.MarshActivity;

public class MarshPreparedListener implements MediaPlayer.OnPreparedListener {

	public MarshPreparedListener(MarshActivity marshActivity) {
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
