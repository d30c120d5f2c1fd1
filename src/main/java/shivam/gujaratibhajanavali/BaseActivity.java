/*
 * Makes every activity in the app a plain platform Activity that can hand back itself as its
 * activity.
 */
package shivam.gujaratibhajanavali;

import android.app.Activity;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public Activity getActivity() {
		return this;
	}

}
