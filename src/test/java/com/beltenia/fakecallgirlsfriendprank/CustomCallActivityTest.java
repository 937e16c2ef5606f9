/*
 * Robolectric tests for the custom call screen, each opened with the Intent captured from the
 * custom call button on carousel page 1. The helpers play the outside apps: serve registers cursor
 * rows and PNG bytes with the shadow content resolver, contact builds the two queries a picked
 * contact needs, and pick answers a startActivityForResult with a Uri. The tests cover filling
 * name, number and picture from a contact, picking voice and ringtone files, choosing the call
 * screen, the checks made before the alarm is set, and the ad flow tied to the launch counter.
 */
package com.beltenia.fakecallgirlsfriendprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The custom call screen, opened from the carousel's custom call button on Emma's page. */
@RunWith(RobolectricTestRunner.class)
public class CustomCallActivityTest {
    /**
     * PHONE is the mimetype that marks a phone row; rows with any other mimetype, such as the
     * email row, are not taken as numbers.
     */
    static final String PHONE = "vnd.android.cursor.item/phone_v2", DOCS =
            "content://com.android.providers.media.documents/document/";
    Intent opening;
    CustomCallActivity a;

    @Before
    public void open() {
        // Registers Picasso's provider so the image loader has a Context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        StaticActivity carousel = StaticActivityTest.carousel(1);
        carousel.findViewById(R.id.custom_call_btn).performClick();
        // Kept so created() can rebuild the screen and the schedule test can compare the
        // contactImage1 extra.
        opening = shadowOf(carousel).getNextStartedActivity();
        a = Robolectric.buildActivity(CustomCallActivity.class, opening).setup().get();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void type(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    void tap(int id) {
        a.findViewById(id).performClick();
    }

    /** Taps the view and answers the picker as the other app would. */
    void pick(int id, int requestCode, Uri result) {
        tap(id);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        // Delivers the reply to onActivityResult under the request code that was asked for.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(result));
    }

    /** The host's part: the provider's rows at the Uri, and optionally a PNG's bytes. */
    static Uri serve(String uri, int png, String columns, Object[]... rows) {
        Uri u = Uri.parse(uri);
        RoboCursor c = new RoboCursor();
        // columns is one comma-separated string, split here into the cursor's column names.
        c.setColumnNames(Arrays.asList(columns.split(",")));
        c.setResults(rows);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getContentResolver()).setCursor(u, c);
        // A png of 0 registers rows only, with no stream.
        if (png != 0) {
            shadowOf(app.getContentResolver()).registerInputStream(u,
                    app.getResources().openRawResource(png));
        }
        return u;
    }

    /** A contact in the contacts app, with its data rows. */
    static Uri contact(String id, int hasNumber, String photo, Object[]... rows) {
        // The entities rows give raw_contact_id, data1, mimetype and photo_uri. The lookup row
        // gives a display name built from the id, and its Uri is what the picker hands back.
        serve("content://com.android.contacts/contacts/" + id + "/entities", 0,
                "raw_contact_id,data1,mimetype,photo_uri", rows);
        return serve("content://com.android.contacts/contacts/lookup/k/" + id, 0,
                "_id,display_name,has_phone_number,photo_uri",
                new Object[]{id, "Ann " + id, hasNumber, photo});
    }

    /** Lets the image loader finish; true if the picture shows that PNG. */
    boolean pictureLoaded(int png) throws InterruptedException {
        // Polls up to 200 times, sleeping 20 ms for the loader thread and then running 250 ms of
        // main looper each time, so it gives up after about 4 s of real time.
        for (int i = 0; i < 200; i++) {
            // A positive resource id means a bundled drawable is still shown, not the loaded
            // bitmap.
            if (a.girlImageView.getDrawable() instanceof BitmapDrawable
                    && shadowOf(a.girlImageView.getDrawable()).getCreatedFromResId() <= 0) {
                // Compares pixels against a fresh decode of the same raw PNG.
                return ((BitmapDrawable) a.girlImageView.getDrawable()).getBitmap().sameAs(
                        BitmapFactory.decodeStream(a.getResources().openRawResource(png)));
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return false;
    }

    int picture() {
        return shadowOf(a.girlImageView.getDrawable()).getCreatedFromResId();
    }

    void setTime(int hour, int minute) {
        tap(R.id.txtCustomTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button hands the time to the activity as the user's OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    ShadowAlarmManager.ScheduledAlarm schedule() {
        tap(R.id.schedule_call);
        // Null when no alarm was set, which is how the validation test sees a refused schedule.
        return shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void customCallButtonShowsShownContact() {
        assertEquals("Emma", text(R.id.contact_name_edit));
        assertEquals("+1-641-854-3012", text(R.id.contact_num_edit));
        assertEquals(R.drawable.thirdimage, picture());
    }

    @Test
    public void pickedContactFillsNameLastNumberAndPhoto() throws Exception {
        String photo = "content://com.android.contacts/display_photo/7";
        // The photo Uri is served with secondimage's bytes so the loader can fetch it.
        serve(photo, R.drawable.secondimage, "x");
        // Two phone rows; the later one, 555-0199, is the number kept, and the email row is
        // skipped.
        pick(R.id.contact_name_edit, 1, contact("7", 1, photo, new Object[]{3, "555-0101", PHONE, null},
                new Object[]{4, "555-0199", PHONE, null}, new Object[]{4, "ann@x.org", "email", null}));
        assertEquals("Ann 7", text(R.id.contact_name_edit));
        assertEquals("555-0199", text(R.id.contact_num_edit));
        assertTrue(pictureLoaded(R.drawable.secondimage));
    }

    @Test
    public void pickedPictureStaysForContactWithoutPhotoOrNumber() throws Exception {
        // While no picture has been picked by hand, a contact without a photo switches the picture
        // to mainprofile.
        pick(R.id.contact_name_edit, 1, contact("21", 1, null, new Object[]{1, "555-0121", PHONE, null}));
        assertEquals(R.drawable.mainprofile, picture());

        // The picture picker uses request code 10; its document Uri is served with a _data row and
        // sevenimage's bytes.
        pick(R.id.girl_imageview, 10, serve(DOCS + "image%3A12",
                R.drawable.sevenimage, "_data", new Object[]{"/sdcard/DCIM/g.png"}));
        assertTrue(pictureLoaded(R.drawable.sevenimage));
        Object picked = a.girlImageView.getDrawable();

        // Once a picture has been picked by hand, a photo-less contact changes the name and number
        // but keeps the same drawable instance.
        pick(R.id.contact_name_edit, 1, contact("22", 1, null, new Object[]{1, "555-0122", PHONE, null}));
        assertEquals("Ann 22", text(R.id.contact_name_edit));
        assertSame(picked, a.girlImageView.getDrawable());

        // has_phone_number 0 is refused with a toast, and name, number and picture all stay as
        // they were.
        pick(R.id.contact_name_edit, 1, contact("23", 0, null));
        assertEquals("Contact doesn't have a phone number!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann 22", text(R.id.contact_name_edit));
        assertEquals("555-0122", text(R.id.contact_num_edit));
        assertSame(picked, a.girlImageView.getDrawable());
    }

    @Test
    public void pickedVoiceAndRingtoneShowNamesAndVoiceGoesWithCall() {
        // The voice and ringtone pickers use request codes 1002 and 1003, and each label shows the
        // _display_name served for its Uri.
        Uri voice = serve(DOCS + "audio%3A5", 0, "_display_name", new Object[]{"hello.mp3"});
        pick(R.id.voice_btn, 1002, voice);
        pick(R.id.btn_ringtone, 1003, serve(DOCS + "audio%3A6", 0, "_display_name", new Object[]{"bells.ogg"}));
        assertEquals("hello.mp3", text(R.id.txt_voice));
        assertEquals("bells.ogg", text(R.id.txt_ringtone));
        setTime(9, 30);
        // The voice extra carries the picked Uri in string form.
        assertEquals(voice.toString(), shadowOf(schedule().operation).getSavedIntent().getStringExtra("voice"));
    }

    @Test
    public void interfaceChoiceSetsLabelAndCallScreen() {
        // The time is set first so that schedule() returns an alarm for each choice.
        setTime(9, 30);
        // Cancel keeps the previous choice, so its label stays Lolipop 5.1 and no alarm is checked
        // for it.
        int[] choices = {R.id.text_naugat, R.id.text_marsh, R.id.text_lolipop, R.id.text_cancel};
        String[] labels = {"Naugat 7.1", "Marshmallow 6.0", "Lolipop 5.1", "Lolipop 5.1"};
        Class<?>[] screens = {NouActivity.class, MarshActivity.class, RingSetActivity.class};
        for (int i = 0; i < 4; i++) {
            tap(R.id.btn_interface);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(choices[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(labels[i], text(R.id.txt_interface));
            if (i < 3) {
                assertEquals(screens[i].getName(),
                        shadowOf(schedule().operation).getSavedIntent().getComponent().getClassName());
            }
        }
    }

    @Test
    public void scheduleNeedsNumberThenTimeThenSetsAlarmAtChosenTime() {
        // The number is checked before the time, so an empty number gets its own toast even though
        // no time is set yet.
        type(R.id.contact_num_edit, "");
        assertNull(schedule());
        assertEquals("Number can't be empty!", ShadowToast.getTextOfLatestToast());
        type(R.id.contact_num_edit, "555-0100");
        assertNull(schedule());
        assertEquals("Call time can't be empty", ShadowToast.getTextOfLatestToast());

        setTime(14, 5);
        assertEquals("02:05 PM", text(R.id.txt_settime));
        // An empty name is scheduled as Unknown, and the number gets a Mobile prefix.
        type(R.id.contact_name_edit, "");
        // The next 14:05: today, or tomorrow once it has come.
        Calendar day = Calendar.getInstance();
        if (day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE) >= 14 * 60 + 5) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = schedule();
        assertEquals("Fake call scheduled", ShadowToast.getTextOfLatestToast());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // %tF %<tT formats the trigger time in the default zone as date and hh:mm:ss, so the
        // seconds must be 00.
        assertEquals(String.format("%tF 14:05:00", day), String.format("%tF %<tT", alarm.triggerAtTime));
        Intent call = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RingSetActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Unknown", call.getStringExtra("name"));
        assertEquals("Mobile 555-0100", call.getStringExtra("number"));
        assertEquals(opening.getStringExtra("contactImage1"), call.getStringExtra("contactImage"));
    }

    /**
     * The launch counter the activity keeps under counts in the Counters preferences.
     */
    SharedPreferences counters() {
        return a.getSharedPreferences("Counters", Context.MODE_PRIVATE);
    }

    CustomCallActivity created() {
        // Create alone is enough to raise the counter and start the ad flow.
        return Robolectric.buildActivity(CustomCallActivity.class, opening).create().get();
    }

    @Test
    public void adOnEachEvenStoredCountAlternatesAdMobAndFacebook() {
        // setup in open() has already counted once, so the counter is 1 and there is no loading
        // dialog.
        assertEquals(1, counters().getInt("counts", 0));
        assertNull(a.loadingDialog);
        for (int n = 2; n <= 5; n++) {
            CustomCallActivity c = created();
            assertEquals(n, counters().getInt("counts", 0));
            // Counts 3 and 5 show the loading dialog; 3 creates adMobInterstitial and 5 creates
            // interstitialAd, so the two kinds alternate, and even counts show nothing.
            if (n % 2 == 1) {
                assertTrue(c.loadingDialog.a.isShowing());
                assertEquals("Ads Loading", c.loadingDialog.label.getText().toString());
                assertEquals("Please wait", c.loadingDialog.details.getText().toString());
                assertEquals(n == 3, c.adMobInterstitial != null);
                assertEquals(n == 5, c.interstitialAd != null);
                // Running the queued main-looper tasks completes the load, which closes the
                // dialog.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(c.loadingDialog.a.isShowing());
            } else {
                assertNull(c.loadingDialog);
            }
        }
    }

    @Test
    public void failedInterstitialClosesLoadingDialog() {
        // A preset of 2 makes the next create count 3, the adMobInterstitial turn, and a preset of
        // 4 leads to the interstitialAd turn; a failure on either must close the dialog.
        counters().edit().putInt("counts", 2).commit();
        CustomCallActivity c = created();
        c.adMobInterstitial.listener.a(3);
        assertFalse(c.loadingDialog.a.isShowing());

        counters().edit().putInt("counts", 4).commit();
        c = created();
        c.interstitialAd.listener.onError(c.interstitialAd, new AdError(1001, "No fill"));
        assertFalse(c.loadingDialog.a.isShowing());
    }
}
