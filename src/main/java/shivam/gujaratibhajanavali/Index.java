/*
 * Serves as the main menu: it styles the heading, prepares the database and wires six image
 * buttons. Bhajan opens Bhajan, aarti and chalisa open Bhajan_listview with a Page extra, and
 * favorites opens FavIndexScreen only if any favorite exists. The more-apps and rate buttons open
 * store links and need a connection. Every in-app navigation finishes this activity, so other
 * screens come back by starting a new Index. The store buttons leave it running underneath.
 */
package shivam.gujaratibhajanavali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Index extends Activity {
    TextView index_heading;
    ImageView index_img_bhajan,index_img_aarti,index_img_chalisa,index_img_moreapp,index_img_rateit,index_img_fav;
    Typeface gujarati;
    DataBaseHalper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);



        gujarati = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
        index_heading = findViewById(R.id.index_heading);
        index_heading.setTypeface(gujarati);

        // The database must be ready before the favorites button calls FavCounter. A failed
        // preparation is only printed and does not stop the menu.
        db = new DataBaseHalper(this);
        try {
            db.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //--------------------Onclick Events-----------------------------------
        index_img_bhajan = findViewById(R.id.index_img_bhajan);
                index_img_bhajan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Played by hand because the activity is finished right after.
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        Intent i= new Intent(Index.this, Bhajan.class);
                        startActivity(i);
                        finish();
                    }
                });

        index_img_aarti = findViewById(R.id.index_img_aarti);
        index_img_aarti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                Intent i= new Intent(Index.this, Bhajan_listview.class);
                // Page is the only data handed to the list screen. FavIndexScreen uses the same
                // key with its fav_ values.
                i.putExtra("Page", "AARATI");
                startActivity(i);
                finish();
            }
        });

        index_img_chalisa = findViewById(R.id.index_img_chalisa);
        index_img_chalisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the bhajan button, the sound is played by hand because finish() follows
                // immediately.
                v.playSoundEffect(SoundEffectConstants.CLICK);
                Intent i= new Intent(Index.this, Bhajan_listview.class);
                i.putExtra("Page", "CHALISA");
                startActivity(i);
                finish();
            }
        });

        index_img_moreapp = findViewById(R.id.index_img_moreapp);
        index_img_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                // Offline, a long toast is shown and nothing is started. Online, the market URI is
                // handed to the system, and Index stays open so the user returns to it.
                if (isOnline()) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=pub:Example+App+Studio"));
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(),"Check Your Internet Connection....",Toast.LENGTH_LONG).show();
                }
            }
        });

        index_img_rateit = findViewById(R.id.index_img_rateit);
        index_img_rateit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);

                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=shivam.gujaratibhajanavali"));
                    startActivity(intent);
                } else {
                    Toast.makeText(Index.this, "Check Your Internet Connection....", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Opens FavIndexScreen only when FavCounter is above 0.
        index_img_fav = findViewById(R.id.index_img_fav);
        index_img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                // An empty favorites table keeps the user on this menu with a short toast.
                if (db.FavCounter() > 0) {
                    Intent i = new Intent(Index.this, FavIndexScreen.class);
                    startActivity(i);
                    // Finishing here is why FavIndexScreen's back handler starts a new Index.
                    finish();
                } else {
                    Toast.makeText(Index.this, "You don't have any favorite..!!", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    //----------------check internet connection----------------
    public boolean isOnline() {
        // Both flags start false and the method returns true if either the mobile or the Wi-Fi
        // network reports CONNECTED. For example, Wi-Fi CONNECTED with no mobile info gives true.
        // Any exception, such as a null manager, is printed and the result is offline.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A network type the device lacks (e.g. mobile on a Wi-Fi-only tablet) has no info
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                haveConnectedMobile = true;
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)
                haveConnectedWifi = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
    //--------override onbackpressed-------------------
    @Override
    public void onBackPressed() {
        // Ends the menu directly; screens opened from here return by creating a new Index.
        finish();
    }
}
