/*
 * Checks Home's menu list and what each row starts, and what happens with no network. JUnit makes
 * a new instance for every test, so each test gets its own Home from the field initialisers.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final Home home = Robolectric.setupActivity(Home.class);
	private final ListView list = home.getListView();

	/**
	 * Returns the intent that the click started, or null if it started none.
	 */
	private Intent click(int position) {
		shadowOf(list).performItemClick(position);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void showsSevenRowsUnderTheHeaderAndOpensTheirScreens() {
		String[] rows = { "Spor", "Astroloji", "Dergi", "Haberler", "Son Dakika", "Fotohaber", "İstatistik" };
		// The header takes position 0, so the seven rows sit at positions 1 to 7: click(1) is Spor
		// and click(7) is İstatistik.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(rows.length + 1, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], ((TextView) list.getAdapter().getView(i + 1, null, list)).getText().toString());
		}

		Intent spor = click(1);
		assertEquals(Haber.class.getName(), spor.getComponent().getClassName());
		assertEquals("spor", spor.getStringExtra("type"));
		assertEquals(Astroloji.class.getName(), click(2).getComponent().getClassName());
		assertEquals("istatistik", click(7).getStringExtra("type"));
	}

	@Test
	public void withNoNetworkShowsAToastAndOpensNothing() {
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network stands for no connection. The click then starts nothing and shows
		// the toast.
		shadowOf(cm).setActiveNetworkInfo(null);

		assertNull(click(1));
		assertEquals("Internete baglandıktan sonra yeniden deneyiniz.", ShadowToast.getTextOfLatestToast());
	}
}
