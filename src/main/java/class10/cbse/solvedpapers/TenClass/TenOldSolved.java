/*
 * Menu screen that opens one of six old-solved-paper subject screens, putting an interstitial ad
 * in front when one is already loaded. With an ad ready, a tap shows it and saves the subject
 * code, "1" to "6", under "name" in the "Activity" preferences. Dismissing the ad makes the
 * listener read that code and start the matching screen. With no ad ready, the tap requests a
 * fresh ad and opens the subject straight away. Back and Up both start SideBar before this screen
 * finishes.
 */
package class10.cbse.solvedpapers.TenClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import class10.cbse.solvedpapers.OldSolved.OldSEnglish;
import class10.cbse.solvedpapers.OldSolved.OldSHindi;
import class10.cbse.solvedpapers.OldSolved.OldSMath;
import class10.cbse.solvedpapers.OldSolved.OldSSanskrit;
import class10.cbse.solvedpapers.OldSolved.OldSScience;
import class10.cbse.solvedpapers.OldSolved.OldSSocial;
import class10.cbse.solvedpapers.R;
import class10.cbse.solvedpapers.SideBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class TenOldSolved extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    @Override
    public void onBackPressed(){
        // Starting SideBar first means Back always reaches SideBar, not whatever screen was below
        // this one.
        startActivity(new Intent(TenOldSolved.this, SideBar.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_old_solved);

        getSupportActionBar().setTitle("Old Solved Papers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //ads
        adView = new AdView(this, this.getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //interstitial ads
        AudienceNetworkAds.initialize(this);

        // Placement id comes from the string resource; AudienceNetworkAds.initialize runs just
        // before construction.
        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.allinstital));
        // Set listeners for the Interstitial Ad
        interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Private to the app. The stored "name" records which subject was tapped
                // before the ad was shown. The default "" matches no branch, so nothing opens.
                SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
                String Activity = prefs.getString("name", "");

                // Each code written by a handler below maps to exactly one screen here. The codes
                // are distinct literals, so no more than one branch fires.
                if (Activity.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), OldSHindi.class));
                }
                if (Activity.equals("2")) {
                    startActivity(new Intent(getApplicationContext(), OldSEnglish.class));
                }
                if (Activity.equals("3")) {
                    startActivity(new Intent(getApplicationContext(), OldSMath.class));
                }
                if (Activity.equals("4")) {
                    startActivity(new Intent(getApplicationContext(), OldSScience.class));
                }
                if (Activity.equals("5")) {
                    startActivity(new Intent(getApplicationContext(), OldSSocial.class));
                }
                if (Activity.equals("6")) {
                    startActivity(new Intent(getApplicationContext(), OldSSanskrit.class));
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // First interstitial request. Passing the listener in the config is what makes dismissal
        // run the navigation above.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the interstitial. The null check covers onCreate failing
        // before they were assigned.
        if (interstitialAd != null) {
            adView.destroy();
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hindi handler; the View parameter goes unused.
     */
    public void hindipage(View view){
        if (interstitialAd.isAdLoaded()) {
            // The code is saved after show() returns, and commit is synchronous, so it is in place
            // before any dismissal callback can read it.
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "1");
            editor.commit();
        } else {
            // No ad loaded: a new ad is requested for a later tap and OldSHindi opens directly,
            // with no code stored.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSHindi.class));
        }
    }

    /**
     * English handler: same pattern, storing "2" or opening OldSEnglish.
     */
    public void englishpage(View view){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "2");
            editor.commit();
        } else {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSEnglish.class));
        }
    }

    /**
     * Math handler: same pattern, storing "3" or opening OldSMath.
     */
    public void mathpage(View view){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "3");
            editor.commit();
        } else {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSMath.class));
        }
    }

    /**
     * Science handler: same pattern, storing "4" or opening OldSScience.
     */
    public void sciencepage(View view){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "4");
            editor.commit();
        } else {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSScience.class));
        }
    }

    /**
     * Social handler: same pattern, storing "5" or opening OldSSocial.
     */
    public void socialpage(View view){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "5");
            editor.commit();
        } else {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSSocial.class));
        }
    }

    /**
     * Sanskrit handler: same pattern, storing "6" or opening OldSSanskrit.
     */
    public void sanskritpage(View view){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", "6");
            editor.commit();
        } else {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), OldSSanskrit.class));
        }
    }
    @Override
    public boolean onSupportNavigateUp(){
        // Up goes through onBackPressed, so it also starts SideBar before finishing.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
