/*
 * Drives the favourites screens from the launcher, setting favourite flags straight through
 * DataBaseHalper and then tapping through the screens with the Screens helpers. The flags in the
 * database are the only shared state: FavIndexScreen, the favourites list and FavBhajanDesc all
 * read them. Each test builds its screens afresh.
 */
package shivam.gujaratibhajanavali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Bhajans 5, 100 and 235 marked favourite, then the favourites index opened from Index. */
    static Activity favouritesIndex() throws Exception {
        // Index is launched first so its database is in place before the flags are written.
        Activity index = Screens.launch();
        DataBaseHalper db = new DataBaseHalper(index);
        db.setFavBhajan(5);
        db.setFavBhajan(100);
        db.setFavBhajan(235);
        // With three bhajans flagged, the favourites image starts FavIndexScreen instead of
        // toasting.
        return Screens.tap(index, R.id.index_img_fav);
    }

    /** The second favourite bhajan (100), opened from its favourites list. */
    static Activity secondFavourite() throws Exception {
        // The list holds ids 5, 100 and 235, and row 1 is bhajan 100, as the title checks below
        // show.
        return Screens.row(Screens.tap(favouritesIndex(), R.id.favindex_row_bhajan), 1);
    }

    static String title(Activity reading) {
        return Screens.text(reading, R.id.bhajan_desc_title);
    }

    @Test
    public void favouritesIndexOpensOnlyWithFavouritesAndEachRowOnlyForItsOwn() throws Exception {
        Activity index = Screens.launch();
        // With no favourite at all the image toasts and starts nothing.
        Screens.click(index, R.id.index_img_fav);
        assertEquals("You don't have any favorite..!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());

        Activity favourites = favouritesIndex();
        assertTrue(favourites instanceof FavIndexScreen);
        assertEquals("મનપસંદ", Screens.text(favourites, R.id.favindex_title));
        // Only bhajans are flagged, so the arati and chalisa rows toast; one assertNull covers
        // both taps because the started-activity queue would hold anything either tap started.
        Screens.click(favourites, R.id.favindex_row_arati);
        assertEquals("You don't have any Favorite arati..!!", ShadowToast.getTextOfLatestToast());
        Screens.click(favourites, R.id.favindex_row_chalisa);
        assertEquals("You don't have any Favorite chalisa..!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(favourites).getNextStartedActivity());

        Activity list = Screens.tap(favourites, R.id.favindex_row_bhajan);
        assertEquals("ભજન", Screens.text(list, R.id.bhajan_list_heading));
        // The adapter lists exactly the three flagged bhajans.
        assertEquals(3, ((ListView) list.findViewById(R.id.bhajan_listview_list)).getAdapter().getCount());
    }

    @Test
    public void favouritesStepBetweenFirstAndLast() throws Exception {
        Activity reading = secondFavourite();
        assertTrue(reading instanceof FavBhajanDesc);
        assertEquals("ભજન 100", title(reading));
        assertEquals("ભજન 100 નું લખાણ", Screens.text(reading, R.id.bhajan_desc_txt_desc));
        // fav0 marks an entry that is a favourite and fav1 one that is not, as the removal tests
        // show.
        assertEquals(R.drawable.fav0, Screens.icon(reading, R.id.fav));

        // Steps go only through favourites, so next from 100 lands on 235, not 101; past either
        // end the screen toasts "Last" or "First" and keeps its entry.
        Screens.click(reading, R.id.next);
        assertEquals("ભજન 235", title(reading));
        Screens.click(reading, R.id.next);
        assertEquals("Last", ShadowToast.getTextOfLatestToast());
        assertEquals("ભજન 235", title(reading));
        Screens.click(reading, R.id.prev);
        Screens.click(reading, R.id.prev);
        assertEquals("ભજન 5", title(reading));
        Screens.click(reading, R.id.prev);
        assertEquals("First", ShadowToast.getTextOfLatestToast());
        assertEquals("ભજન 5", title(reading));
    }

    @Test
    public void afterARemovalStepsLandOnTheRemovedEntrysNeighbours() throws Exception {
        Activity reading = secondFavourite();
        // Removing 100 clears its flag and flips the icon, yet the screen still shows it; next and
        // prev still reach 235 and 5, its neighbours from the list as it was opened.
        Screens.click(reading, R.id.fav);
        assertEquals(0, new DataBaseHalper(reading).getData(100).getFav());
        assertEquals(R.drawable.fav1, Screens.icon(reading, R.id.fav));
        Screens.click(reading, R.id.next);
        assertEquals("ભજન 235", title(reading));
        Screens.click(reading, R.id.prev);
        assertEquals("ભજન 5", title(reading));

        reading = secondFavourite();
        // The same removal followed by prev first, so neither direction is shifted by the removal.
        Screens.click(reading, R.id.fav);
        Screens.click(reading, R.id.prev);
        assertEquals("ભજન 5", title(reading));
        Screens.click(reading, R.id.next);
        assertEquals("ભજન 235", title(reading));

        // The last one removed: next stops at "Last" and prev goes on to the entry before it.
        reading = Screens.row(Screens.tap(favouritesIndex(), R.id.favindex_row_bhajan), 2);
        // Row 2 is bhajan 235, the last favourite.
        Screens.click(reading, R.id.fav);
        Screens.click(reading, R.id.next);
        assertEquals("Last", ShadowToast.getTextOfLatestToast());
        Screens.click(reading, R.id.prev);
        assertEquals("ભજન 100", title(reading));
    }

    @Test
    public void aSecondFavTapReAddsTheEntry() throws Exception {
        Activity reading = secondFavourite();
        Screens.click(reading, R.id.fav);
        // A second tap stores the flag again, so the entry stays in the stepping order.
        Screens.click(reading, R.id.fav);

        assertEquals(1, new DataBaseHalper(reading).getData(100).getFav());
        assertEquals(R.drawable.fav0, Screens.icon(reading, R.id.fav));
        Screens.click(reading, R.id.next);
        assertEquals("ભજન 235", title(reading));
    }

    @Test
    public void favouriteReadingZoomsAndShares() throws Exception {
        Activity reading = secondFavourite();
        // Zoom on a favourite reading screen follows the same bounds and stored size as in
        // ReadingTest.
        ReadingTest.assertZoomKeptBetween19And31(reading);

        Screens.click(reading, R.id.share);
        // The chooser's EXTRA_INTENT holds the send intent; here the title is followed by a space
        // before the three newlines.
        Intent send = shadowOf(reading).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ભજન 100 \n\n\nભજન 100 નું લખાણ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesByTheFavouritesLeft() throws Exception {
        Activity reading = secondFavourite();
        // Back from a favourite bhajan starts the list with Page fav_bhajan, and back from that
        // list starts FavIndexScreen.
        reading.onBackPressed();
        Activity list = Screens.next(reading);
        assertTrue(list instanceof Bhajan_listview);
        assertEquals("fav_bhajan", list.getIntent().getStringExtra("Page"));
        list.onBackPressed();
        Activity favourites = Screens.next(list);
        assertTrue(favourites instanceof FavIndexScreen);

        // The only favourite chalisa removed while bhajans remain: back to the favourites index.
        DataBaseHalper db = new DataBaseHalper(reading);
        // Chalisa 2 becomes the only favourite chalisa, so row 0 of its list is chalisa 2.
        db.setFavChalisa(2);
        reading = Screens.row(Screens.tap(favourites, R.id.favindex_row_chalisa), 0);
        assertEquals("ચાલીસા 2", title(reading));
        Screens.click(reading, R.id.fav);
        // Bhajans 5, 100 and 235 are still favourites, so back returns to the favourites index.
        reading.onBackPressed();
        favourites = Screens.next(reading);
        assertTrue(favourites instanceof FavIndexScreen);

        // The last favourite of all removed: back to Index.
        db.removeFavBhajan(5);
        // Only bhajan 100 is left; removing it by the fav tap leaves no favourite of any kind, and
        // back then starts Index.
        db.removeFavBhajan(235);
        reading = Screens.row(Screens.tap(favourites, R.id.favindex_row_bhajan), 0);
        Screens.click(reading, R.id.fav);
        reading.onBackPressed();
        assertTrue(Screens.next(reading) instanceof Index);

        // Back from the favourites index always returns to Index here.
        favourites.onBackPressed();
        assertTrue(Screens.next(favourites) instanceof Index);
    }
}
