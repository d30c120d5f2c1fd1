/*
 * Shows a single bhajan, aarti or chalisa, read from the database by a numeric id, and lets the
 * user page through its group, zoom the text, mark favourites and share. The "Page" extra picks
 * the group; onCreate turns the list position and count it receives into a current id and a last
 * id. Previous and next then move the id within those bounds, and each move calls
 * Display_Text_Desc, which reloads the record, animates it in and refreshes shareMessage and the
 * favourite icon. The text size lives in the static Constant.TEXTSIZE and is saved through
 * PrefSetting. Back returns to the list for the same group through an interstitial ad call.
 */
package shivam.gujaratibhajanavali;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import utils.AdClass;
import utils.CommanClass;
import utils.Constant;
import utils.PrefSetting;

public class Bhajan_Desc extends BaseActivity{
	TextView bhajan_desc_heading,bhajan_desc_title,bhajan_desc_txt_desc;
	ImageView prev_desc,next_desc,share_desc,fav,zoomin,zoomout;
	LinearLayout bhjan_desc_main_lin;
	RelativeLayout bhajan_main_desc;
	ScrollView scroll_bhajan_desc;
	/**
	 * The group key from the "Page" extra; every branch in this class compares it without regard
	 * to case.
	 */
	String getPage;
	
	AdView adView;
	LinearLayout ll;
	AdClass adClass;
	
	/**
	 * The database id of the record on screen, not its position in the list.
	 */
	int id = 0;
	/**
	 * The highest id allowed in the current group; next stops when id reaches it.
	 */
	int countArray = 0;
	/**
	 * Title and text of the current record, joined by three newlines; it is rebuilt on every
	 * display and used by the share button.
	 */
	String shareMessage;
	int favourStatus;
	
	/**
	 * Holds the record shown most recently; Display_Text_Desc replaces it on each move.
	 */
	DataClass dc;
	DataBaseHalper db;
	Typeface gujarati,gujaratibold;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super. onCreate(savedInstanceState);
		setContentView(R.layout.bhajan_desc);
		gujarati = Typeface.createFromAsset(getAssets(),"SHRUTI.TTF");
		gujaratibold = Typeface.createFromAsset(getAssets(),"shrutib.ttf");
		
		db = new DataBaseHalper(this);
		scroll_bhajan_desc		=findViewById(R.id.scroll_bhajan_desc);
		bhajan_main_desc		=findViewById(R.id.bhajan_main_desc);
		prev_desc				=findViewById(R.id.prev);
		share_desc				=findViewById(R.id.share);
		next_desc				=findViewById(R.id.next);
		zoomin					=findViewById(R.id.zoomin);
		zoomout					=findViewById(R.id.zoomout);
		fav						=findViewById(R.id.fav);
		getPage= getIntent().getStringExtra("Page");
		dc = new DataClass();
		
		// One listener from click() serves zoom in, zoom out and favourite, and it switches on the
		// view id.
		zoomin.setOnClickListener(click());
		zoomout.setOnClickListener(click());
		fav.setOnClickListener(click());
				
		bhajan_desc_heading				=findViewById(R.id.bhajan_desc_heading);
		bhajan_desc_heading.setTypeface(gujarati);
		bhajan_desc_title				=findViewById(R.id.bhajan_desc_title);
		bhajan_desc_title.setTypeface(gujaratibold);
		bhajan_desc_txt_desc			=findViewById(R.id.bhajan_desc_txt_desc);
		bhajan_desc_txt_desc.setTypeface(gujarati);
		
		// Reads the saved size (21 if none was saved) into the shared static before the text view
		// is first sized.
		Constant.TEXTSIZE =   PrefSetting.getPref(Bhajan_Desc.this, "textsize", 21);
		setTextSize();
		
