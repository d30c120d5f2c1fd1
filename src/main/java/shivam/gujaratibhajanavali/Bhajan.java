/*
 * Shows the bhajan category menu in a Gujarati font, with a banner ad at the bottom. Tapping a
 * category row opens Bhajan_listview, passing a "Page" extra with one of four fixed keys, and then
 * closes this screen. The back key opens Index and closes this screen. The ad helper is built in
 * getAds at the end of onCreate, and the pause, resume, destroy and detach callbacks forward to
 * it.
 */
package shivam.gujaratibhajanavali;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import utils.AdClass;
import utils.CommanClass;

public class Bhajan extends BaseActivity{
	
	AdView adView;
	LinearLayout ll;
	AdClass adClass;
	
	TextView txt_all,txt_narasih_mehta,txt_mirabai,txt_panbai,bhajan_heading;
	
	/**
	 * Loaded once in onCreate from the SHRUTI.TTF asset and applied to the heading and to all four
	 * row labels.
	 */
	Typeface gujarati;
	
	TableRow Bhajan_allbhajan,Bhajan_mirabaibhajan,Bhajan_narshibhajan,Bhajan_panbaibhajan;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhajan);
		gujarati = Typeface.createFromAsset(getAssets(),"SHRUTI.TTF");
				
		bhajan_heading = findViewById(R.id.bhajan_heading);
		// The heading text is Gujarati, so it is readable only with the Gujarati typeface set just
		// before it.
		bhajan_heading.setTypeface(gujarati);bhajan_heading.setText("ભજન");		
		
		txt_all					=findViewById(R.id.bhajan_txt_badha_bhajan);
		txt_narasih_mehta		=findViewById(R.id.bhajan_txt_narasih_mehata);
		txt_mirabai				=findViewById(R.id.bhajan_txt_mirabai);
		txt_panbai				=findViewById(R.id.bhajan_txt_panbai);
					
		txt_all.setTypeface(gujarati);
		txt_narasih_mehta.setTypeface(gujarati);
		txt_mirabai.setTypeface(gujarati);
		txt_panbai.setTypeface(gujarati);
		
		Bhajan_allbhajan    	=findViewById(R.id.bhajan_row_badha_hajan);
		// All four row listeners follow the same pattern and differ only in the "Page" key they
		// pass: ALLBHAJAN, MIRABHAJAN, NARSHIBHAJAN or PANBAIBHAJAN.
		Bhajan_allbhajan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				Intent i = new Intent(Bhajan.this, Bhajan_listview.class);
				i.putExtra("Page","ALLBHAJAN");
				startActivity(i);
				// Finishing here takes the menu off the back stack, so the next screen must start
				// Bhajan again itself rather than simply return to it.
				finish();
				
			}
		});
		
		Bhajan_mirabaibhajan    =findViewById(R.id.bhajan_row_mirabai);
		Bhajan_mirabaibhajan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				Intent i = new Intent(Bhajan.this, Bhajan_listview.class);
				i.putExtra("Page","MIRABHAJAN");
				startActivity(i);
				finish();
				
			}
		});
		
		Bhajan_narshibhajan    	=findViewById(R.id.bhajan_row_narasih);
		Bhajan_narshibhajan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				Intent i = new Intent(Bhajan.this, Bhajan_listview.class);
				i.putExtra("Page","NARSHIBHAJAN");
				startActivity(i);
				finish();
				
			}
		});
		
		Bhajan_panbaibhajan   	=findViewById(R.id.bhajan_row_panbai);
		Bhajan_panbaibhajan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				Intent i = new Intent(Bhajan.this, Bhajan_listview.class);
				i.putExtra("Page","PANBAIBHAJAN");
				startActivity(i);
				finish();
				
			}
		});
		// Runs last so that adClass exists before onResume, onPause and the other callbacks below
		// use it.
		getAds();
	}
	
	
	/**
	 * Builds the ad helper from the adsbar view and the bottom divider layout, then either shows
	 * the banner or clears the ads, depending on the connection check.
	 */
	void getAds() {
		adView = findViewById(R.id.adsbar);
		ll=findViewById(R.id.ll_divider_bottom);
		adClass=new AdClass(Bhajan.this, adView,ll);  
		// Uses the shared CommanClass check, not this class's own isOnline method.
		if(CommanClass.isOnline(Bhajan.this)){
			adClass.visibleBanner();
			adClass.displayBannerAd();
		}else{
			adClass.setNullAds();
		}
	}
	
	
	
	@Override
	public void onBackPressed() {	
			// Back does not return to an earlier screen; it starts Index again and finishes this
			// one.
			Intent i = new Intent(Bhajan.this, Index.class);
			startActivity(i);
			finish();
	}

	/**
	 * Checks the mobile and Wi-Fi networks. Any exception leaves the result false.
	 */
	public boolean isOnline() {
		 boolean connected = false;
	        try {
	            ConnectivityManager cm = (ConnectivityManager) getSystemService
	                    (Context.CONNECTIVITY_SERVICE);
	            connected = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
	                    || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
	            return connected;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return connected; 
	}
	
	/**
	 * Each lifecycle callback forwards to adClass, which onCreate assigns through getAds.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		adClass.onPauseBanner();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adClass.onResumeBanner();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adClass.onDestroyBanner();
	}
	
	@Override
	public void onDetachedFromWindow() {
		// The ad helper is told about the detach before the superclass handles it.
		adClass.onDetachedBanner();
		super.onDetachedFromWindow();
	}
}
