/*
 * Starts the MediaPlayer as soon as preparation finishes, so the audio plays at once.
 */
package app.call;

import android.media.MediaPlayer;

import com.beltenia.fakecallgirlsfriendprank.NouActivity;

public class NouAudioListener implements MediaPlayer.OnPreparedListener {

	public NouAudioListener(NouActivity nouActivity) {
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
