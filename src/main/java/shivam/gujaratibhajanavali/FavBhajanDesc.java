/*
 * Shows one favourite bhajan, aarti or chalisa at a time and lets the user page through, resize,
 * share and toggle the favourite flag. The "from" intent extra picks which favourite list is
 * loaded from DataBaseHalper. The "id" extra is a position in that list, not a row id, and getView
 * renders al_data at index id into dc. A favourite toggle writes to the database and reloads
 * al_data without moving id, and fl_fav records that a removal shifted the list so the next tap
 * can realign. Back navigation picks its target from the favourite counts that remain.
 */
package shivam.gujaratibhajanavali;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import utils.AdClass;
import utils.CommanClass;
import utils.Constant;
import utils.PrefSetting;

public class FavBhajanDesc extends BaseActivity {

	/**
	 * Opened once in onCreate; CreateDatabase makes sure the asset copy exists before any
	 * favourite list is read.
	 */
	DataBaseHalper db;
	/**
	 * True after a removal: al_data has been reloaded without the shown entry, so id already
	 * indexes the entry that followed it.
	 */
	boolean fl_fav = false;

	ImageView prev, next, zoomin, zoomout, share, fav;

	LinearLayout ll;
	AdView adView;
	AdClass adClass;

	TextView txt_title, txt_bhajan_title, txt_text;
	Typeface gujarati, gujaratibold;

	ArrayList<DataClass> al_data;
	/**
	 * The entry on screen; its getId() is the row id that the favourite updates use.
	 */
	DataClass dc;

