/*
 * Drives SplashActivity under Robolectric as the home-screen launcher would. A first launch must
 * stay on the consent screen and start the ad libraries. The privacy and terms links must open
 * dialogs filled from raw text files. Continue must store consent under the preference key "check"
 * and hand off to MainActivity. Each test builds a fresh activity through launch(), and the third
 * test relies on the preference written by its own first launch.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import c.d.b.c.k.a.y32;
import com.facebook.ads.AudienceNetworkAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * setup() carries the activity through create, start, resume and visible, so the returned
     * activity has already decided whether to stay or forward to home.
     */
    static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchShowsTermsScreenAndStartsAdLibraries() {
        // Static flags keep their values across tests in the same JVM, so each is first put in the
        // opposite state; the asserts below then prove that this launch set them.
        y32.instance.initialized = false;
        AudienceNetworkAds.initialized = false;
        StartAppAd.splashEnabled = true;

        SplashActivity activity = launch();

        assertFalse(activity.isFinishing());
        // No recorded start means the first launch did not jump ahead to another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Privacy Policy", activity.privacyLink.getText().toString());
        assertEquals("Terms and Conditions", activity.termsLink.getText().toString());
        assertEquals("Continue", activity.continuetext.getText().toString());
        assertTrue(activity.continuetext.isShown());
        assertTrue(y32.instance.initialized);
        assertTrue(AudienceNetworkAds.initialized);
        assertFalse(StartAppAd.splashEnabled);
    }

    @Test
    public void privacyAndTermsLinksShowTheirTextsAndCloseIconsCloseThem() throws Exception {
        SplashActivity activity = launch();

        activity.privacyLink.performClick();
        assertTrue(activity.privacyDialog.isShowing());
        // The dialog text must equal the raw file byte for byte, decoded as UTF-8 by raw().
        assertEquals(raw("hafly_privacy_policy"), activity.textprivancy.getText().toString());
        activity.cancelprivancy.performClick();
        assertFalse(activity.privacyDialog.isShowing());

        activity.termsLink.performClick();
        assertTrue(activity.termsDialog.isShowing());
        assertEquals(raw("hafly_terms_conditions"), activity.termsText.getText().toString());
        activity.cancelterms.performClick();
        assertFalse(activity.termsDialog.isShowing());
    }

    @Test
    public void continueRemembersConsentOpensHomeAndLaterLaunchesSkipTheTerms() {
        SplashActivity activity = launch();

        activity.continuetext.performClick();

        // Consent is read back as the boolean "check"; the false default means a missing key
        // counts as no consent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("check", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Shared preferences persist for the rest of the test, so this second launch sees
        // check=true and must forward to MainActivity and finish.
        SplashActivity later = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /**
     * The path is relative to the working directory, so the test needs the module root as its
     * working directory; a missing file throws.
     */
    private static String raw(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("src/main/res/raw/" + name + ".txt")),
                StandardCharsets.UTF_8);
    }
}
