/*
 * Checks the Bhajan menu and the six group lists: which Page each menu row starts, what each list
 * shows, and where back leads. Lists are reached through Screens.list, so each goes through the
 * real launcher and menu taps.
 */
package shivam.gujaratibhajanavali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void bhajanMenuRowsOpenTheirGroupLists() throws Exception {
        Activity bhajan = Screens.tap(Screens.launch(), R.id.index_img_bhajan);

        assertTrue(bhajan instanceof Bhajan);
        assertEquals("ભજન", Screens.text(bhajan, R.id.bhajan_heading));
        for (int i = 0; i < Screens.BHAJAN_ROWS.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each loop pass checks only
            // the tap it made.
            bhajan.findViewById(Screens.BHAJAN_ROWS[i]).performClick();
            Intent started = shadowOf(bhajan).getNextStartedActivity();
            assertEquals(Bhajan_listview.class.getName(), started.getComponent().getClassName());
            assertEquals(Screens.BHAJAN_PAGES[i], started.getStringExtra("Page"));
        }
    }

    @Test
    public void eachListShowsItsGroupNumberedUnderItsHeading() throws Exception {
        // Page, heading, row count and first title per group; the counts fit together: 91 Mirabai
        // rows plus 139 Narsinh plus 10 Panbai give the 240 of ALLBHAJAN, Narsinh starts at 92
        // after Mirabai's 91, and Panbai at 231, that is 92 + 139.
        String[][] groups = {
                {"ALLBHAJAN", "બધા ભજન", "240", "ભજન 1"},
                {"MIRABHAJAN", "મીરાબાઈ ના ભજન", "91", "ભજન 1"},
                {"NARSHIBHAJAN", "નરસિંહ મેહતાના ભજન", "139", "ભજન 92"},
                {"PANBAIBHAJAN", "પાનબાઇ ના ભજન", "10", "ભજન 231"},
                {"AARATI", "આરતી", "6", "આરતી 1"},
                {"CHALISA", "ચાલીસા", "4", "ચાલીસા 1"}};
        for (String[] group : groups) {
            Activity list = Screens.list(group[0]);
            ListView listView = (ListView) list.findViewById(R.id.bhajan_listview_list);
            ListAdapter adapter = listView.getAdapter();

            assertEquals(group[1], Screens.text(list, R.id.bhajan_list_heading));
            // The Page is the failure message, so a wrong count names its group.
            assertEquals(group[0], Integer.parseInt(group[2]), adapter.getCount());
            View first = adapter.getView(0, null, listView);
            // Rows are numbered by position, so Narsinh's first row reads "1." though its title is
            // bhajan 92.
            assertEquals("1.", ((TextView) first.findViewById(R.id.view_text_id)).getText().toString());
            assertEquals(group[3], ((TextView) first.findViewById(R.id.view_texttitle)).getText().toString());
            View second = adapter.getView(1, null, listView);
            assertEquals("2.", ((TextView) second.findViewById(R.id.view_text_id)).getText().toString());
        }
    }

    @Test
    public void backFromTheMenuAndTheListsGoesToTheirParents() throws Exception {
        Activity bhajan = Screens.tap(Screens.launch(), R.id.index_img_bhajan);
        // Back from the menu finishes it and starts Index.
        bhajan.onBackPressed();
        assertTrue(bhajan.isFinishing());
        assertTrue(Screens.next(bhajan) instanceof Index);

        // The aarti and chalisa lists are reached from Index and return there; bhajan groups
        // return to the Bhajan menu.
        String[][] parents = {{"CHALISA", "Index"}, {"AARATI", "Index"}, {"MIRABHAJAN", "Bhajan"}, {"ALLBHAJAN", "Bhajan"}};
        for (String[] parent : parents) {
            Activity list = Screens.list(parent[0]);
            list.onBackPressed();
            assertTrue(list.isFinishing());
            assertEquals(parent[0], "shivam.gujaratibhajanavali." + parent[1],
                    shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
