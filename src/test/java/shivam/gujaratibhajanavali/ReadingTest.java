/*
 * Checks the reading screen reached from a list row: the entry it shows, stepping inside its
 * group, zoom, share, the favourite flag, back, and the ad banner. Entries follow a fixed pattern
 * of group word and id, so the expected title and text are built from GROUPS.
 * assertZoomKeptBetween19And31 is shared with FavouritesTest.
 */
package shivam.gujaratibhajanavali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Page, group word, first id, last id of each group. */
    static final Object[][] GROUPS = {
            {"ALLBHAJAN", "ભજન", 1, 240}, {"MIRABHAJAN", "ભજન", 1, 91}, {"NARSHIBHAJAN", "ભજન", 92, 230},
            {"PANBAIBHAJAN", "ભજન", 231, 240}, {"AARATI", "આરતી", 1, 6}, {"CHALISA", "ચાલીસા", 1, 4}};

    /**
     * Title is the group word and id; the text is that title followed by a fixed suffix.
     */
    static void assertShows(Activity reading, String word, int id) {
        assertEquals(word + " " + id, Screens.text(reading, R.id.bhajan_desc_title));
        assertEquals(word + " " + id + " નું લખાણ", Screens.text(reading, R.id.bhajan_desc_txt_desc));
    }

    @Test
    public void aListRowOpensThatEntry() throws Exception {
        // Row 2 of Narsinh is bhajan 94, that is 92 + 2, shown under the group's own heading.
        Activity reading = Screens.row(Screens.list("NARSHIBHAJAN"), 2);

        assertTrue(reading instanceof Bhajan_Desc);
        assertEquals("નરસિંહ મેહતાના ભજન", Screens.text(reading, R.id.bhajan_desc_heading));
        assertShows(reading, "ભજન", 94);
    }

    @Test
    public void eachGroupStepsWithinItsOwnIdsAndStopsAtBothEnds() throws Exception {
        for (Object[] group : GROUPS) {
            String word = (String) group[1];
            int first = (Integer) group[2], last = (Integer) group[3];
            Activity list = Screens.list((String) group[0]);
            Activity reading = Screens.row(list, 0);
            assertShows(reading, word, first);

            reading.findViewById(R.id.next).performClick();
            assertShows(reading, word, first + 1);
            reading.findViewById(R.id.prev).performClick();
            assertShows(reading, word, first);
            // Prev at the first entry keeps it, toasts and disables prev.
            reading.findViewById(R.id.prev).performClick();
            assertShows(reading, word, first);
            assertEquals("Record Not Available...", ShadowToast.getTextOfLatestToast());
            assertFalse(reading.findViewById(R.id.prev).isEnabled());

            // Row last minus first is the last entry: for Panbai 240 - 231 = 9.
            reading = Screens.row(Screens.list((String) group[0]), last - first);
            assertShows(reading, word, last);
            // Reset so the toast checked next comes from this tap, not from the prev tap above.
            ShadowToast.reset();
            reading.findViewById(R.id.next).performClick();
            assertShows(reading, word, last);
            assertEquals("Record Not Available...", ShadowToast.getTextOfLatestToast());
            assertFalse(reading.findViewById(R.id.next).isEnabled());
            assertEquals(R.drawable.next0, Screens.icon(reading, R.id.next));
        }
    }

    /** Zooms a reading screen to both bounds; the size is kept in preferences. */
    static void assertZoomKeptBetween19And31(Activity reading) {
        TextView text = (TextView) reading.findViewById(R.id.bhajan_desc_txt_desc);
        // The test assumes a starting size of 21, so scale turns the stored size into the pixel
        // size the view reports.
        float scale = text.getTextSize() / 21;
        // Five zoom-in taps go 23, 25, 27, 29, 31; a sixth stays at 31 and swaps the icon to
        // zoomin0.
        for (int size = 23; size <= 31; size += 2) {
            reading.findViewById(R.id.zoomin).performClick();
            assertEquals(size * scale, text.getTextSize(), 0.01);
        }
        reading.findViewById(R.id.zoomin).performClick();
        assertEquals(31 * scale, text.getTextSize(), 0.01);
        assertEquals(R.drawable.zoomin0, Screens.icon(reading, R.id.zoomin));
        // Six taps bring 31 down to 19, and the seventh stays at 19 with the zoomout0 icon.
        for (int i = 0; i < 7; i++) {
            reading.findViewById(R.id.zoomout).performClick();
        }
        assertEquals(19 * scale, text.getTextSize(), 0.01);
        assertEquals(R.drawable.zoomout0, Screens.icon(reading, R.id.zoomout));
        // One step up from 19 stores 21 under textsize.
        reading.findViewById(R.id.zoomin).performClick();
        assertEquals(21, Screens.context().getSharedPreferences("Pef_ABC", Context.MODE_PRIVATE).getInt("textsize", 0));
    }

    @Test
    public void zoomChangesTheTextSizeWhichTheNextReadingScreenRestores() throws Exception {
        Activity reading = Screens.row(Screens.list("AARATI"), 0);
        assertZoomKeptBetween19And31(reading);
        // Size 23 is stored, and a reading screen of another group opens at it.
        reading.findViewById(R.id.zoomin).performClick();

        Activity again = Screens.row(Screens.list("CHALISA"), 1);
        float size = ((TextView) again.findViewById(R.id.bhajan_desc_txt_desc)).getTextSize();
        assertEquals(((TextView) reading.findViewById(R.id.bhajan_desc_txt_desc)).getTextSize(), size, 0.01);
    }

    @Test
    public void shareOffersTheTitleAndText() throws Exception {
        // Row 4 of Mirabai is bhajan 5; the shared text is title, three newlines, then the text.
        Activity reading = Screens.row(Screens.list("MIRABHAJAN"), 4);
        reading.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("ભજન 5\n\n\nભજન 5 નું લખાણ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTapsStoreAndClearTheFlag() throws Exception {
        // Row 2 of chalisa is chalisa 3; FavCounter counts favourites of every group, so it moves
        // 0, 1, 0.
        Activity reading = Screens.row(Screens.list("CHALISA"), 2);
        DataBaseHalper db = new DataBaseHalper(reading);

        reading.findViewById(R.id.fav).performClick();
        assertEquals("Add into favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getData_Chalisa(3).getFav());
        assertEquals(R.drawable.fav0, Screens.icon(reading, R.id.fav));
        assertEquals(1, db.FavCounter());

        reading.findViewById(R.id.fav).performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getData_Chalisa(3).getFav());
        assertEquals(R.drawable.fav1, Screens.icon(reading, R.id.fav));
        assertEquals(0, db.FavCounter());
    }

    @Test
    public void backGoesToTheEntrysListThroughTheInterstitial() throws Exception {
        // Row 3 of Panbai is bhajan 234; back finishes the screen and starts the list with that
        // group's heading.
        Activity reading = Screens.row(Screens.list("PANBAIBHAJAN"), 3);
        reading.onBackPressed();

        assertTrue(reading.isFinishing());
        Activity list = Screens.next(reading);
        assertTrue(list instanceof Bhajan_listview);
        assertEquals("પાનબાઇ ના ભજન", Screens.text(list, R.id.bhajan_list_heading));
    }

    @Test
    public void onlineTheBannerShowsAboveTheDividerOfflineItStaysHidden() throws Exception {
        // Online the banner is visible and the bottom divider is laid out above it.
        Activity reading = Screens.row(Screens.list("AARATI"), 0);
        View banner = reading.findViewById(R.id.adsbar);
        RelativeLayout.LayoutParams divider =
                (RelativeLayout.LayoutParams) reading.findViewById(R.id.ll_divider_bottom).getLayoutParams();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(R.id.adsbar, divider.getRules()[RelativeLayout.ABOVE]);

        // Offline a new reading screen hides the banner, and back still returns to the list.
        Screens.offline();
        Activity offline = Screens.row(Screens.list("AARATI"), 0);
        assertEquals(View.GONE, offline.findViewById(R.id.adsbar).getVisibility());
        offline.onBackPressed();
        assertTrue(Screens.next(offline) instanceof Bhajan_listview);
    }
}
