/*
 * Click listener that dismisses the SplashActivity's privacyDialog. The field is read at click
 * time, so it must hold a dialog before any click arrives.
 */
package app.call;

import android.view.View;

import com.beltenia.fakecallgirlsfriendprank.SplashActivity;

public class PrivacyCloseClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public PrivacyCloseClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.privacyDialog.dismiss();
    }
}
