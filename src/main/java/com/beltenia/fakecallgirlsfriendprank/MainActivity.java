/*
 * Runs the home screen of a fake-call prank app. onCreate goes full screen and sets up three
 * things: an interstitial object with its load request, a native banner ad that draws itself into
 * native_banner_ad_container once loaded, and an Mrec banner pinned to the bottom. It then asks
 * for eight runtime permissions if any is missing and wires the start, share and rate buttons.
 * Pressing back does not leave the screen; it opens a rate dialog whose own native ad is loaded by
 * loadNativeAd and filled in by populateUnifiedNativeAdView. Request code 100 links
 * requestAppPermissions to onRequestPermissionsResult.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.u.y;

import c.d.b.c.a.d_2;
import c.d.b.c.a.i;
import c.d.b.c.a.n.j;
import c.d.b.c.k.a.d3;
import c.d.b.c.k.a.i9;
import c.d.b.c.k.a.m3;
import c.d.b.c.k.a.s12;
import c.d.b.c.k.a.v02;
import c.d.b.c.k.a.w0;
import c.d.b.c.k.a.z12;
import app.call.AppExitCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.ads.banner.Mrec;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Rebuilt from scratch on every back press, so it only ever holds the most recent dialog.
     */
    public Dialog rateDialog;
    public TextView startButton, shareButton, rateUsButton;
    public RelativeLayout mainContainer;
    public LinearLayout nativeBannerContainer, loadingLayout;
    public LinearLayout nativeBannerView;
    public NativeBannerAd nativeBannerAd;
    /**
     * Set by loadNativeAd's loaded listener and overwritten by each newly delivered ad.
     */
    public j nativeAd;
    public RelativeLayout thankYouLayout;
    /**
     * Created and given its id and callback in onCreate; the rate dialog's "no" button reads it to
     * choose between the ad path and exiting.
     */
    public i interstitialAd;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes this activity by default;
        // each press builds a new dialog and starts a new native ad load.
        this.rateDialog = new Dialog(this);
        // Window.FEATURE_NO_TITLE must be requested before setContentView, or the
        // call fails.
        this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rateDialog.setContentView(R.layout.ratedialog);
        // The ratedialog layout must contain native_ad_container; loadNativeAd fills it later,
        // when an ad arrives, so the dialog first shows without the ad.
        LinearLayout nativeAdContainer = this.rateDialog.findViewById(R.id.native_ad_container);
        loadNativeAd(nativeAdContainer);
        // MATCH_PARENT and WRAP_CONTENT: full screen width, height fitted to the
        // content.
        this.rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With cancel turned off, neither back nor an outside touch closes the dialog; only the
        // close, yes and no buttons act on it.
        this.rateDialog.setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.rateDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.rateDialog.dismiss();
            }
        });
        this.rateDialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If interstitialAd.a.b() returns true, ad.a.c() runs and the process stays alive;
                // only the else branch ends the app.
                if (interstitialAd.a.b()) {
                    i ad = MainActivity.this.interstitialAd;
                    if (ad != null && ad.a.b()) {
                        ad.a.c();
                    }
                } else {
                    // Sends the task to the background first, then ends this process; code after
                    // killProcess on its own pid normally does not run.
                    MainActivity.this.moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        });
        this.rateDialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
            }
        });
        this.rateDialog.show();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar for this
        // activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        thankYouLayout = findViewById(R.id.thankyou);
        // The id and the AppExitCallback are set on the object before loadInterstitialAd sends its
        // request.
        interstitialAd = new i(this);
        interstitialAd.a(ads.mainInterstitial);
        interstitialAd.a(new AppExitCallback(this));
        loadInterstitialAd();

        loadingLayout = findViewById(R.id.lodinggone);
        mainContainer = findViewById(R.id.maingone);
        // The listener is attached before loadAd is called, so the load result is sure to reach
        // it.
        nativeBannerAd = new NativeBannerAd(this, ads.mainListNativeBanner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // On failure the loading view is hidden and the banner container is left empty.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The loading view is hidden on any load callback, even when the ad is not shown,
                // as it is when the load fails.
                loadingLayout.setVisibility(View.GONE);
                // Ignores callbacks for any ad other than the instance currently held in
                // nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();


        RelativeLayout mainL = findViewById(R.id.mainLayout);
        // Added in code rather than in XML, with wrap_content size, centred horizontally and
        // pinned to the bottom of mainLayout.
        Mrec startAppBanner = new Mrec(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainL.addView(startAppBanner, bannerParameters);
        this.startButton = findViewById(R.id.start);
        this.shareButton = findViewById(R.id.share);
        this.rateUsButton = findViewById(R.id.rateus);


        // One missing permission is enough to request the whole set
        // again. Below API 23, permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // The request is asynchronous; the buttons below are wired at once and do not wait for
            // the user's answer.
            requestAppPermissions();
        }
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens StaticActivity on top of this one, so back returns here and shows the rate
                // dialog again.
                MainActivity.this.startActivity(new Intent(MainActivity.this, StaticActivity.class));
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.shareApp();
            }
        });
        this.rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.rateApp();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 matches requestAppPermissions. Android delivers empty result arrays
        // when a request is cancelled, and that case is skipped here.
        if (requestCode == 100 && grantResults.length > 0) {
            // The indexes follow the order of the array in requestAppPermissions: 0 is storage, 1
            // and 2 are contacts, 3 is wake lock, 4 is audio, 5 is vibrate, 6 is notification
            // policy and 7 is camera.
            boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readContactsGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean writeContactsGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean wakeLockGranted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean audioSettingsGranted = grantResults[4] == PackageManager.PERMISSION_GRANTED;
            boolean vibrateGranted = grantResults[5] == PackageManager.PERMISSION_GRANTED;
            boolean notificationPolicyGranted = grantResults[6] == PackageManager.PERMISSION_GRANTED;
            boolean cameraGranted = grantResults[7] == PackageManager.PERMISSION_GRANTED;
            // The dialog appears only when all three hold: one of the first seven results is
            // denied, the API level is 23 or higher, and the rationale check for
            // READ_EXTERNAL_STORAGE returns true. For example, once storage is denied with "don't
            // ask again", that check returns false and no dialog is shown.
            if ((!storageGranted || !readContactsGranted || !writeContactsGranted || !wakeLockGranted || !audioSettingsGranted || !vibrateGranted || !notificationPolicyGranted) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Re-requests the whole set of eight, which brings control back to
                            // onRequestPermissionsResult with a new set of results.
                            MainActivity.this.requestAppPermissions();
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so OK, which asks again, is the only way out.
                builder.setCancelable(false);
                builder.setMessage("You need to allow access to both the permissions");
                builder.setPositiveButton("OK", okListener);
                // The dialog is built from the builder's settings, so they must be set before
                // this call.
                builder.create().show();
            }
        }
    }

    public final void loadInterstitialAd() {
        // Builds a fresh request each call, adds the string to the builder's inner field, and
        // passes the built request's field to interstitialAd.a.a. In this class only onCreate
        // calls it.
        d_2.a_2 requestBuilder = new d_2.a_2();
        requestBuilder.a.a("3CF6CFEF83730B068F8A1C478CDAE8BC");
        d_2 request = requestBuilder.a();
        interstitialAd.a.a(request.a);
    }

    public void shareApp() {
        // An ACTION_SEND intent of type text/plain carrying the store link, passed straight to
        // startActivity without a chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }



    public void rateApp() {
        Uri parse = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        // NO_HISTORY keeps the store screen out of the back stack; MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public final void requestAppPermissions() {
        // Results come back in this order, so any reorder here must be matched by the indexes in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.VIBRATE, Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.CAMERA}, 100);
    }

    public final void showNativeBannerAd(NativeBannerAd nBannerAd) {
        // Clears any earlier view registration for this ad before it is bound to the newly
        // inflated view.
        nBannerAd.unregisterView();

        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflated with the container as parent so its layout params apply, but not attached; the
        // next line adds it. Each call appends another view to the container.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.f_n_banner, nativeBannerContainer, false);
        nativeBannerContainer.addView(nativeBannerView);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nBannerAd, true);
        // Index 0 puts the AdChoices view first among the container's children.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView native_ad_sponsored_label = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nBannerAd.getAdSocialContext());
        native_ad_sponsored_label.setText(nBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nBannerAd.registerViewForInteraction(
                nativeBannerView,
                nativeAdIconView,
                clickableViews);

    }


    public void loadNativeAd(final LinearLayout nativeAdContainer) {
        String adUnitId = ads.mainNative;
        y.a(this, "context cannot be null");
        // Creates the loader builder for ad unit ads.mainNative; the listener, options and ad
        // listener below are attached to it in turn before it is built.
        z12 loaderBuilder = s12.j.b.a(this, adUnitId, new i9());
        j.b_2 nativeAdLoadedListener = new j.b_2() {
            @Override
            public void a(j unifiedNativeAd) {
                // The delivered ad is kept in the field, replacing any earlier one, and is then
                // passed on to be drawn.
                nativeAd = unifiedNativeAd;

                // Inflated without a parent, so it takes its size from the container when it is
                // added below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView)getLayoutInflater()
                        .inflate(R.layout.mob_native, null);
                // This method sets the text, images and the native ad, etc into the ad
                populateUnifiedNativeAdView(nativeAd, adView);

                // Emptying the container first means only the newest ad is shown, even after
                // several loads into the same dialog.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }
        };
        // Each builder step can throw RemoteException; a failure is logged and the remaining steps
        // still run.
        try {
            loaderBuilder.a(new m3(nativeAdLoadedListener));
        } catch (RemoteException e) {
            y.d("Failed to add google native ad listener", e);
        }
        c.d.b.c.a.l.a_2 videoOptionsBuilder = new c.d.b.c.a.l.a_2();
        // Video options built from a default builder are placed in field e of the native ad
        // options before those options are built.
        c.d.b.c.a.l videoOptions = new c.d.b.c.a.l(videoOptionsBuilder, null);
        c.d.b.c.a.n.c_2.a_2 nativeAdOptionsBuilder = new c.d.b.c.a.n.c_2.a_2();
        nativeAdOptionsBuilder.e = videoOptions;
        c.d.b.c.a.n.c_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            loaderBuilder.a(new w0(nativeAdOptions));
        } catch (RemoteException e) {
            y.d("Failed to specify native ad options", e);
        }
        // The failure method is empty, so a failed load leaves the container as it was.
        c.d.b.c.a.b_2 adListener = new c.d.b.c.a.b_2() {
            @Override
            public void a(int errorCode) {
            }
        };
        try {
            loaderBuilder.a(new v02(adListener));
        } catch (RemoteException e) {
            y.d("Failed to set AdListener.", e);
        }
        c.d.b.c.a.c_2 adLoader;
        try {
            adLoader = new c.d.b.c.a.c_2(this, loaderBuilder.A0());
        } catch (RemoteException e) {
            y.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        d_2.a_2 requestBuilder = new d_2.a_2();
        // The same string as in loadInterstitialAd, added here to the builder's list d before the
        // request is built and sent.
        requestBuilder.a.d.add("3CF6CFEF83730B068F8A1C478CDAE8BC");
        adLoader.a(requestBuilder.a());
    }

    public final void populateUnifiedNativeAdView(j nativeAd, com.google.android.gms.ads.formats.UnifiedNativeAdView unifiedNativeAdView) {
        // Each sub-view is registered by id first; the getters below return these same views, so
        // an id missing from mob_native would leave a getter without a view.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView)unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        // A missing body, call to action, rating or advertiser turns INVISIBLE and keeps its
        // space, while a missing icon turns GONE and gives its space up.
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }

        // Set the icon (app icon)
        if (((d3)nativeAd).c_4 == null) {
            // With no icon the view collapses, so the views next to it in mob_native move into its
            // space.
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)unifiedNativeAdView.getIconView()).setImageDrawable(((d3)nativeAd).c_4.b_4);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // If the ad is a Store ad
        if (nativeAd.e() == null) {
            // The rating arrives as a boxed number and is passed to the RatingBar as a float; for
            // example 4.5 shows four and a half stars.
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            // This branch and the ones above only set up the views; setNativeAd at the end binds
            // the ad to the whole view.
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign the native ad object to the native view
        unifiedNativeAdView.setNativeAd(nativeAd);
    }
}
