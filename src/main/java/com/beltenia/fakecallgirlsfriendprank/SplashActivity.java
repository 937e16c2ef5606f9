/*
 * Shows a first-run screen that the user must pass before MainActivity opens. onCreate starts the
 * ad SDKs and routes the privacy link, the terms link and the continue text to onClick. Continue
 * stores "check"=true in the default shared preferences, and onResume reads that flag on every
 * resume and goes straight to MainActivity once it is set. Each link opens a non-cancelable dialog
 * filled from a raw text resource, closed by a listener that is given this activity.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.c.a.q.b_2;
import c.d.b.c.a.q.c_2;
import c.d.b.c.k.a.y32;
import app.call.PrivacyCloseClickListener;
import app.call.TermsCloseClickListener;

import com.facebook.ads.AudienceNetworkAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.InputStream;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public SharedPreferences preferences;
    public Dialog privacyDialog,termsDialog;
    public TextView textprivancy,termsText,continuetext;
    public ImageView cancelprivancy,cancelterms;
    public TextView privacyLink,termsLink;

    @Override
    public void onCreate(Bundle savedinstance){
        super.onCreate(savedinstance);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_turmcondition);
        // y32.a() is called twice here: once with an app id string and no listener, then again
        // with no id and a listener whose callback does nothing.
        y32.a()
                .a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null);
        StartAppSDK.init(this, ads.NameStartApp, false);
        // Disables the StartApp SDK's own splash ad.
        StartAppAd.disableSplash();
        AudienceNetworkAds.initialize(this);
        c_2 initializationListener = new c_2() {
            @Override
            public void a(b_2 initializationStatus) {

            }
        };

        y32.a().a(this,null,initializationListener);
        // Set here because onResume, which runs after onCreate, reads the flag from it.
        preferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        privacyLink=findViewById(R.id.privancy);
        termsLink=findViewById(R.id.termsandcondition);
        continuetext=findViewById(R.id.continuego);
        privacyLink.setOnClickListener(this);
        termsLink.setOnClickListener(this);
        continuetext.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean check;
        // Defaults to false, so this screen appears until continue has been tapped once.
        check=preferences.getBoolean("check",false);
        if(check) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.continuego:
               SharedPreferences.Editor editor=preferences.edit();
               editor.putBoolean("check", true);
               // commit writes synchronously, so the flag is stored before MainActivity starts.
               editor.commit();
               Intent intent =new Intent(SplashActivity.this,MainActivity.class);
               startActivity(intent);
               finish();
               break;
           case R.id.privancy:
               privacyDialog = new Dialog(SplashActivity.this);
               privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               // Not cancelable, so back and outside taps are ignored and only the close icon
               // dismisses it.
               privacyDialog.setCancelable(false);
               privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               privacyDialog.setContentView(R.layout.policydialog);

               textprivancy = privacyDialog.findViewById(R.id.textprivancy2);
               cancelprivancy=privacyDialog.findViewById(R.id.cancel);
               cancelprivancy.setOnClickListener(new PrivacyCloseClickListener(SplashActivity.this));

               try (InputStream is = getResources().openRawResource(R.raw.hafly_privacy_policy)) {
                   // The buffer is sized from available() and filled by a single read, and the
                   // text is decoded with the platform default charset; any exception shows the
                   // fallback message instead.
                   byte[] availableBytes = new byte[is.available()];
                   is.read(availableBytes);
                   textprivancy.setText(new String(availableBytes));
               } catch(Exception e) {
                   textprivancy.setText("Error: can't show help.");
               }
               privacyDialog.show();
               break;
           case R.id.termsandcondition:
               termsDialog = new Dialog(SplashActivity.this);
               termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               termsDialog.setCancelable(false);
               termsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               termsDialog.setContentView(R.layout.termcondition);

               termsText = termsDialog.findViewById(R.id.textprivancy3);
               cancelterms=termsDialog.findViewById(R.id.cancel3);
               cancelterms.setOnClickListener(new TermsCloseClickListener(SplashActivity.this));

               // Same loading as the privacy text, reading the terms resource into its own dialog.
               try (InputStream is = getResources().openRawResource(R.raw.hafly_terms_conditions)) {
                   byte[] availableBytes = new byte[is.available()];
                   is.read(availableBytes);
                   termsText.setText(new String(availableBytes));
               } catch(Exception e) {
                   termsText.setText("Error: can't show help.");
               }
               termsDialog.show();
               break;

       }
    } }
