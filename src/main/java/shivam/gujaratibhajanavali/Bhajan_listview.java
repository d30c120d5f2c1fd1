/*
 * Shows a numbered list of titles for one category, chosen by the "Page" intent extra, and opens a
 * detail screen for the tapped entry. onCreate matches the key case-insensitively and loads titles
 * into bhajan_title, either from a DataBaseHalper cursor or from a favourites list. The adapter
 * and the click listener both read that shared list and getPage. Each tap or back press starts an
 * explicit screen and finishes this one. The banner's AdClass is created in getAds at the end of
 * onCreate, and the pause, resume and detach callbacks use it afterwards.
 */
package shivam.gujaratibhajanavali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdClass;
import utils.CommanClass;

public class Bhajan_listview extends Activity {
	LinearLayout ll;
	TextView bhajan_list_heading;
	Typeface gujarati;
	DataBaseHalper db;
	ListView bhajan_listview_list;
	ArrayList<String> bhajan_title;
	/**
	 * Incremented once per cursor row read, and sent to the detail screen as COUNT_ARRAY;
	 * favourites pages never change it, so it stays 0 there.
	 */
	int countArray = 0;
	String getPage;
	AdClass adClass;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_bhajan);
		gujarati = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
		bhajan_list_heading = findViewById(R.id.bhajan_list_heading);
		bhajan_listview_list = findViewById(R.id.bhajan_listview_list);
		// There is no default value, so a launch without "Page" leaves this null and the first
		// equalsIgnoreCase call below throws.
		getPage = getIntent().getStringExtra("Page");
		bhajan_list_heading.setTypeface(gujarati);

		db = new DataBaseHalper(this);
		bhajan_title = new ArrayList<String>();
		Cursor c1;
		// Each cursor branch has the same shape; a key that matches no branch leaves the heading
		// unset and the list empty.
		if (getPage.equalsIgnoreCase("ALLBHAJAN")) {
			bhajan_list_heading.setText("બધા ભજન");
			c1 = db.getALL_Bhajan_TITLE();
			// On an empty cursor this guard skips the loop; moveToFirst would also return false
			// there.
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						// Column index 1 of each row is taken as the displayed title, in the order
						// the query returned the rows.
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			// The cursor is closed once its titles are copied, so the adapter only ever holds
			// plain strings.
			c1.close();
		} else if (getPage.equalsIgnoreCase("MIRABHAJAN")) {
			bhajan_list_heading.setText("મીરાબાઈ ના ભજન");
			c1 = db.getMira_Bhajan_TITLE();
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			c1.close();
		} else if (getPage.equalsIgnoreCase("NARSHIBHAJAN")) {
			bhajan_list_heading.setText("નરસિંહ મેહતાના ભજન");
			c1 = db.getNarshi_Bhajan_TITLE();
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			c1.close();
		} else if (getPage.equalsIgnoreCase("PANBAIBHAJAN")) {
			bhajan_list_heading.setText("પાનબાઇ ના ભજન");
			c1 = db.getPANBAI_Bhajan_TITLE();
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			c1.close();
		} else if (getPage.equalsIgnoreCase("AARATI")) {
			bhajan_list_heading.setText("આરતી");
			c1 = db.getAARTI_TITLE();
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			c1.close();
		} else if (getPage.equalsIgnoreCase("CHALISA")) {
			bhajan_list_heading.setText("ચાલીસા");
			c1 = db.getChalisa_TITLE();
			if (c1.getCount() != 0) {
				if (c1.moveToFirst()) {
					do {
						String title = c1.getString(1);
						bhajan_title.add(title);
						countArray++;
					} while (c1.moveToNext());
				}
			}
			c1.close();
		} else if (getPage.equalsIgnoreCase("fav_bhajan")) {
			bhajan_list_heading.setText(getResources()
					.getString(R.string.bhajan));
			// Favourites arrive as DataClass objects rather than a cursor, and only their titles
			// are kept.
			ArrayList<DataClass> al = db.getFavDataBhajan();
			for (int i = 0; i < al.size(); i++) {
				bhajan_title.add(al.get(i).getTitle());
			}
		} else if (getPage.equalsIgnoreCase("fav_arati")) {
			bhajan_list_heading
					.setText(getResources().getString(R.string.arati));
			ArrayList<DataClass> al = db.getFavDataArati();
			for (int i = 0; i < al.size(); i++) {
				bhajan_title.add(al.get(i).getTitle());
			}
		} else if (getPage.equalsIgnoreCase("fav_chalisa")) {
			bhajan_list_heading.setText(getResources()
					.getString(R.string.chalisa));
			ArrayList<DataClass> al = db.getFavDataChalisa();
			for (int i = 0; i < al.size(); i++) {
				bhajan_title.add(al.get(i).getTitle());
			}
		}
		// The adapter is attached after the list is filled; getCount reads bhajan_title's size
		// directly.
		bhajan_listview_list.setAdapter(new ImageAdapter(this));
		bhajan_listview_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click handler branches on the same key as loading, so the forwarded
						// Page value always matches the list that was shown.
						if (getPage.equalsIgnoreCase("ALLBHAJAN")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							// The position travels twice: as LIS_POS_ID inside the bundle and as
							// LIS_POS set directly; putExtras merges the bundle into the intent,
							// so both keys arrive.
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "ALLBHAJAN");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							// Finishing removes this list from the back stack, so it is shown
							// again only through a new launch.
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("MIRABHAJAN")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "MIRABHAJAN");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("NARSHIBHAJAN")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "NARSHIBHAJAN");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("PANBAIBHAJAN")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "PANBAIBHAJAN");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("AARATI")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "AARATI");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("CHALISA")) {
							Bundle b = new Bundle();
							Intent i = new Intent(Bhajan_listview.this,
									Bhajan_Desc.class);
							b.putInt("LIS_POS_ID", position);
							i.putExtra("LIS_POS", position);
							i.putExtra("Page", "CHALISA");
							b.putInt("COUNT_ARRAY", countArray);
							i.putExtras(b);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("fav_bhajan")) {
							Intent i = new Intent(Bhajan_listview.this,
									FavBhajanDesc.class);
							i.putExtra("from", "fav_bhajan");
							i.putExtra("id", position);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("fav_arati")) {
							Intent i = new Intent(Bhajan_listview.this,
									FavBhajanDesc.class);
							i.putExtra("from", "fav_arati");
							i.putExtra("id", position);
							startActivity(i);
							Bhajan_listview.this.finish();
						} else if (getPage.equalsIgnoreCase("fav_chalisa")) {
							Intent i = new Intent(Bhajan_listview.this,
									FavBhajanDesc.class);
							i.putExtra("from", "fav_chalisa");
							i.putExtra("id", position);
							startActivity(i);
							Bhajan_listview.this.finish();
						}
					}
				});
		getAds();
	}

	/**
	 * getItem returns null and getItemId returns 0, so the onItemClick id argument is always 0 and
	 * only position identifies the row.
	 */
	class ImageAdapter extends BaseAdapter {
		Context context;

		public ImageAdapter(Context c) {
			this.context = c;
		}

		@Override
		public int getCount() {
			return bhajan_title.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Numbering is 1-based for display: position 0 shows "1.", position 9 shows "10.".
			String strid = (position + 1) + ".";
			LayoutInflater inflater = getLayoutInflater();
			// A fresh row is inflated on every call and convertView is ignored; with a null parent
			// the root's layout params from XML are not applied.
			View v = inflater.inflate(R.layout.view_custome_list, null);

			TextView view_text_id = v.findViewById(R.id.view_text_id);
			view_text_id.setText(strid);
			TextView view_texttitle = v.findViewById(R.id.view_texttitle);
			view_texttitle.setTypeface(gujarati);
			view_texttitle.setText(bhajan_title.get(position));
			return v;
		}
	}

	/**
	 * Creates adClass, which onPause, onResume and onDetachedFromWindow rely on, so it must run
	 * during onCreate. When online the banner is shown and loaded; otherwise setNullAds is called.
	 */
	void getAds() {
		adView = findViewById(R.id.adsbar);
		ll = findViewById(R.id.ll_divider_bottom);
		adClass = new AdClass(this, adView, ll);
		if (CommanClass.isOnline(Bhajan_listview.this)) {
			adClass.visibleBanner();
			adClass.displayBannerAd();
		} else {
			adClass.setNullAds();
		}
	}

	@Override
	public void onBackPressed() {
		// Back routing: CHALISA and AARATI return to Index, the three favourite keys return to
		// FavIndexScreen, and every other key, unmatched ones included, returns to Bhajan.
		if (getPage.equalsIgnoreCase("CHALISA")
				|| getPage.equalsIgnoreCase("AARATI")) {
			Intent i = new Intent(Bhajan_listview.this, Index.class);
			startActivity(i);
			finish();
		} else if (getPage.equalsIgnoreCase("fav_bhajan")
				|| getPage.equalsIgnoreCase("fav_arati")
				|| getPage.equalsIgnoreCase("fav_chalisa")) {
			Intent i = new Intent(Bhajan_listview.this, FavIndexScreen.class);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(Bhajan_listview.this, Bhajan.class);
			startActivity(i);
			finish();
		}

	}

	/**
	 * Reports true if the mobile network is connected, otherwise checks Wi-Fi; a missing
	 * NetworkInfo counts as not connected, and any exception yields false.
	 */
	public boolean isOnline() {
		try {
			ConnectivityManager cn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo nf = cn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (nf != null && nf.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
			nf = cn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (nf != null && nf.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the banner after the framework pause; this depends on getAds
		// having set adClass.
		adClass.onPauseBanner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adClass.onResumeBanner();
	}

	@Override
	public void onDetachedFromWindow() {
		// The banner is detached before the superclass call, while the window is still attached.
		adClass.onDetachedBanner();
		super.onDetachedFromWindow();
	}
}
