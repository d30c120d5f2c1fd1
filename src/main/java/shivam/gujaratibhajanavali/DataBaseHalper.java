/*
 * Provides the app's bundled SQLite database and the queries over it. On first run, CreateDatabase
 * copies the database asset into the app's databases folder. When the stored version is below
 * Database_version, onUpgrade replaces the stored file with the asset, and getReadableDatabase
 * then reopens onto the fresh copy. Every query and favourite update goes through
 * getReadableDatabase against three tables of aartis, chalisas and bhajans, each with an id,
 * title, text and fav flag. Database_Path is filled in by the constructor, so a helper must be
 * constructed before the check or copy methods are called.
 */
package shivam.gujaratibhajanavali;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHalper extends SQLiteOpenHelper {

	/**
	 * Raising this makes the next open of an older stored file run onUpgrade, which swaps in the
	 * asset copy, so fav flags set on the device are replaced by the asset's values.
	 */
	private static final int Database_version = 4;
	/**
	 * Static and shared by every instance; it stays null until the first constructor runs, and
	 * CheckDatabase and CopyDatabase build their file path from it.
	 */
	private static String Database_Path = null;
	/**
	 * Serves both as the database file name and as the asset name that CopyDatabase reads.
	 */
	private static String Database_Name = "gujaratibhajanavali";

	public SQLiteDatabase mDatabase;
	public final Context mContext;
	// Set by onUpgrade once the asset copy stands where the open connection's file was.
	private boolean mReplaced = false;

	public DataBaseHalper(Context context) {
		super(context, Database_Name, null, Database_version);
		this.mContext = context;
		// Keeps the trailing separator so the folder joins with Database_Name by plain
		// concatenation.
		Database_Path = context.getDatabasePath(Database_Name).getParent() + "/";
	}
	/**
	 * Left empty because the tables and rows come from the asset copy, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Replace the stored database with the bundled asset copy
		if (oldVersion < newVersion) {
			String outFileName = Database_Path + Database_Name;
			File fi = new File(outFileName);
			if (fi.exists()) {
				fi.delete();
			}
			try {
				// A copy failure is thrown on: the old file is already gone.
				CopyDatabase();
				mReplaced = true;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * After onUpgrade has replaced the file, the connection that ran it still reads the deleted
	 * one and its version; it is closed and the copy opened in its place.
	 */
	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = super.getReadableDatabase();
		if (mReplaced) {
			// Cleared first so that only the call that saw the upgrade reopens the connection.
			mReplaced = false;
			close();
			db = super.getReadableDatabase();
		}
		return db;
	}

	public void CreateDatabase() throws IOException {
		// CheckDatabase opens the file directly, without the helper's version check, so an
		// existing file of any version counts as present and any upgrade waits for the next
		// getReadableDatabase call.
		boolean dbExists = CheckDatabase();
		if (!dbExists) {
			// Opening through the helper first creates the databases directory and an empty file,
			// so the FileOutputStream in CopyDatabase has a folder to write into. That connection
			// is closed before the copy overwrites the file, and a failed copy is thrown on.
			this.getReadableDatabase();
			this.close();
			CopyDatabase();
			Log.d("Copy Database", "copy");
		}
	}

	/**
	 * Reports whether the stored file opens read-write; any exception while opening is swallowed
	 * and counts as absent, and a successful connection is closed at once.
	 */
	public boolean CheckDatabase() {
		SQLiteDatabase checkData = null;
		try {
			String MyPath = Database_Path + Database_Name;
			checkData = SQLiteDatabase.openDatabase(MyPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception ex) {

		}
		if (checkData != null)
			checkData.close();
		return checkData != null;

	}

	/**
	 * Streams the asset of the same name over the stored file in 1048-byte chunks, overwriting
	 * whatever file is there; it needs Database_Path set and the databases folder present.
	 */
	public void CopyDatabase() throws IOException {

		String CopyFileName = Database_Path + Database_Name;
		InputStream fin = mContext.getAssets().open(Database_Name);

		OutputStream fout = new FileOutputStream(CopyFileName);

		int length;
		byte[] Buffer = new byte[1048];
		// read returns -1 at end of stream, which ends the loop.
		while ((length = fin.read(Buffer)) > 0) {
			fout.write(Buffer, 0, length);
		}
		fout.flush();
		fout.close();
		fin.close();
	}

	/**
	 * Methods that return a cursor leave it open; the caller reads and closes it.
	 */
	public Cursor getAARTI_TITLE() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT * FROM Aarti_Table", null);
		return c;
	}

	/**
	 * aa is written into the SQL text as a number and matched against aarti_id; an id with no row
	 * gives an empty cursor.
	 */
	public Cursor getAArti_desc_desc(int aa) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT * FROM Aarti_Table WHERE aarti_id="+aa, null);
		return c;
	}

	public Cursor getChalisa_TITLE() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db
				.rawQuery(
						"SELECT * FROM Chalisa_Table", null);
		return c1;
	}

	public Cursor getCHALISA_Desc_desc(int chali_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db.rawQuery(
				"SELECT * FROM Chalisa_Table WHERE chalisa_id=" + chali_id,
				null);
		return c1;
	}
	public Cursor getALL_Bhajan_TITLE() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db
				.rawQuery(
						"SELECT * FROM Bhajan_Table",
						null);
		return c1;
	}
	
	/**
	 * Each of these three methods matches bhakt against one fixed value written in quotes into the
	 * SQL, so no other rows come back.
	 */
	public Cursor getMira_Bhajan_TITLE() {
		String str = "mira";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db
				.rawQuery(
						"SELECT * FROM Bhajan_Table WHERE bhakt= '" + str + "'",
						null);
		return c1;
	}
	
	public Cursor getPANBAI_Bhajan_TITLE() {
		String str = "ganga";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db
				.rawQuery(
						"SELECT * FROM Bhajan_Table WHERE bhakt= '" + str + "'",
						null);
		return c1;
	}
	
	public Cursor getNarshi_Bhajan_TITLE() {
		String str = "narshi";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c1 = db
				.rawQuery(
						"SELECT * FROM Bhajan_Table WHERE bhakt= '" + str + "'",
						null);
		return c1;
	}
	
	/**
	 * Loads title, text and fav for one bhajanid into a new DataClass; the id itself is not set.
	 * With several matching rows the loop leaves the last row's values, and with none the
	 * DataClass comes back as constructed.
	 */
	public DataClass getData(int bid) {
DataClass dc = new DataClass();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"SELECT bhajantitle, bhajandesc, fav FROM Bhajan_Table WHERE bhajanid=" + bid,
				new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				dc.setTitle(c.getString(0));
				dc.setText(c.getString(1));
				dc.setFav(c.getInt(2));
			} while (c.moveToNext());
		}
		c.close();
		return dc;
	}

	/**
	 * Same as getData, but over Chalisa_Table keyed by chalisa_id.
	 */
	public DataClass getData_Chalisa(int ch_id)
	{
		DataClass dc = new DataClass();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"SELECT chalisa_title, chalisa_desc, fav FROM Chalisa_Table WHERE chalisa_id=" + ch_id,
				new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				dc.setTitle(c.getString(0));
				dc.setText(c.getString(1));
				dc.setFav(c.getInt(2));
			} while (c.moveToNext());
		}
		c.close();
		return dc;
	}
	
	/**
	 * Same as getData, but over Aarti_Table keyed by aarti_id.
	 */
	public DataClass getData_AARATI(int arati_id) {
		DataClass dc = new DataClass();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(
				"SELECT aarti_title, aarti_desc, fav FROM Aarti_Table WHERE aarti_id=" + arati_id,
				new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				dc.setTitle(c.getString(0));
				dc.setText(c.getString(1));
				dc.setFav(c.getInt(2));
			} while (c.moveToNext());
		}
		c.close();
		return dc;
	}
	
	/**
	 * Builds one DataClass per favourite row in the query's order, with the row id set so callers
	 * can update it. fav is written as 1 because the WHERE clause keeps only fav = 1 rows. An
	 * empty list means no favourites.
	 */
	public ArrayList<DataClass> getFavDataBhajan()
	{
		ArrayList<DataClass> al_data = new ArrayList<DataClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT bhajanid, bhajantitle, bhajandesc FROM Bhajan_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				DataClass dc = new DataClass();
				dc.setId(c.getInt(0));
				dc.setTitle(c.getString(1));
				dc.setText(c.getString(2));
				dc.setFav(1);
				al_data.add(dc);
			} while (c.moveToNext());
		}
		c.close();
		return al_data;
	}
	
	public ArrayList<DataClass> getFavDataArati()
	{
		ArrayList<DataClass> al_data = new ArrayList<DataClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT aarti_id, aarti_title, aarti_desc FROM Aarti_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				DataClass dc = new DataClass();
				dc.setId(c.getInt(0));
				dc.setTitle(c.getString(1));
				dc.setText(c.getString(2));
				dc.setFav(1);
				al_data.add(dc);
			} while (c.moveToNext());
		}
		c.close();
		return al_data;
	}
	
	public ArrayList<DataClass> getFavDataChalisa()
	{
		ArrayList<DataClass> al_data = new ArrayList<DataClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT chalisa_id, chalisa_title, chalisa_desc FROM Chalisa_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});

		// moving to first row
		if (c != null && c.moveToFirst()) {
			do {
				DataClass dc = new DataClass();
				dc.setId(c.getInt(0));
				dc.setTitle(c.getString(1));
				dc.setText(c.getString(2));
				dc.setFav(1);
				al_data.add(dc);
			} while (c.moveToNext());
		}
		c.close();
		return al_data;
	}

	/**
	 * Counts favourite rows by stepping the cursor once per row; no rows gives 0.
	 */
	public int FavCounterBhajan()
	{
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT bhajanid FROM Bhajan_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {				
				count++;				
			} while (c.moveToNext());
		}
		c.close();
		return count;
	}
	
	public int FavCounterArati()
	{
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT aarti_id FROM Aarti_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {				
				count++;				
			} while (c.moveToNext());
		}
		c.close();
		return count;
	}
	
	public int FavCounterChalisa()
	{
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "SELECT chalisa_id FROM Chalisa_Table WHERE fav = 1";
		Cursor c = db.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {				
				count++;				
			} while (c.moveToNext());
		}
		c.close();
		return count;
	}
	
	/**
	 * Total favourites across all three tables, found by three separate queries.
	 */
	public int FavCounter()
	{
		return FavCounterBhajan() + FavCounterArati() + FavCounterChalisa();
	}
	
	/**
	 * Writes fav = 1 for the row with this id; an id with no row changes nothing and raises no
	 * error.
	 */
	public void setFavBhajan(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Bhajan_Table set fav = 1 where bhajanid = "+id;
		db.execSQL(que);
	}
	
	/**
	 * The remove methods write fav = 0 the same way, so the row drops out of the getFav lists and
	 * the counters.
	 */
	public void removeFavBhajan(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Bhajan_Table set fav = 0 where bhajanid = "+id;
		db.execSQL(que);
	}
	
	public void setFavArati(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Aarti_Table set fav = 1 where aarti_id = "+id;
		db.execSQL(que);
	}
	
	public void removeFavArati(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Aarti_Table set fav = 0 where aarti_id = "+id;
		db.execSQL(que);
	}
	
	public void setFavChalisa(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Chalisa_Table set fav = 1 where chalisa_id = "+id;
		db.execSQL(que);
	}
	
	public void removeFavChalisa(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String que = "update Chalisa_Table set fav = 0 where chalisa_id = "+id;
		db.execSQL(que);
	}
}
