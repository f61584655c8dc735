/*
 * Shows a menu of six solved-paper subjects and may play an interstitial ad before opening the
 * chosen subject's screen. A tap with a ready ad shows it and saves a subject code from "1" to "6"
 * under key "name" in the private "Activity" preferences, and the dismissal callback maps that
 * code to a screen. A tap with no ready ad requests a new one and opens the screen directly. The
 * preferences file and key are the same ones TenSample writes, so the last write from either
 * screen is what a dismissal reads. A banner is loaded into the layout, and back or up navigation
 * starts the side menu screen.
 */
package class10.cbse.solvedpapers.TenClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import class10.cbse.solvedpapers.R;
import class10.cbse.solvedpapers.SideBar;
import class10.cbse.solvedpapers.Solved.SolvedEnglish;
import class10.cbse.solvedpapers.Solved.SolvedHindi;
import class10.cbse.solvedpapers.Solved.SolvedMath;
import class10.cbse.solvedpapers.Solved.SolvedSanskrit;
import class10.cbse.solvedpapers.Solved.SolvedScience;
import class10.cbse.solvedpapers.Solved.SolvedSocial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class TenSolved extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Starts the side menu screen before the default back handling finishes this activity.
        startActivity(new Intent(this, SideBar.class));
        super.onBackPressed();
    }
    /**
     * Banner built in onCreate and released in onDestroy.
     */
    private AdView adView;
    /**
     * Single interstitial reused by all six handlers. It is only ready when isAdLoaded reports
     * true.
     */
    private InterstitialAd interstitialAd;
    /**
     * Stored so every reload can reattach the same dismissal routing, since loads carry the
     * listener in their config.
     */
    private InterstitialAdListener interstitialAdListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_solved);
        // Needs an action bar from the theme, as getSupportActionBar otherwise returns null.
        getSupportActionBar().setTitle("Solved Papers");
        // Up arrow leads to onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is built in code and added to the layout. The layout needs a LinearLayout
        // with id banner_container, or the lookup or the addView call fails.
        adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        AudienceNetworkAds.initialize(this);
        // Same placement resource as TenSample, so both screens request ads from one placement id.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.allinstital));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Maps the saved code to a screen. For example, "4" from solsciencepage matches
                // only the fourth check and opens SolvedScience. The default "" matches nothing,
                // so with no saved code the dismissal simply leaves this menu showing.
                SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
                String res = sharedPreferences.getString("name", "");
                if (res.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), SolvedHindi.class));
                }
                // The codes are distinct, so although these are separate ifs, at most one screen
                // starts.
                if(res.equals("2")){
                    startActivity(new Intent(getApplicationContext(), SolvedEnglish.class));
                }
                if(res.equals("3")){
                    startActivity(new Intent(getApplicationContext(), SolvedMath.class));
                }
                if(res.equals("4")){
                    startActivity(new Intent(getApplicationContext(), SolvedScience.class));
                }
                if(res.equals("5")){
                    startActivity(new Intent(getApplicationContext(), SolvedSocial.class));
                }
                if(res.equals("6")){
                    startActivity(new Intent(getApplicationContext(), SolvedSanskrit.class));
                }
            }

            // Failed loads are ignored. Taps then see no loaded ad and open screens directly.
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
        // Initial load with the listener attached, so the first shown ad can route its dismissal.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }
    @Override
    protected void onDestroy() {
        // Releases the banner and the interstitial on teardown. The check covers the case where
        // onCreate never assigned them.
        if (interstitialAd != null) {
            // Both ads are released together, as both are created in onCreate.
            adView.destroy();
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Hindi entry, code "1". Its public void signature with one View argument is the form a layout
     * onClick attribute expects, and nothing in this class calls it.
     */
    public void solhindipage(View view){
        // When an ad is ready, the screen opens only after the ad is dismissed, driven by the code
        // saved below.
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();

            // Saves "1" for the dismissal callback. commit is synchronous, so the value is on disk
            // when this returns.
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "1");
            editor.commit();
        }
        else{
            // No ad ready: queues a load for a later tap and opens SolvedHindi immediately.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedHindi.class));
        }
    }
    /**
     * Same flow as solhindipage with code "2" for SolvedEnglish. The handlers below use codes "3"
     * to "6".
     */
    public void solenglishpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "2");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedEnglish.class));
        }
    }
    /**
     * Code "3" pairs with SolvedMath in the dismissal checks. Both sides must change together.
     */
    public void solmathpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "3");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedMath.class));
        }
    }
    /**
     * Code "4" is routed to SolvedScience.
     */
    public void solsciencepage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "4");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedScience.class));
        }
    }
    /**
     * Code "5" is routed to SolvedSocial.
     */
    public void solsocialpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "5");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedSocial.class));
        }
    }
    /**
     * Code "6" must match the sixth dismissal check, or an ad tap opens nothing.
     */
    public void solsanskritpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "6");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SolvedSanskrit.class));
        }
    }
    /**
     * Up runs onBackPressed, so it starts the side menu screen and then finishes this activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