		// Each branch sets the Gujarati heading and converts the 0-based list position into a
		// database id.
		if(getPage.equalsIgnoreCase("ALLBHAJAN")){
			bhajan_desc_heading.setText("બધા ભજન");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");
			// For all bhajans and for Mirabai, ids start at 1, so position 0 maps to id 1.
			id= id+1;
			countArray = b.getInt("COUNT_ARRAY");
			Log.d("%s countArray ALLBHAJAN" , ""+countArray);
		}else if(getPage.equalsIgnoreCase("MIRABHAJAN")){
			bhajan_desc_heading.setText("મીરાબાઈ ના ભજન");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");
			id= id+1;
			countArray = b.getInt("COUNT_ARRAY");
			Log.d("%s countArray MIRABHAJAN" , ""+countArray);
		}else if(getPage.equalsIgnoreCase("NARSHIBHAJAN")){
			bhajan_desc_heading.setText("નરસિંહ મેહતાના ભજન");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");
			// list positions of this group start at database id 92
			id= id+92;
			countArray = b.getInt("COUNT_ARRAY");
			// The last id is count plus 91; for example, a count of 5 gives ids 92 to 96, and next
			// stops at 96.
			countArray = countArray+91;
			Log.d("%s countArray NARSHIBHAJAN" , ""+countArray);
		}else if(getPage.equalsIgnoreCase("PANBAIBHAJAN")){
			bhajan_desc_heading.setText("પાનબાઇ ના ભજન");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");
			// list positions of this group start at database id 231
			id= id+231;
			countArray = b.getInt("COUNT_ARRAY");
			// Same scheme with base 231; a count of 3 gives ids 231 to 233.
			countArray = countArray+230;
			Log.d("%s countArray PANBAIBHAJAN" , ""+countArray);
		}else if(getPage.equalsIgnoreCase("AARATI"))	{
			bhajan_desc_heading.setText("આરતી");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");			
			countArray = b.getInt("COUNT_ARRAY");
			// Aarti and chalisa use their own tables, so the count is already the last id; for
			// example, a count of 4 allows ids 1 to 4.
			id= id+1;
		}else if(getPage.equalsIgnoreCase("CHALISA")){
			bhajan_desc_heading.setText("ચાલીસા");
			Bundle b = getIntent().getExtras();				
			id = b.getInt("LIS_POS_ID");			
			countArray = b.getInt("COUNT_ARRAY");
			id= id+1;
		}
		
		
		// Displays the starting record before any navigation listener is attached.
		Display_Text_Desc(id);
							
