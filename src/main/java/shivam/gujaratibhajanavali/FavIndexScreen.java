/*
 * Shows three favorite categories (bhajan, arati, chalisa) in a custom font and sends the user to
 * the matching favorites list only when the database holds at least one favorite of that kind.
 * onCreate prepares the database, styles the labels and attaches the shared click listener. It
 * then calls getAds, which creates the AdClass that every later lifecycle override forwards to.
 * Back and each successful row tap finish this screen, so leaving it always starts a fresh
 * activity.
 */
package shivam.gujaratibhajanavali;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;

import utils.AdClass;
import utils.CommanClass;

public class FavIndexScreen extends BaseActivity {
    TableRow row_bhajan, row_arati, row_chalisa;
    TextView txt_title, txt_bhajan, txt_arati, txt_chalisa;
    Typeface gujarati;
    AdView adView;
    DataBaseHalper db;
    LinearLayout ll;
    AdClass adClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_index_screen);

        // The database is opened and prepared here, before any row can be tapped, because each
        // click reads a favorite count from it. An IOException is only printed, so the screen
        // still opens.
        db = new DataBaseHalper(this);
        try {
            db.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The font file is read from assets once and shared by the title and all three row labels.
        gujarati = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
        row_bhajan = findViewById(R.id.favindex_row_bhajan);
        row_arati = findViewById(R.id.favindex_row_arati);
        row_chalisa = findViewById(R.id.favindex_row_chalisa);

        txt_title = findViewById(R.id.favindex_title);
        txt_bhajan = findViewById(R.id.favindex_txt_bhajan);
        txt_arati = findViewById(R.id.favindex_txt_arati);
        txt_chalisa = findViewById(R.id.favindex_txt_chalisa);

        txt_title.setTypeface(gujarati);
        txt_bhajan.setTypeface(gujarati);
        txt_arati.setTypeface(gujarati);
        txt_chalisa.setTypeface(gujarati);

        txt_title.setText(getResources().getString(R.string.man_pasand));

        //--------------------Calling click event function----------------
        row_bhajan.setOnClickListener(click());
        // Each row gets its own listener from click(), but all of them run the same switch on the
        // tapped view's id.
        row_arati.setOnClickListener(click());
        row_chalisa.setOnClickListener(click());

        //----------------------ADs----------
        getAds();
    }

    /**
     * Creates adClass, which onPause, onResume, onDestroy and onDetachedFromWindow dereference, so
     * this must run in onCreate. When online the divider is resized and a banner is requested.
     * When offline only the ad listeners are cleared, and the banner stays in its layout state.
     */
    void getAds(){
        adView = findViewById(R.id.adsbar);
        ll = findViewById(R.id.ll_divider_bottom);
        adClass = new AdClass(FavIndexScreen.this,adView,ll);
        if(CommanClass.isOnline(FavIndexScreen.this)) {
            adClass.visibleBanner();
            adClass.displayBannerAd();
        }else {
            adClass.setNullAds();
        }
    }

    /**
     * The intent is built before the switch and is only used by a branch whose count is above
     * zero. A click on any other view id does nothing.
     */
    public View.OnClickListener click() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FavIndexScreen.this, Bhajan_listview.class);
                switch (v.getId()) {

                    case R.id.favindex_row_bhajan:
                        // For example, a count of 0 shows a toast and keeps this screen. A count
                        // of 3 opens Bhajan_listview with Page set to fav_bhajan and finishes this
                        // screen. The other two cases follow the same pattern with their own
                        // counter and value.
                        if (db.FavCounterBhajan() > 0) {
                            i.putExtra("Page", "fav_bhajan");
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(FavIndexScreen.this, "You don't have any Favorite bhajan..!!", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case R.id.favindex_row_arati:
                        if (db.FavCounterArati() > 0) {
                            i.putExtra("Page", "fav_arati");
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(FavIndexScreen.this, "You don't have any Favorite arati..!!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.favindex_row_chalisa:
                        if (db.FavCounterChalisa() > 0) {
                            i.putExtra("Page", "fav_chalisa");
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(FavIndexScreen.this, "You don't have any Favorite chalisa..!!", Toast.LENGTH_SHORT).show();

                        }
                        break;
                }
            }
        };
    }

    //--------override onbackpressed-------------------
    @Override
    public void onBackPressed() {

        // Index finishes itself when it opens this screen, so going back must start it again
        // instead of popping the stack.
        Intent i = new Intent(this, Index.class);
        startActivity(i);
        finish();
    }


    //-----------------ADS---------------------------
    @Override
    protected void onPause() {
        super.onPause();
        // AdClass skips the banner pause and the interstitial work while offline, so these calls
        // can do nothing.
        adClass.onPauseBanner();
        adClass.onPauseInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adClass.onResumeBanner();
        adClass.onResumeInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        adClass.onDestroyBanner();
        adClass.onDestroyInterstitial();
    }

    @Override
    public void onDetachedFromWindow() {
        // Ad listeners are cleared only while online, and before the superclass detaches the
        // window.
        adClass.onDetachedBanner();
        adClass.onDetachedInterstitial();
        super.onDetachedFromWindow();
    }

}
