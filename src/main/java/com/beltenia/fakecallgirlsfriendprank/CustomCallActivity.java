/*
 * Lets the user set up a fake incoming call and schedules it through AlarmManager. onCreate fills
 * the name, number and photo from the launching intent's extras and wires pickers whose results
 * return through onActivityResult by request code: 1 for a contact, 10 for a photo, 1002 for a
 * voice and 1003 for a ringtone. The version dialog sets selectedVersion, which chooses the call
 * screen, and the time picker fills calendar and clears callNow. Tapping schedule_call reads the
 * fields, builds an intent for the chosen screen and sets a one-shot alarm, either at once or at
 * the picked time. Launches are counted in the "Counters" preferences to decide when an
 * interstitial loads, and a native banner is loaded on create, rendered when it arrives and
 * destroyed in onDestroy.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.c.a.d_2;
import c.d.b.c.a.i;
import c.f.a.e_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The public fields hold views and state that are shared by the click listeners set up in
 * onCreate, the pick results and the ad callbacks.
 */
public class CustomCallActivity extends AppCompatActivity {

    public ImageView girlImageView;
    public TextView lollipopText;
    public TextView nougatText;
    public TextView marshmallowText;
    public TextView cancelText;
    public TextView interfaceText;
    public TextView ringtoneText;
    public TextView setTimeText;
    public TextView voiceText;
    public TextView scheduleCallText;
    public ImageView customTimeButton;
    public ImageView interfaceButton;
    public ImageView ringtoneButton;
    public ImageView voiceButton;
    /**
     * Rebuilt on each schedule, so it only ever holds the intent for the most recent call.
     */
    public Intent targetIntent;
    public Dialog dialog;
    public Calendar calendar = null;
    public EditText contactNumEdit, contactNameEdit;
    /**
     * Set from the launch extras, a contact photo, a picked image or an empty Uri, and sent to the
     * call screen as the "contactImage" extra.
     */
    public Uri contactImageUri;
    public String contactName, contactImage, contactNumber;
    /**
     * Set to true when the photo is tapped, and read in the contact branch to decide whether a
     * picked image survives choosing a contact without a photo.
     */
    public boolean photoPickRequested = false;
    /**
     * 1, 2 or 3, chosen in the version dialog; any value other than 1 or 2 falls through to the
     * third call screen when scheduling.
     */
    public int selectedVersion = 1;
    /**
     * Stays true until the time picker is opened, and decides whether the alarm fires immediately
     * or at calendar's time.
     */
    public boolean callNow = true;
    /**
     * Stays null until a voice file is picked; it is forwarded unchanged as the "voice" extra.
     */
    public String voiceUri = null;
    public LinearLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public LinearLayout loadingLayout;
    public NativeBannerAd nativeBannerAd;
    public InterstitialAd interstitialAd;
    public int launchCount = 0;
    public i adMobInterstitial;
    public e_2 loadingDialog;
    /**
     * Holds the launch count read from preferences; it decides whether this launch loads an
     * interstitial.
     */
    public int adCounter = 0;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("APP_DEBUG", String.valueOf(requestCode));

        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                // Get the URI and query the content provider for the phone number
                Uri contactUri = data.getData();

                // These locals shadow the fields of the same names, so a picked contact updates
                // only the two EditTexts and contactImageUri, never the contactName, contactNumber
                // or contactImage fields.
                String contactName = "";
                String contactNumber = "";
                String contactImage = "";
                Cursor cursor = getApplicationContext().getContentResolver().query(contactUri, null, null, null, null);
                // When the cursor has no row, the empty strings set above are written into the
                // name and number fields.
                if (cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    int hasNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    contactImage = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                    if (hasNumber == 1) {

                        // The entity directory returns one row per data item of the contact across
                        // its raw contacts, so the phone number must be found by MIME type.
                        Uri.Builder b = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId).buildUpon();
                        b.appendPath(ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);
                        // The first cursor is closed before the variable is reassigned; the second
                        // cursor is closed further down after the name and number are read.
                        cursor.close();
                        // Then query for this specific record:
                        cursor = getApplicationContext().getContentResolver().query(
                                b.build(),
                                new String[]{
                                        ContactsContract.Contacts.Entity.RAW_CONTACT_ID,
                                        ContactsContract.Contacts.Entity.DATA1, // phone
                                        ContactsContract.Contacts.Entity.MIMETYPE,
                                        ContactsContract.Contacts.Entity.PHOTO_URI
                                }, null, null,
                                ContactsContract.Contacts.Entity.RAW_CONTACT_ID + " ASC");

                        int dataIdx = cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1);
                        int mimeTypeIdx = cursor.getColumnIndex(ContactsContract.Contacts.Entity.MIMETYPE);

