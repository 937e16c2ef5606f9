/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins right away.
 */
package app.call;

import android.media.MediaPlayer;

import com.beltenia.fakecallgirlsfriendprank.NouActivity;

public class NouPreparedListener implements MediaPlayer.OnPreparedListener {

	public NouPreparedListener(NouActivity nouActivity) {
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
