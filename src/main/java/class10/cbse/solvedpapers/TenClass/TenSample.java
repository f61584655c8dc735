/*
 * Shows a menu of six sample-paper subjects and may play an interstitial ad before opening the
 * chosen subject's screen. Each tap handler checks whether an ad is ready. If one is, it shows the
 * ad and saves a subject code from "1" to "6" under key "name" in the private "Activity"
 * preferences, and the dismissal callback later reads that code and starts the matching screen. If
 * none is ready, the handler asks for a fresh ad and opens the screen at once. A banner is also
 * loaded into the layout, and back or up navigation starts the side menu screen.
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
import class10.cbse.solvedpapers.SamplePapers.SampleEnglish;
import class10.cbse.solvedpapers.SamplePapers.SampleHindi;
import class10.cbse.solvedpapers.SamplePapers.SampleMath;
import class10.cbse.solvedpapers.SamplePapers.SampleSanskrit;
import class10.cbse.solvedpapers.SamplePapers.SampleScience;
import class10.cbse.solvedpapers.SamplePapers.SampleSocial;
import class10.cbse.solvedpapers.SideBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class TenSample extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Starts the side menu screen before the default back handling finishes this activity, so
        // back always leads there.
        startActivity(new Intent(this, SideBar.class));
        super.onBackPressed();
    }
    /**
     * Banner created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Interstitial shared by all six tap handlers. Its listener is attached only through a load
     * config, so every load must pass it again.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept in a field so each reload in the tap handlers can attach the same dismissal routing.
     */
    private InterstitialAdListener interstitialAdListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_sample);
        // getSupportActionBar returns null when the theme has no action bar, and then these two
        // calls throw.
        getSupportActionBar().setTitle("Notes");
        // Shows the up arrow, which reaches onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is built in code and added to the layout. The layout must contain a
        // LinearLayout with id banner_container, or the lookup or the addView call fails.
        adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        AudienceNetworkAds.initialize(this);
        // The placement id comes from string resource allinstital, the same one the solved-papers
        // screen uses.
        interstitialAd = new InterstitialAd(this,getResources().getString(R.string.allinstital));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reads back the code a tap handler saved when it showed the ad. For example, a
                // tap on the math entry saves "3", so only the third check matches and SampleMath
                // opens. The default "" matches no check, so when nothing was saved the dismissal
                // starts no screen.
                SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
                String res = sharedPreferences.getString("name", "");
                if (res.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), SampleHindi.class));
                }
                // These are separate ifs, but the six codes are distinct, so at most one screen
                // starts per dismissal.
                if(res.equals("2")){
                    startActivity(new Intent(getApplicationContext(), SampleEnglish.class));
                }
                if(res.equals("3")){
                    startActivity(new Intent(getApplicationContext(), SampleMath.class));
                }
                if(res.equals("4")){
                    startActivity(new Intent(getApplicationContext(), SampleScience.class));
                }
                if(res.equals("5")){
                    startActivity(new Intent(getApplicationContext(), SampleSocial.class));
                }
                if(res.equals("6")){
                    startActivity(new Intent(getApplicationContext(), SampleSanskrit.class));
                }

            }

            // Load failures are not handled. A later tap that finds no loaded ad takes the
            // direct-open branch.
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
        // First load at startup. Only loads that carry this listener route a dismissal to a
        // subject screen.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }
    @Override
    protected void onDestroy() {
        // Releases the banner and the interstitial when the activity goes away. The null check
        // covers the case where onCreate never assigned them.
        if (interstitialAd != null) {
            // The banner and the interstitial are torn down together, as onCreate creates them
            // together.
            adView.destroy();
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Hindi entry, code "1". The public void signature with a single View argument is the form a
     * layout onClick attribute needs, and nothing in this class calls it.
     */
    public void samhindipage(View view){
        // With an ad ready, the screen does not open here. It opens later from the dismissal
        // callback, using the code saved below.
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();

            // Saves "1" for onInterstitialDismissed. commit writes synchronously, so the value is
            // stored before this handler returns.
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "1");
            editor.commit();

        }
        else{
            // No ad ready: asks for one for a later tap, attaching the listener again, and opens
            // the screen without waiting.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleHindi.class));
        }
    }
    /**
     * Same flow as samhindipage with code "2" for SampleEnglish. The handlers below repeat it with
     * codes "3" to "6".
     */
    public void samenglishpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "2");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleEnglish.class));
        }
    }
    /**
     * Code "3" must stay paired with SampleMath in the dismissal checks, or an ad tap opens the
     * wrong screen.
     */
    public void sammathpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "3");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleMath.class));
        }
    }
    /**
     * Code "4" is routed to SampleScience by the dismissal callback.
     */
    public void samsciencepage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "4");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleScience.class));
        }
    }
    /**
     * Code "5" is routed to SampleSocial by the dismissal callback.
     */
    public void samsocialpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "5");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleSocial.class));
        }
    }
    /**
     * Last handler. Its code "6" must match the sixth check in onInterstitialDismissed, or the ad
     * path opens nothing.
     */
    public void samsanskritpage(View view){
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "6");
            editor.commit();
        }
        else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            startActivity(new Intent(getApplicationContext(), SampleSanskrit.class));
        }
    }
    /**
     * Up goes through onBackPressed, so it too starts the side menu screen before this activity
     * finishes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
