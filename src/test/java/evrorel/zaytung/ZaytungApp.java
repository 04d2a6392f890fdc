/*
 * Starts the Site server, opens Home under Robolectric and prints its title and menu rows, so the
 * start screen can be run from the test runner.
 */
package evrorel.zaytung;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evrorel.zaytung.site.Site;

/**
 * The start: the site stand-in with its sample data, then Home under Robolectric, printing its
 * rows. Run with: mvn -q test -Dtest=ZaytungApp
 */
@RunWith(RobolectricTestRunner.class)
public class ZaytungApp {

	@Test
	public void start() throws Exception {
		// The server is stopped in finally, so its port is freed even when Home fails.
		Site site = Site.start(Site.SAMPLE);
		try {
			Home home = Robolectric.setupActivity(Home.class);
			ListView list = home.getListView();
			System.out.println(home.getTitle());
			// The loop starts after the header views, so only the menu rows are printed.
			for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
				TextView row = (TextView) list.getAdapter().getView(i, null, list);
				System.out.println("  " + row.getText());
			}
		} finally {
			site.stop();
		}
	}
}
