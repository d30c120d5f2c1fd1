package shivam.gujaratibhajanavali;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

/** Opens the app's screens the way a user reaches them: from the launcher, then by the intents each screen starts. */
class Screens {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity that the manifest's MAIN/LAUNCHER intent resolves to, started and resumed. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo info = context().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return open(main);
    }

    /** The activity that the given screen started last, built from that very intent. */
    static Activity next(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        return open(started);
    }

    /** Taps the view with this id, for a tap that stays on the screen. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The drawable resource that an ImageView shows. */
    static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the view with this id and returns the screen that the tap started. */
    static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    /** From the launcher to the list of this Page: Index's aarti or chalisa image, or a Bhajan row. */
    static Activity list(String page) throws Exception {
        Activity index = launch();
        if (page.equals("AARATI")) {
            return tap(index, R.id.index_img_aarti);
        } else if (page.equals("CHALISA")) {
            return tap(index, R.id.index_img_chalisa);
        }
        return tap(tap(index, R.id.index_img_bhajan), BHAJAN_ROWS[Arrays.asList(BHAJAN_PAGES).indexOf(page)]);
    }

    static final String[] BHAJAN_PAGES = {"ALLBHAJAN", "MIRABHAJAN", "NARSHIBHAJAN", "PANBAIBHAJAN"};
    static final int[] BHAJAN_ROWS = {R.id.bhajan_row_badha_hajan, R.id.bhajan_row_mirabai, R.id.bhajan_row_narasih,
            R.id.bhajan_row_panbai};

    /** Taps a list row and returns the reading screen that it started. */
    static Activity row(Activity list, int position) throws Exception {
        ((ListView) list.findViewById(R.id.bhajan_listview_list)).performItemClick(null, position, 0);
        return next(list);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Robolectric reports mobile connected by default; offline sets mobile and Wi-Fi disconnected. */
    @SuppressWarnings("deprecation")
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }
}
