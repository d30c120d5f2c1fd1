/*
 * Checks the launcher screen: the database it copies from the assets, the market links it opens
 * only when online, its back key, and the replacement of an older stored database by the bundled
 * one. Screens are built from the manifest's launcher intent, so these tests also check the
 * manifest.
 */
package shivam.gujaratibhajanavali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void launcherOpensIndexAndCopiesTheDatabase() throws Exception {
        // The launcher intent resolves to Index, and launching it leaves a database file whose
        // Bhajan_Table holds 240 rows, the size of the ALLBHAJAN list.
        Activity index = Screens.launch();

        assertTrue(index instanceof Index);
        assertEquals("ગુજરાતી ભજનાવલી", Screens.text(index, R.id.index_heading));
        File file = Screens.context().getDatabasePath("gujaratibhajanavali");
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(240, DatabaseUtils.queryNumEntries(copy, "Bhajan_Table"));
        copy.close();
    }

    @Test
    public void moreAppsAndRateOpenTheMarketOnlyOnline() throws Exception {
        // Robolectric reports mobile connected by default, so both images start ACTION_VIEW
        // intents with the market scheme; rate points at the app's own package.
        Activity index = Screens.launch();
        index.findViewById(R.id.index_img_moreapp).performClick();
        Intent more = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());
        index.findViewById(R.id.index_img_rateit).performClick();
        assertEquals("market://details?id=shivam.gujaratibhajanavali",
                shadowOf(index).getNextStartedActivity().getDataString());

        // After offline both images toast; the reset makes the second check see a toast from rate
        // alone, and assertNull shows neither tap started anything.
        Screens.offline();
        index.findViewById(R.id.index_img_moreapp).performClick();
        assertEquals("Check Your Internet Connection....", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        index.findViewById(R.id.index_img_rateit).performClick();
        assertEquals("Check Your Internet Connection....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void backClosesIndex() throws Exception {
        Activity index = Screens.launch();
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    @Test
    public void anOlderStoredDatabaseIsReplacedByTheBundledCopy() throws Exception {
        // The bundled database is written to the database path before any launch, with bhajan 7
        // flagged and version 3, to stand as an older install.
        File file = Screens.context().getDatabasePath("gujaratibhajanavali");
        file.getParentFile().mkdirs();
        try (InputStream in = Screens.context().getAssets().open("gujaratibhajanavali");
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("UPDATE Bhajan_Table SET fav = 1 WHERE bhajanid = 7");
        old.setVersion(3);
        old.close();

        // Index's helper is the first to open it and upgrades it; its count already reads the copy.
        Activity index = Screens.launch();
        // The toast shows that bhajan 7's flag did not survive, so the count was taken from the
        // fresh copy.
        Screens.click(index, R.id.index_img_fav);
        assertEquals("You don't have any favorite..!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());
        DataBaseHalper next = new DataBaseHalper(index);
        assertEquals("ભજન 7", next.getData(7).getTitle());
        // The file reads version 4 once the helper has opened it.
        assertEquals(4, next.getReadableDatabase().getVersion());
    }
}
