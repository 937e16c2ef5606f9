/*
 * Responds to callbacks from its superclass on behalf of a MainActivity. a() shows the thank-you
 * layout, hides the main container and schedules the process to end. f() closes the rate dialog
 * and hides the thank-you layout again.
 */
package app.call;

import android.os.Handler;
import android.os.Process;
import android.view.View;

import com.beltenia.fakecallgirlsfriendprank.MainActivity;

public class AppExitCallback extends c.d.b.c.a.b_2 {
    public final MainActivity activity;

    public AppExitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.thankYouLayout.setVisibility(View.VISIBLE);
        activity.mainContainer.setVisibility(View.GONE);
        // The 1000 ms delay keeps the thank-you layout on screen for one second before the task
        // moves back and the process is killed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.moveTaskToBack(true);
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }, 1000);
        activity.loadInterstitialAd();
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {
        activity.rateDialog.dismiss();
        activity.thankYouLayout.setVisibility(View.INVISIBLE);
    }
}
