// Stand-in for appcompat-v7's android.support.v7.app.ActionBarActivity: the AAR is not served on Maven
// Central. Only what the app calls: it is a FragmentActivity (support-v4 r7, served) plus
// setSupportActionBar(Toolbar). Themes are framework NoActionBar ones (no appcompat resources).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends FragmentActivity {

	/** Makes the toolbar this activity's action bar (the framework's own toolbar support). */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