	/**
	 * Position in al_data; it defaults to 1 when the extra is absent.
	 */
	int id;
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhajan_desc);

		db = new DataBaseHalper(FavBhajanDesc.this);

		try {
			db.CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		al_data = new ArrayList<DataClass>();
		dc = new DataClass();

		gujarati = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
		gujaratibold = Typeface.createFromAsset(getAssets(), "shrutib.ttf");

		txt_title = findViewById(R.id.bhajan_desc_heading);
		txt_bhajan_title = findViewById(R.id.bhajan_desc_title);
		txt_text = findViewById(R.id.bhajan_desc_txt_desc);

		txt_title.setTypeface(gujarati);
		txt_bhajan_title.setTypeface(gujaratibold);
		txt_text.setTypeface(gujarati);

		from = getIntent().getStringExtra("from");
		id = getIntent().getIntExtra("id", 1);
		// Shared text size, 21 when no preference is stored; the zoom buttons change it in steps
		// of 2.
		Constant.TEXTSIZE = PrefSetting.getPref(FavBhajanDesc.this, "textsize", 21);
		setTextSize();

		prev = findViewById(R.id.prev);
		share = findViewById(R.id.share);
		next = findViewById(R.id.next);
		zoomin = findViewById(R.id.zoomin);
		zoomout = findViewById(R.id.zoomout);
		fav = findViewById(R.id.fav);

		prev.setOnClickListener(click());
		next.setOnClickListener(click());
		zoomin.setOnClickListener(click());
		zoomout.setOnClickListener(click());
		share.setOnClickListener(click());
		fav.setOnClickListener(click());

		// Each branch sets the category heading and loads that category's favourites; al_data must
		// be loaded before getView indexes it.
		if (from.equalsIgnoreCase("fav_bhajan")) {
			txt_title.setText(getResources().getString(R.string.bhajan));
			al_data = db.getFavDataBhajan();
		} else if (from.equalsIgnoreCase("fav_arati")) {
			txt_title.setText(getResources().getString(R.string.arati));
			al_data = db.getFavDataArati();
		} else if (from.equalsIgnoreCase("fav_chalisa")) {
			txt_title.setText(getResources().getString(R.string.chalisa));
			al_data = db.getFavDataChalisa();
		}

		getView();
		getAds();
	}

	void getAds() {
		adView = findViewById(R.id.adsbar);
        ll = findViewById(R.id.ll_divider_bottom);
        adClass = new AdClass(FavBhajanDesc.this, adView, ll);
		if (CommanClass.isOnline(FavBhajanDesc.this)) {
			adClass.visibleBanner();
			adClass.displayBannerAd();
			adClass.loadInterstitialAd();
		} else {
			adClass.setNullAds();
		}
	}

	public void getView() {
		// id must be a valid index into al_data. A favourite entry shows the fav0 drawable and an
		// unfavourited one shows fav1; entries loaded from a favourite list always carry fav 1.
		dc = al_data.get(id);
		txt_bhajan_title.setText(dc.getTitle());
		txt_text.setText(dc.getText());
		if (dc.getFav() == 1) {
			setFav0();
		} else {
			setFav1();
		}
	}

	public View.OnClickListener click() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.prev:
					if (id > 0) {
						// After a removal id already indexes the entry that followed it: stepping back needs no realign.
						fl_fav = false;
						id--;
						getView();
						setNext1();
					} else {
						setPrev0();
						CommanClass.toastMsg(FavBhajanDesc.this, "First");
					}
					break;
				case R.id.next:
					// After a favourite change the list was reloaded, so step back before advancing
					boolean realigned = fl_fav;
					if (fl_fav) {
						fl_fav = false;
						if (al_data.size() != 1) {
							id--;
						} else {
							id = -1;
						}
					}
					if ((id + 1) < al_data.size()) {
						id++;
						getView();
						setPrev1();
					} else {
						// At the end the step back is undone, so prev still lands before the removed entry.
						if (realigned) {
							id++;
							fl_fav = true;
						}
						setNext0();
						CommanClass.toastMsg(FavBhajanDesc.this, "Last");
					}
					break;
				case R.id.zoomin:
					// Starting from 21, the size moves in steps of 2 between 19 and 31: at 29 one
					// more zoom-in gives 31, after which a tap only changes the drawable.
					if (Constant.TEXTSIZE < 31) {
						Constant.TEXTSIZE = Constant.TEXTSIZE + 2;
						setTextSize();
						setZoomout1();
						PrefSetting.setPref(FavBhajanDesc.this, "textsize", Constant.TEXTSIZE);
					} else {
						setZoomin0();
					}
					break;
				case R.id.zoomout:
					// From 21, one zoom-out gives 19, which is the floor.
					if (Constant.TEXTSIZE > 19) {
						Constant.TEXTSIZE = Constant.TEXTSIZE - 2;
						setTextSize();
						setZoomin1();
						PrefSetting.setPref(FavBhajanDesc.this, "textsize", Constant.TEXTSIZE);
					} else {
						setZoomout0();
					}
					break;
				case R.id.share:
					// Shares what is on screen: the title, three line breaks and the text.
					CommanClass.share(FavBhajanDesc.this,
							txt_bhajan_title.getText().toString() + " \n\n\n" + txt_text.getText().toString());
					break;
				case R.id.fav:
					// Flips fav on the shown entry, writing to the table that from selects.
					if (dc.getFav() == 1) {
						setFav1();
						if (from.equalsIgnoreCase("fav_bhajan")) {
							db.removeFavBhajan(dc.getId());
						} else if (from.equalsIgnoreCase("fav_arati")) {
							db.removeFavArati(dc.getId());
						} else if (from.equalsIgnoreCase("fav_chalisa")) {
							db.removeFavChalisa(dc.getId());
						}
						dc.setFav(0);
					} else {
						setFav0();
						if (from.equalsIgnoreCase("fav_bhajan")) {
							db.setFavBhajan(dc.getId());
						} else if (from.equalsIgnoreCase("fav_arati")) {
							db.setFavArati(dc.getId());
						} else if (from.equalsIgnoreCase("fav_chalisa")) {
							db.setFavChalisa(dc.getId());
						}
						dc.setFav(1);
					}
					// dc follows the tap and id is left as it is; after a removal the reloaded list
					// lacks the entry, so this flag tells the next tap to realign.
					fl_fav = dc.getFav() == 0;
					// The list is reloaded in query order, so a re-added entry returns at its
					// place in that order, not necessarily at id.
					if (from.equalsIgnoreCase("fav_bhajan")) {
						al_data = db.getFavDataBhajan();
					} else if (from.equalsIgnoreCase("fav_arati")) {
						al_data = db.getFavDataArati();
					} else if (from.equalsIgnoreCase("fav_chalisa")) {
						al_data = db.getFavDataChalisa();
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	@Override
    public void onBackPressed() {
        Intent i = null;
        // With no favourites left anywhere the target is Index. Otherwise it is the current
        // category's list screen if that category still has favourites, or FavIndexScreen if not,
        // with the category passed as the Page extra.
        if (db.FavCounterBhajan() <= 0 && db.FavCounterArati() <= 0 && db.FavCounterChalisa() <= 0) {
            i = new Intent(FavBhajanDesc.this, Index.class);
        } else if (from.equalsIgnoreCase("fav_bhajan")) {
            if (db.FavCounterBhajan() > 0) {
                i = new Intent(FavBhajanDesc.this, Bhajan_listview.class);
            } else {
                i = new Intent(FavBhajanDesc.this, FavIndexScreen.class);
            }
            i.putExtra("Page", "fav_bhajan");
        } else if (from.equalsIgnoreCase("fav_arati")) {
            if (db.FavCounterArati() > 0) {
                i = new Intent(FavBhajanDesc.this, Bhajan_listview.class);
            } else {
                i = new Intent(FavBhajanDesc.this, FavIndexScreen.class);
            }
            i.putExtra("Page", "fav_arati");
        } else if (from.equalsIgnoreCase("fav_chalisa")) {
            if (db.FavCounterChalisa() > 0) {
                i = new Intent(FavBhajanDesc.this, Bhajan_listview.class);
            } else {
                i = new Intent(FavBhajanDesc.this, FavIndexScreen.class);
            }
            i.putExtra("Page", "fav_chalisa");
        }
        // The chosen intent is handed to adClass rather than started here.
        adClass.displayInterstitial(i);
    }

	/**
	 * Only the body text follows TEXTSIZE; the heading and title keep their layout size.
	 */
	public void setTextSize() {
		txt_text.setTextSize(Constant.TEXTSIZE);
	}

	/**
	 * next0 and prev0 are set when paging reaches the last or first entry. next and prev are set
	 * again when a tap moves away from that end.
	 */
	private void setNext0() {
		next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
	}

	private void setNext1() {
		next.setImageDrawable(getResources().getDrawable(R.drawable.next));
	}

	private void setPrev0() {
		prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
	}

	private void setPrev1() {
		prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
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
	 * Forwards each lifecycle step to both the banner and the interstitial in adClass.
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
        adClass.onDetachedBanner();
        adClass.onDetachedInterstitial();
        super.onDetachedFromWindow();
    }
}
