/*
 * Shows a cycling pager of ten preset contacts plus a native banner ad, and turns the selected
 * page into a fake call. The lists imageIds, contactNames and contactNumbers are parallel: the
 * pager's real position indexes all three, so they must keep the same length and order. Custom
 * call opens CustomCallActivity at once, schedule hands a call screen chosen by API level to
 * AlarmManager as a one-shot PendingIntent, and video call opens VideoCallActivity and closes this
 * screen. The ad listener hides the loading placeholder on load or error and inflates only the ad
 * this activity holds.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import app.call.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaticActivity extends AppCompatActivity {

    /**
     * Drawable ids in pager order; entry i belongs with contactNames and contactNumbers entry i.
     */
    public ArrayList<Integer> imageIds;
    public ArrayList<String> contactNames;
    public ArrayList<String> contactNumbers;
    public NativeBannerAd  nativeBannerAd;
    public LinearLayout scheduleButton, videoCallButton, customCallButton,loadingLayout,adContainer, adView;
    /**
     * Rebuilt on every schedule tap; holds the intent of the latest scheduled call.
     */
    public Intent callIntent;
    /**
     * Passed unchanged as the voice extra to whichever scheduled call screen is chosen.
     */
    public String voiceUri = "android.resource://com.beltenia.fakecallgirlsfriendprank/raw/2131689473";
    /**
     * Set by the schedule button to the selected contact's image, unlike the custom call handler,
     * which uses a local.
     */
    public Uri contactImageUri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_static);

        // Loading placeholder hidden once an ad arrives or fails to load.
        loadingLayout = findViewById(R.id.lodinggone);
        // The placement string comes from ads.staticNativeBanner, which native code fills when the
        // ads class loads.
        nativeBannerAd = new NativeBannerAd(this,ads.staticNativeBanner);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Hidden before the identity check, so the placeholder also goes away when a stray
                // ad is ignored.
                loadingLayout.setVisibility(View.GONE);
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Attached before loadAd so the load result reaches this listener.
        nativeBannerAd.setAdListener(nativeAdListener);

        // load the ad
        nativeBannerAd.loadAd(


                );


        scheduleButton = findViewById(R.id.btnSchedule1);
        customCallButton = findViewById(R.id.custom_call_btn);
        videoCallButton = findViewById(R.id.video_call_btn);

        imageIds = new ArrayList<>();

        imageIds.add(R.drawable.siximage);
        imageIds.add(R.drawable.thirdimage);
        imageIds.add(R.drawable.fourthimage);
        imageIds.add(R.drawable.fifthimage);
        imageIds.add(R.drawable.nineimage);
        imageIds.add(R.drawable.eightimage);
        imageIds.add(R.drawable.secondimage);
        imageIds.add(R.drawable.elevenimage);
        imageIds.add(R.drawable.sevenimage);
        imageIds.add(R.drawable.tenimage);
        contactNames = new ArrayList<>();

        contactNames.add("Emily");
        contactNames.add("Emma");
        contactNames.add("Madison");
        contactNames.add("Abigail");
        contactNames.add("Olivia");
        contactNames.add("Isabella");
        contactNames.add("Hannah");
        contactNames.add("Samantha");
        contactNames.add("Ava");
        contactNames.add("Rozee Frakline");

        contactNumbers = new ArrayList<>();
        contactNumbers.add("+1-541-754-3010");
        contactNumbers.add("+1-641-854-3012");
        contactNumbers.add("+1-541-986-2515");
        contactNumbers.add("+1-851-555-5695");
        contactNumbers.add("+1-541-635-8758");
        contactNumbers.add("+1-968-754-3154");
        contactNumbers.add("+1-362-256-8758");
        contactNumbers.add("+1-789-333-4524");
        contactNumbers.add("+1-653-458-9659");
        contactNumbers.add("+1-425-854-3656");
        final HorizontalInfiniteCycleViewPager pager = findViewById(R.id.hicvp);
        // The click handlers read the page through getRealItem and use it as an index into the
        // three lists, so each list needs an entry for every page the adapter can show.
        pager.setAdapter(new ImagePagerAdapter(this));

        customCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int posi = pager.getRealItem();
                Uri contactImageuri = Uri.parse("android.resource://com.beltenia.fakecallgirlsfriendprank/" + imageIds.get(posi));
                String contactName = contactNames.get(posi);
                String contactNo = contactNumbers.get(posi);


                Intent intent = new Intent(StaticActivity.this, CustomCallActivity.class);
                // These keys end in 1; the scheduled call uses name, number and contactImage
                // instead, so each receiving screen must read its own set.
                intent.putExtra("name1", contactName);
                intent.putExtra("number1", contactNo);
                intent.putExtra("contactImage1", String.valueOf(contactImageuri));

                startActivity(intent);

            }
        });


        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int posi = pager.getRealItem();
                contactImageUri = Uri.parse("android.resource://com.beltenia.fakecallgirlsfriendprank/" + imageIds.get(posi));
                String contactName = contactNames.get(posi);
                String contactNo = contactNumbers.get(posi);



                // An empty number cancels scheduling with a toast; with the preset list this needs
                // an empty entry to be added.
                if (contactNo.equals("")) {
                    Toast.makeText(getApplicationContext(),"Number can't be empty!",Toast.LENGTH_SHORT).show();
                } else {
                    // An empty name is shown as "Unknown" instead of blocking the schedule.
                    if (contactName.equals("")) {

                        contactName = "Unknown";

                    }


                    getContentResolver();

                    int currentapiVersion = Build.VERSION.SDK_INT;

                    // Result by API level: 22 and below go to RingSetActivity, 23 goes to
                    // MarshActivity, 24 and above go to NouActivity.
                    if (currentapiVersion <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        callIntent = new Intent(getApplicationContext(), RingSetActivity.class);
                    }else if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1 && currentapiVersion <= Build.VERSION_CODES.M) {
                        callIntent = new Intent(getApplicationContext(), MarshActivity.class);
                    }
                     else {
                        callIntent = new Intent(getApplicationContext(), NouActivity.class);
                    }



                    callIntent.putExtra("name", contactName);
                    // The label is prefixed, so "+1-541-754-3010" is shown as "Mobile
                    // +1-541-754-3010".
                    callIntent.putExtra("number", "Mobile " + contactNo);
                    callIntent.putExtra("contactImage", String.valueOf(contactImageUri));
                    callIntent.putExtra("voice", voiceUri);


                    AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
                    // The current time cut to an int serves as the request code, so taps made at
                    // different milliseconds give separate PendingIntents that don't replace each
                    // other.
                    int id = (int) System.currentTimeMillis();
                    // FLAG_ONE_SHOT lets the PendingIntent be
                    // sent only once.
                    alarm.set(AlarmManager.RTC_WAKEUP, id, PendingIntent.getActivity(getApplicationContext(),id,callIntent,PendingIntent.FLAG_ONE_SHOT));
                }
            }
        });


        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StaticActivity.this.startActivity(new Intent(StaticActivity.this , VideoCallActivity.class));
                // Finishing after the start means back from the video screen does not return here.
                finish();

            }
        });


    }

    /**
     * Called from onAdLoaded with the held ad: drops any earlier view registration, inflates the
     * banner layout into the container, fills its text from the ad's metadata and registers the
     * clickable views.
     */
    public final void inflateAd(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(StaticActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.f_n_banner, adContainer, false);
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // once.
        adContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(StaticActivity.this, ad, true);
        // Index 0 puts the AdChoices icon before any other children of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the icon view is given as the
        // ad's icon target.
        ad.registerViewForInteraction(
                adView,
                nativeAdIconView,clickableViews);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeBannerAd is assigned in onCreate, so it is set by the time this runs.
        nativeBannerAd.destroy();
    }
}