		prev_desc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				Previous();
			}
		});
		// Swaps to the pressed image on down and back on up; returning false leaves the event
		// unconsumed, so the click listener still runs Previous.
		prev_desc.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.prev0));
					v.playSoundEffect(SoundEffectConstants.CLICK);
				} else if(event.getAction()== MotionEvent.ACTION_UP){			
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.prev));
					v.playSoundEffect(SoundEffectConstants.CLICK);
				}
				return false;
			}
		});
		
		next_desc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				next();
				
			}
		});
		next_desc.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.next0));
					v.playSoundEffect(SoundEffectConstants.CLICK);
				} else if(event.getAction()== MotionEvent.ACTION_UP){			
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.next));
					v.playSoundEffect(SoundEffectConstants.CLICK);
				}
				return false;
			}
		});
		
		// Shares whatever the last Display_Text_Desc call put in shareMessage.
		share_desc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommanClass.share(getActivity(),shareMessage);
			}
		});
		
		
		// Runs last, so adClass exists before the lifecycle callbacks and onBackPressed use it.
		getAds();
	}
	
	void getAds() {
		adView = findViewById(R.id.adsbar);
		ll=findViewById(R.id.ll_divider_bottom);
		adClass=new AdClass(Bhajan_Desc.this, adView,ll);  
		if(CommanClass.isOnline(Bhajan_Desc.this)){
			adClass.visibleBanner();
			adClass.displayBannerAd();
			// The interstitial is loaded only when online; onBackPressed later hands its intent to
			// it.
			adClass.loadInterstitialAd();
		}else{
			adClass.setNullAds();
		}
	}
	
	
		
	/**
	 * Moving back always re-enables next, because after a step back there is again a later record.
	 */
	private void Previous() {				
		next_desc.setEnabled(true);
		next_desc.setImageResource(R.drawable.next);
		
		if (getPage.equalsIgnoreCase("PANBAIBHAJAN") || getPage.equalsIgnoreCase("MIRABHAJAN") || getPage.equalsIgnoreCase("NARSHIBHAJAN")){
			// The first ids of the three single-poet groups are 1, 92 and 231; at any of them the
			// button is disabled and a toast is shown instead of a move.
			if (id == 1 || id == 92 || id == 231) {
				Toast.makeText(Bhajan_Desc.this,"Record Not Available...",Toast.LENGTH_SHORT).show();
				prev_desc.setEnabled(false);
				prev_desc.setImageResource(R.drawable.prev0);
			} else {
				id--;
				Display_Text_Desc(id);
			}
		}else if(getPage.equalsIgnoreCase("ALLBHAJAN") || getPage.equalsIgnoreCase("AARATI") || getPage.equalsIgnoreCase("CHALISA")){
			if (id == 1) {			
				prev_desc.setEnabled(false);
				prev_desc.setImageResource(R.drawable.prev0);			
				Toast.makeText(Bhajan_Desc.this, "Record Not Available...",Toast.LENGTH_SHORT).show();
			}else{
				id--;
				Display_Text_Desc(id);
			}
		}	
	}
	
	/**
	 * Moving forward re-enables prev, then either stops at the last id or steps to id plus one.
	 */
	private void next() {	
		
		// When id is already past countArray, nothing happens at all; when they are equal, next is
		// disabled.
		if(countArray >= id){
			prev_desc.setEnabled(true);
			prev_desc.setImageResource(R.drawable.prev);
			if (countArray == id) {	
				Toast.makeText(Bhajan_Desc.this,"Record Not Available...",Toast.LENGTH_SHORT).show();
				next_desc.setEnabled(false);
				next_desc.setImageResource(R.drawable.next0);
				
			} else {
				id++;
				Display_Text_Desc(id);
			}
		}	
	}
	
	/**
	 * Aarti and chalisa read from their own queries, and every bhajan group shares getData, which
	 * is why the bhajan groups use separate id ranges.
	 */
	private void Display_Text_Desc(int fromid){
		if(getPage.equalsIgnoreCase("AARATI")){
			dc = db.getData_AARATI(fromid);
		}else if(getPage.equalsIgnoreCase("CHALISA")){
			dc = db.getData_Chalisa(fromid);
		}else{
			dc = db.getData(fromid);
		}		
		
		// Scrolls back to the top so a new record never opens partway down.
		scroll_bhajan_desc.smoothScrollTo(0, 0);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setInterpolator(new AccelerateInterpolator());
		alphaAnim.setDuration(500);
		
		// Slides the title one pixel sideways over one second, while the body fades in over half a
		// second; fill-after keeps the end state of both.
		Animation TranAnim = new TranslateAnimation( 0, 1, 0, 0);
		TranAnim.setDuration(1000);
	  
		TranAnim.setFillAfter(true);
		alphaAnim.setFillAfter(true);
		
		 bhajan_desc_title.setAnimation(TranAnim);
		 bhajan_desc_title.setText(""+dc.getTitle());
			
		bhajan_desc_txt_desc.setAnimation(alphaAnim);		
		bhajan_desc_txt_desc.setText(""+dc.getText());	
		shareMessage = dc.getTitle()+"\n\n\n"+dc.getText();
		
		// A stored favourite flag of 1 shows the fav0 image, and any other value shows fav1; the
		// favourite toggle in click() follows the same mapping.
		if(dc.getFav() == 1){
			setFav0();
		} else{
			setFav1();
		}		
	}


	
	/**
	 * Returns true when either the mobile or the Wi-Fi network reports CONNECTED; any exception is
	 * printed and leaves the result false.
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
		
	@Override
	public void onBackPressed() {
		
		// Reopens the list for the same group by copying the group key into the "Page" extra; a
		// key outside the six known ones leaves the extra unset.
		Intent i = new Intent(Bhajan_Desc.this, Bhajan_listview.class);	
		
		if(getPage.equalsIgnoreCase("ALLBHAJAN")){
			i.putExtra("Page","ALLBHAJAN");
		}else if(getPage.equalsIgnoreCase("MIRABHAJAN")){
			i.putExtra("Page","MIRABHAJAN");
		}else if(getPage.equalsIgnoreCase("NARSHIBHAJAN")){
			i.putExtra("Page","NARSHIBHAJAN");
		}else if(getPage.equalsIgnoreCase("PANBAIBHAJAN")){
			i.putExtra("Page","PANBAIBHAJAN");
		}else if(getPage.equalsIgnoreCase("AARATI")){
			i.putExtra("Page","AARATI");
		}else if(getPage.equalsIgnoreCase("CHALISA")){	
			i.putExtra("Page","CHALISA");
		}
		// Hands the intent to the ad helper instead of calling startActivity here.
		adClass.displayInterstitial(i);
	}
	
	/**
	 * Each call returns a new listener; the three views use the same logic but separate instances.
	 */
	public OnClickListener click() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.zoomout:
					// Steps of 2 shrink the text only while the size is above 19, so starting from
					// the default 21 the smallest size is 19; past that, only the icon changes.
					if (Constant.TEXTSIZE > 19) {
						Constant.TEXTSIZE = Constant.TEXTSIZE - 2;
						setTextSize();
						setZoomin1();
						PrefSetting.setPref(Bhajan_Desc.this, "textsize", Constant.TEXTSIZE);
					}else{
						setZoomout0();
					}
					break;
				case R.id.fav:
					
					// Reads the record again by the current id, so the toggle acts on the stored
					// flag rather than on the copy held in dc.
					DataClass dc1;
					
					if(getPage.equalsIgnoreCase("AARATI")){
						dc1 = db.getData_AARATI(id);
					}else if(getPage.equalsIgnoreCase("CHALISA")){
						dc1 = db.getData_Chalisa(id);
					}else{
						dc1 = db.getData(id);
					}
						
					if(dc1.getFav() == 1){
						setFav1();
						if(getPage.equalsIgnoreCase("AARATI")){
							db.removeFavArati(id);
						}else if(getPage.equalsIgnoreCase("CHALISA")){
							db.removeFavChalisa(id);
						}else{
							db.removeFavBhajan(id);
						}						
						CommanClass.toastMsg(Bhajan_Desc.this, "Removed from favorite");
					} else {
						setFav0();
						if(getPage.equalsIgnoreCase("AARATI")){
							db.setFavArati(id);
						}else if(getPage.equalsIgnoreCase("CHALISA")){
							db.setFavChalisa(id);
						}else{
							db.setFavBhajan(id);
						}
						CommanClass.toastMsg(Bhajan_Desc.this, "Add into favorite");
					}
					break;
						
				case R.id.zoomin:
					// Grows the text by 2 while the size is below 31, so starting from 21 it goes
					// 23, 25, 27, 29, 31 and then stops, and each change is saved.
					if (Constant.TEXTSIZE < 31) {
						Constant.TEXTSIZE = Constant.TEXTSIZE + 2;
						setTextSize();
						setZoomout1();
						PrefSetting.setPref(Bhajan_Desc.this, "textsize", Constant.TEXTSIZE);
					}else{
						setZoomin0();
					}
					break;
				}				
			}
		};
	}
	/**
	 * Only the body text follows the zoom; the title keeps its layout size.
	 */
	public void setTextSize() {
		 bhajan_desc_txt_desc.setTextSize(Constant.TEXTSIZE);	
	}	
	private void setFav1() {
		fav.setImageDrawable(getResources().getDrawable(R.drawable.fav1));					
	}
	private void setFav0() {
		fav.setImageDrawable(getResources().getDrawable(R.drawable.fav0));					
	}
	
	private void setZoomin1() {
		zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));		
	}
	private void setZoomin0() {
		zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
	}
	private void setZoomout1() {		
		zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));	
	}
	private void setZoomout0() {		
		zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));	
	}
	
	/**
	 * Besides the banner, this screen also forwards pause, resume, destroy and detach to the
	 * interstitial.
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
		adClass.onDestroyBanner();
		adClass.onDestroyInterstitial();
	}
	
	@Override
	public void onDetachedFromWindow() {
		// Both ad views hear about the detach before the superclass handles it.
		adClass.onDetachedBanner();
		adClass.onDetachedInterstitial();
		super.onDetachedFromWindow();
	}
}
