/*
 * Exercises StaticActivity's contact carousel. Each of the nine adapter pages must show the name
 * and image from the activity's contactNames and imageIds lists. The native banner must replace
 * the loading view with one inflated ad whose title and call-to-action are registered. The
 * quick-call button must schedule an RTC_WAKEUP alarm whose PendingIntent opens NouActivity with
 * the shown contact's extras, and the video button must start VideoCallActivity and finish.
 * carousel() and shownPage() pick the page actually on screen, because the cycle pager keeps
 * several children at once.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The contact carousel, the quick fake call and the video call button. */
@RunWith(RobolectricTestRunner.class)
public class StaticActivityTest {
    /** Opens the carousel as the home screen's start button does and shows the given page. */
    static StaticActivity carousel(int page) {
        // The page jump skips smooth scrolling, and idling the main looper lets the pending layout
        // and the posted ad load finish before any view is inspected.
        StaticActivity activity = Robolectric.buildActivity(StaticActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), StaticActivity.class)).setup().get();
        HorizontalInfiniteCycleViewPager pager = activity.findViewById(R.id.hicvp);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page the user sees: the pager's child at its scroll position. */
    static View shownPage(StaticActivity activity) {
        HorizontalInfiniteCycleViewPager pager = activity.findViewById(R.id.hicvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge equals the pager's scroll offset is on screen; null
            // is returned when no child lines up.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void carouselShowsEachPresetContactAndLoadsBanner() {
        StaticActivity activity = carousel(0);
        HorizontalInfiniteCycleViewPager pager = activity.findViewById(R.id.hicvp);
        // Adapter order must match list order, since the loop indexes both lists with the same
        // page number.
        assertEquals(9, pager.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = shownPage(activity);
            assertEquals(activity.contactNames.get(i),
                    ((TextView) page.findViewById(R.id.txt_item)).getText().toString());
            // The drawable is compared by the resource id it was created from, not by pixels; the
            // cast unboxes the Integer so both sides compare as numbers.
            assertEquals((int) activity.imageIds.get(i), shadowOf(((ImageView) page.findViewById(
                    R.id.img_item)).getDrawable()).getCreatedFromResId());
        }

        // After idling, the loading view must be GONE and the container must hold exactly one
        // inflated ad layout.
        assertEquals(View.GONE, activity.findViewById(R.id.lodinggone).getVisibility());
        LinearLayout container = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertEquals("Placeholder advertiser", title.getText().toString());
        // Only the title and the call-to-action, in this order, may be registered with the native
        // ad.
        assertEquals(Arrays.asList(title, container.findViewById(R.id.native_ad_call_to_action)),
                activity.nativeBannerAd.registeredViews);
    }

    @Test
    public void quickCallSetsAlarmOpeningCallScreenWithShownContact() {
        // Page 2 is checked to show Madison first, so the alarm extras below are tied to the
        // visible page.
        StaticActivity activity = carousel(2);
        assertEquals("Madison", ((TextView) shownPage(activity).findViewById(R.id.txt_item))
                .getText().toString());
        activity.findViewById(R.id.btnSchedule1).performClick();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger time may not lie in the future, so the fake call fires at once.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis());
        // getSavedIntent reads the Intent packed in the alarm's PendingIntent without firing it.
        Intent call = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NouActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Madison", call.getStringExtra("name"));
        assertEquals("Mobile +1-541-986-2515", call.getStringExtra("number"));
        // Image and voice travel as android.resource URIs; the image uses the drawable's numeric
        // id, and the voice URI spells out raw/ plus a number that the last assert pins to
        // R.raw.default_voice.
        String res = "android.resource://" + activity.getPackageName() + "/";
        assertEquals(res + R.drawable.fourthimage, call.getStringExtra("contactImage"));
        assertEquals(res + "raw/2131689473", call.getStringExtra("voice"));
        assertEquals(2131689473, R.raw.default_voice);
    }

    @Test
    public void videoCallButtonOpensVideoCallAndLeaves() {
        StaticActivity activity = carousel(0);
        activity.findViewById(R.id.video_call_btn).performClick();
        assertEquals(VideoCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The carousel must finish after starting the video call, not stay behind it.
        assertTrue(activity.isFinishing());
    }
}