                        contactNumber = "";
                        // Every row is scanned and each phone row overwrites contactNumber, so if
                        // the contact has two numbers, the later one in raw-contact order is kept.
                        if (cursor.moveToFirst()) {
                            do {
                                if (cursor.getString(mimeTypeIdx).equalsIgnoreCase(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                                    contactNumber = cursor.getString(dataIdx);
                                }
                            } while (cursor.moveToNext());
                        }
                    } else {
                        // Returns before any view is touched, so the name, number and photo stay
                        // as they were.
                        Toast.makeText(getApplicationContext(), "Contact doesn't have a phone number!", Toast.LENGTH_SHORT).show();
                        cursor.close();
                        return;
                    }
                }
                cursor.close();
                contactNameEdit.setText(contactName);
                contactNumEdit.setText(contactNumber);
                // PHOTO_URI is null for a contact without a photo, which selects the else branch.
                if (contactImage != null) {
                    // The flag is cleared because the contact's own photo now replaces any image
                    // that was picked earlier.
                    photoPickRequested = false;
                    contactImageUri = Uri.parse(contactImage);
                    RequestCreator request = Picasso.get().load(contactImageUri);
                    request.noFade();
                    request.into(girlImageView, null);


                } else {
                    // If the user tapped the photo and picked an image before choosing this
                    // contact, that image stays; otherwise the default profile drawable is shown.
                    if (!photoPickRequested) {
                        girlImageView.setImageResource(R.drawable.mainprofile);
                    }
                    // The earlier image reference is dropped even when the picked image stays
                    // visible, so the scheduled call gets this empty Uri instead.
                    contactImageUri = Uri.parse("");
                    photoPickRequested = false;
                }
            } else if (requestCode == 10) {

                // The picked image becomes the call's image. photoPickRequested is deliberately
                // not cleared here, because the contact branch relies on it.
                contactImageUri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};

                Cursor cursor = getApplicationContext().getContentResolver().query(contactImageUri, projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                cursor.getString(columnIndex);
                cursor.close();

                // noFade shows the image without Picasso's fade-in transition.
                RequestCreator request = Picasso.get().load(contactImageUri);
                request.noFade();
                request.into(girlImageView, null);

            } else if (requestCode == 1002) {
                // Kept as a string so it can be passed straight to the call screen; the query
                // below only fetches a display name for the label.
                voiceUri = data.getDataString();
                Cursor cursor = getApplicationContext().getContentResolver().query(Uri.parse(voiceUri), null, null, null, null);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                String filename = cursor.getString(nameIndex);
                cursor.close();
                voiceText.setText(filename);

            } else if (requestCode == 1003) {
                // Only the file's display name is shown in ringtoneText, because the Uri stays in
                // a local variable.
                String finaluri = data.getDataString();
                Cursor cursor = getApplicationContext().getContentResolver().query(Uri.parse(finaluri), null, null, null, null);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                String filename = cursor.getString(nameIndex);
                cursor.close();
                ringtoneText.setText(filename);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.customcall_activity);
        loadingLayout = findViewById(R.id.lodinggone);
        // The listener is attached before loadAd so that load and error callbacks for this request
        // reach it.
        nativeBannerAd = new NativeBannerAd(this, ads.customCallNativeBanner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // The loading placeholder is hidden on failure as well as on success, so it never
            // stays on screen.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                loadingLayout.setVisibility(View.GONE);

                // Inflate Native Ad into Container
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                renderNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        nativeBannerAd.loadAd();
        // The stored count is read before being incremented. On the first launch it reads 0 (no
        // ad, stores 1), on the second it reads 1 (no ad, stores 2), and on the third it reads 2,
        // which is even, so an ad loads. Ads therefore come on the third, fifth, seventh launch
        // and so on.
        SharedPreferences prefs = getSharedPreferences("Counters", Context.MODE_PRIVATE);
        launchCount = prefs.getInt("counts", 0);
        launchCount++;
        SharedPreferences.Editor editor = prefs.edit();
        adCounter = prefs.getInt("counts", 0);
        if (adCounter != 0 && adCounter % 2 == 0) {
            // "mbox" defaults to true and is flipped on each ad launch, so the two interstitial
            // loaders take turns: loadAdMobInterstitial first, then loadInterstitialAd, and so on.
            boolean mboxshownedornot = prefs.getBoolean("mbox", true);
            if (mboxshownedornot) {
                loadAdMobInterstitial();
                // loadingDialog is assigned just after the load starts, and the callbacks of both
                // loaders call loadingDialog.a(), so it must be set before they fire.
                loadingDialog = new e_2(this);
                loadingDialog.a(e_2.c_2.SPIN_INDETERMINATE);
                loadingDialog.b("Ads Loading");
                loadingDialog.a("Please wait");
                loadingDialog.a.setCancelable(true);
                loadingDialog.a.setOnCancelListener(null);
                loadingDialog.f = 10;
                loadingDialog.b = 0.5f;
                loadingDialog.b();
                editor.putBoolean("fbox", true);
                editor.putBoolean("mbox", false);
            } else {
                loadInterstitialAd();
                loadingDialog = new e_2(this);
                loadingDialog.a(e_2.c_2.SPIN_INDETERMINATE);
                loadingDialog.b("Ads Loading");
                loadingDialog.a("Please wait");
                loadingDialog.a.setCancelable(true);
                loadingDialog.a.setOnCancelListener(null);
                loadingDialog.f = 10;
                loadingDialog.b = 0.5f;
                loadingDialog.b();
                editor.putBoolean("fbox", false);
                editor.putBoolean("mbox", true);
            }
        }
        // The value written is the count read plus one, for example 2 becomes 3. editor.apply()
        // saves it together with the "mbox" and "fbox" flags.
        adCounter++;
        editor.putInt("counts", adCounter);
        editor.apply();
        girlImageView = findViewById(R.id.girl_imageview);
        customTimeButton = findViewById(R.id.txtCustomTime);
        interfaceButton = findViewById(R.id.btn_interface);
        ringtoneButton = findViewById(R.id.btn_ringtone);
        voiceButton = findViewById(R.id.voice_btn);
        contactNameEdit = findViewById(R.id.contact_name_edit);
        contactNumEdit = findViewById(R.id.contact_num_edit);
        interfaceText = findViewById(R.id.txt_interface);
        ringtoneText = findViewById(R.id.txt_ringtone);
        setTimeText = findViewById(R.id.txt_settime);
        voiceText = findViewById(R.id.txt_voice);
        scheduleCallText = findViewById(R.id.schedule_call);

        // The launching intent must carry extras, because getExtras() returns null when it has
        // none; "name1", "contactImage1" and "number1" seed the fields.
        Bundle b = getIntent().getExtras();
        contactName = b.getString("name1");
        contactImage = b.getString("contactImage1");
        contactNumber = b.getString("number1");
        contactImageUri = Uri.parse(contactImage);
        girlImageView.setImageURI(contactImageUri);
        contactNumEdit.setText(contactNumber);
        contactNameEdit.setText(contactName);

        // Opens the gallery with request code 10, and sets the flag first so that onActivityResult
        // knows an image was chosen by hand.
        girlImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPickRequested = true;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, 10);
            }
        });

        interfaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers already run on the UI thread, and runOnUiThread runs the task at
                // once in that case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCallActivity.openVersionDialog(CustomCallActivity.this);
                    }
                });
            }
        });
        // Tapping the name field opens the contact picker with request code 1 instead of editing
        // the text.
        contactNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });

        customTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callNow is cleared as soon as the picker opens, before any time is set, and a
                // fresh calendar seeds the picker with the current hour and minute.
                callNow = false;
                calendar = Calendar.getInstance();
                TimePickerDialog mTimePicker = new TimePickerDialog(CustomCallActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Only the hour, minute and second change, so calendar keeps today's date
                        // until the schedule handler checks it.
                        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        calendar.set(Calendar.MINUTE, selectedMinute);
                        calendar.set(Calendar.SECOND, 00);
                        Date date = calendar.getTime();

                        // The "hh:mm a" pattern gives 12-hour text, for example 14:05 becomes
                        // "02:05 PM". This text is what the schedule handler tests for emptiness.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                        String dateString = simpleDateFormat.format(date);
                        setTimeText.setText(dateString);

                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);


                // The back key and touches outside the dialog cannot dismiss the picker.
                mTimePicker.setCancelable(false);
                mTimePicker.show();

            }
        });

        // Ringtone and voice both open an audio picker with ACTION_GET_CONTENT; they differ only
        // in request code, 1003 here and 1002 for voice.
        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, 1003);
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, 1002);
            }
        });

        // The number is checked first, then the time, so an empty number is the one reported when
        // both are empty.
        scheduleCallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = contactNameEdit.getText().toString();
                String number = contactNumEdit.getText().toString();
                String time = setTimeText.getText().toString();
                if (number.equals("")) {
                    Toast.makeText(getApplicationContext(), "Number can't be empty!", Toast.LENGTH_SHORT).show();
                } else if (time.equals("")) {
                    Toast.makeText(getApplicationContext(), "Call time can't be empty", Toast.LENGTH_SHORT).show();
                } else {
                    if (name.equals("")) {
                        // A blank name is sent as "Unknown".
                        name = "Unknown";
                    }

                    getApplicationContext().getContentResolver();

                    if (selectedVersion == 1) {
                        targetIntent = new Intent(getApplicationContext(), RingSetActivity.class);
                        // Every branch resets the choice to 1, and the label below with it, so
                        // the next schedule uses the RingSetActivity screen unless a version is
                        // picked again.
                        selectedVersion = 1;
                    } else if (selectedVersion == 2) {
                        targetIntent = new Intent(getApplicationContext(), MarshActivity.class);
                        selectedVersion = 1;
                    } else {
                        targetIntent = new Intent(getApplicationContext(), NouActivity.class);
                        selectedVersion = 1;
                    }
                    // The label is reset together with selectedVersion, so the screen matches the
                    // next default choice.
                    interfaceText.setText("Lolipop 5.1");
                    targetIntent.putExtra("name", name);
                    // The number is prefixed, for example 12345 is sent as "Mobile 12345".
                    targetIntent.putExtra("number", "Mobile " + number);
                    targetIntent.putExtra("contactImage", String.valueOf(contactImageUri));
                    targetIntent.putExtra("voice", voiceUri);
                    // The current time, truncated to an int, is the PendingIntent request code, so
                    // each schedule gets its own PendingIntent instead of replacing an earlier
                    // one. FLAG_ONE_SHOT lets it be sent only once.
                    int id = (int) System.currentTimeMillis();
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, targetIntent, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    if (callNow) {
                        // In the immediate case the same id value is passed as the alarm's trigger
                        // time.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, id, pendingIntent);
                    } else {
                        // The calendar keeps today's date with only hour, minute and second
                        // replaced. A chosen time that is not later than now, such as 09:00 picked
                        // at 10:00, moves to the next day.
                        if (!calendar.after(Calendar.getInstance())) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                        // The confirmation toast appears only for a picked time, not for the
                        // immediate path.
                        Toast.makeText(getApplicationContext(), "Fake call scheduled", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // Releases the banner ad that was created in onCreate.
        super.onDestroy();
        nativeBannerAd.destroy();
    }

    /**
     * A static entry point that the interface button's Runnable calls to open the version dialog
     * on the given activity.
     */
    public static void openVersionDialog(CustomCallActivity customCallActivity) {
        customCallActivity.showVersionDialog();
    }

    public void loadInterstitialAd() {
        // A new ad object is created on each call, replacing the field's previous one.
        interstitialAd = new InterstitialAd(this, ads.customCallInterstitialFb);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The displayed and error callbacks both call loadingDialog.a(), so it runs
                // whether the ad shows or fails.
                loadingDialog.a();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadingDialog.a();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, with no further user action.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

    }


    public void loadAdMobInterstitial() {

        adMobInterstitial = new i(this);
        adMobInterstitial.a(ads.customCallInterstitial);
        d_2.a_2 builder = new d_2.a_2();
        builder.a.a("YOUR_TEST_DEVICE_ID");
        d_2 request = builder.a();
        adMobInterstitial.a.a(request.a);
        // The a(int) and f() callbacks make the same loadingDialog.a() call as the other loader's
        // displayed and error callbacks, and e() calls c() on adMobInterstitial.a.
        adMobInterstitial.a(new c.d.b.c.a.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int i) {
                loadingDialog.a();
            }

            @Override
            public void c() {

            }

            @Override
            public void e() {
                adMobInterstitial.a.c();
            }

            @Override
            public void f() {
                loadingDialog.a();
            }

        });

    }

    /**
     * Builds a new dialog on every call and replaces the dialog field, whose option listeners then
     * refer to this instance.
     */
    public final void showVersionDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets only the uidialog layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.uidialog);
        lollipopText = dialog.findViewById(R.id.text_lolipop);
        nougatText = dialog.findViewById(R.id.text_naugat);
        marshmallowText = dialog.findViewById(R.id.text_marsh);
        cancelText = dialog.findViewById(R.id.text_cancel);


        // The options map as follows: Lollipop to 1 (RingSetActivity), Marshmallow to 2
        // (MarshActivity) and Nougat to 3 (NouActivity). Each option also updates the label and
        // closes the dialog.
        lollipopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVersion = 1;
                interfaceText.setText("Lolipop 5.1");
                dialog.dismiss();
            }
        });

        marshmallowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVersion = 2;
                interfaceText.setText("Marshmallow 6.0");
                dialog.dismiss();
            }
        });

        nougatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVersion = 3;
                interfaceText.setText("Naugat 7.1");
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog, so the earlier choice and label stay.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Inflates the banner layout into its container, fills it with the ad's text and registers it
     * for clicks. It is called from onAdLoaded only for the current ad.
     */
    public final void renderNativeAd(NativeBannerAd nativeBannerAd) {
        // Any earlier view registration of this ad is removed before the new view is registered
        // below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.f_n_banner, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 places the AdChoices view first among the container's children.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

}
