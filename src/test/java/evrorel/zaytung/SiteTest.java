package evrorel.zaytung;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;

import evrorel.zaytung.site.Site;

/** Runs each test against the site stand-in with its sample data. */
public abstract class SiteTest {

	private Site site;

	@Before
	public void startSite() throws Exception {
		site = Site.start(Site.SAMPLE);
	}

	@After
	public void stopSite() {
		site.stop();
	}

	/** The screens load on a real thread and post their result to the main looper. */
	static void waitFor(BooleanSupplier shown) throws InterruptedException {
		for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("the screen did not show its result", shown.getAsBoolean());
	}

	/** The texts that the list's rows show. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	/** Clicks the row that shows this text. */
	static void click(ListView list, String row) {
		shadowOf(list).performItemClick(rows(list).indexOf(row));
	}

	/** Clicks the open share dialog's Facebook and Twitter buttons: the links that they open. */
	static List<String> shareLinks() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		List<String> links = new ArrayList<String>();
		for (int button : Arrays.asList(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertTrue(Intent.ACTION_VIEW.equals(view.getAction()));
			links.add(view.getDataString());
		}
		return links;
	}
}
