/*
 * Robolectric tests for the home screen, opened with the Intent the splash screen starts once the
 * check preference is true. They cover the start, share and rate buttons with the web store
 * fallback, the native banner and the bottom Mrec view shown after loading, and the
 * eight-permission request under code 100 with its rationale dialog. They also cover the
 * back-press rate dialog with its native ad and its close, yes and no paths. text reads a TextView
 * under any root view.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import c.d.b.c.k.a.d3;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.ads.banner.Mrec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: assertArrayEquals compares it element by element, and the result arrays
     * below use the same indexes, 6 being notification policy access and 7 the camera.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.WAKE_LOCK", "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.VIBRATE", "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.CAMERA"};
    /**
     * Given without a scheme, because the tests expect https for share and yes but http for the
     * web fallback.
     */
    static final String STORE = "play.google.com/store/apps/details?id=com.beltenia.fakecallgirlsfriendprank";
    final Application app = RuntimeEnvironment.getApplication();

    /** Home as a later launch opens it: the splash screen's own Intent. */
    MainActivity home() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("check", true).commit();
        // Home is built from the splash screen's own next Intent, so any extras the splash adds
        // are present.
        Intent intent = shadowOf(SplashActivityTest.launch()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShareAndRateUs() {
        MainActivity activity = home();

        activity.startButton.performClick();
        assertEquals(StaticActivity.class.getName(), next(activity).getComponent().getClassName());

        activity.shareButton.performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));

        activity.rateUsButton.performClick();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // By default the rate button targets the market: scheme with the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void rateUsFallsBackToWebStoreWhenNoStoreAppHandlesIt() {
        MainActivity activity = home();
        // With activity checking on, the market Intent has no handler and startActivity throws, so
        // the home screen falls back to the http Intent registered below.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE)), browser);

        activity.rateUsButton.performClick();

        assertEquals("http://" + STORE, next(activity).getDataString());
    }

    @Test
    public void homeShowsNativeBannerAndStartAppBanner() {
        MainActivity activity = home();
        // Idling runs the posted ad callbacks so the banner is in place before the checks.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        LinearLayout container = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertEquals("Placeholder advertiser", text(banner, R.id.native_ad_title));
        assertEquals("Stand-in ad", text(banner, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(banner, R.id.native_ad_sponsored_label));
        Button cta = banner.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Install", cta.getText().toString());
        assertEquals(View.VISIBLE, cta.getVisibility());
        // A load answer for an ad other than the current one shows nothing more.
        activity.nativeBannerAd.listener.onAdLoaded(new NativeBannerAd(activity, null));
        assertEquals(1, container.getChildCount());

        RelativeLayout main = activity.findViewById(R.id.mainLayout);
        // The Mrec view is the last child of mainLayout, centred horizontally at the bottom.
        View mrec = main.getChildAt(main.getChildCount() - 1);
        assertTrue(mrec instanceof Mrec);
        int[] rules = ((RelativeLayout.LayoutParams) mrec.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void startAsksForTheEightPermissionsWhileAnyIsMissing() {
        // Each home() creates a new activity, and the request is made again while any of the eight
        // is missing.
        PermissionsRequest request = shadowOf(home()).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // Granting the first seven still leaves the camera missing, so a request is made again.
        shadowOf(app).grantPermissions(java.util.Arrays.copyOf(PERMISSIONS, 7));
        assertNotNull(shadowOf(home()).getLastRequestedPermission());

        shadowOf(app).grantPermissions(PERMISSIONS);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void deniedPermissionWithRationaleExplainsAndOkAsksAgain() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity activity = home();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);

        // Denying index 6 while PERMISSIONS[0] has a rationale due shows the dialog; denying only
        // index 7 does not, as the next test shows.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0, 0, 0, 0, -1, 0});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You need to allow access to both the permissions",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No new request is made until OK is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the new request made from OK take place.
        shadowOf(getMainLooper()).idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionResultsThatNeedNoExplanationShowNoDialog() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity activity = home();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        // only the camera denied; another request code; empty results
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0, 0, 0, 0, 0, -1});
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{-1, -1, -1, -1, -1, -1, -1, -1});
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // no rationale due: the user chose not to be asked again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, 0, 0, 0, 0, 0, 0, 0});
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsRateDialogWithNativeAdCloseAndYes() {
        MainActivity activity = home();

        activity.onBackPressed();
        // Idling lets the native ad load so the dialog's container holds its view.
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.rateDialog.isShowing());
        LinearLayout container = activity.rateDialog.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) container.getChildAt(0);
        assertSame(activity.nativeAd, ad.nativeAd);
        assertEquals("Placeholder ad", text(ad, R.id.ad_headline));
        assertEquals("A stand-in native ad.", text(ad, R.id.ad_body));
        assertEquals("Open", text(ad, R.id.ad_call_to_action));
        assertEquals("Stand-in", text(ad, R.id.ad_advertiser));
        assertEquals(4.0f, ((RatingBar) ad.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_app_icon)).getDrawable());

        // Close only dismisses the dialog, and the next back press shows the same rateDialog
        // again.
        activity.rateDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.rateDialog.isShowing());

        activity.onBackPressed();
        // Unlike the rate us button, yes goes straight to the https store page, not to market:.
        activity.rateDialog.findViewById(R.id.btn_yes).performClick();
        Intent store = next(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://" + STORE, store.getDataString());
    }

    @Test
    public void noShowsInterstitialThenThanksReloadsAndPostsExit() {
        MainActivity activity = home();
        // Must hold, or No would kill the test JVM.
        assertTrue(activity.interstitialAd.a.b());
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();

        // Taken before No is pressed, so it is a lower bound for the time the exit is scheduled.
        long pressed = SystemClock.uptimeMillis();
        activity.rateDialog.findViewById(R.id.btn_no).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.rateDialog.isShowing());
        assertEquals(View.VISIBLE, activity.thankYouLayout.getVisibility());
        assertTrue(activity.interstitialAd.a.b());
        // The exit is the next task, 1 s after the close; the clock is never moved to run it.
        long exitAt = shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis();
        assertTrue(exitAt >= pressed + 1000 && exitAt <= SystemClock.uptimeMillis() + 1000);
    }

    @Test
    public void absentNativeAdAssetsAreHidden() {
        MainActivity activity = home();
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.mob_native, null);

        // Only the headline is given. The icon is set to GONE and gives up its space, while the
        // other empty views are INVISIBLE and keep theirs.
        activity.populateUnifiedNativeAdView(new d3("Headline", null, null, null, null, null), view);

        assertEquals("Headline", text(view, R.id.ad_headline));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_advertiser).getVisibility());
    }

    /**
     * Takes a View root so it also works on ad views inflated outside an activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
