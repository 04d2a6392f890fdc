/*
 * Base class for screen tests that use the Site server. @Before starts the server and wraps the
 * JVM's default ProxySelector. @After restores the selector, stops the server and fails the test
 * if any URL was fetched on the test's own thread. Subclasses call waitFor to let a screen's
 * background load finish, then use rows, click and shareLinks to read and drive its list and share
 * dialog.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;

import evrorel.zaytung.site.Site;

/**
 * Runs each test against the site stand-in with its sample data, and checks that no address was
 * fetched on the main thread, which the platform forbids.
 */
public abstract class SiteTest {

	private Site site;
	/**
	 * Captured when the instance is built, before startSite replaces it, so stopSite can put the
	 * same selector back.
	 */
	private final ProxySelector proxies = ProxySelector.getDefault();
	/**
	 * Filled by the wrapper, and it must be empty when the test ends.
	 */
	private final List<URI> fetchedOnMain = new ArrayList<URI>();

	@Before
	public void startSite() throws Exception {
		site = Site.start(Site.SAMPLE);
		final Thread main = Thread.currentThread();
		// URL connections ask the default selector for a proxy, so the wrapper sees each fetch. It
		// passes the choice to the earlier selector, which follows the proxy properties that
		// Site.start set.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				// Under Robolectric the test thread also runs the main looper, so a match means
				// the fetch happened on the main thread.
				if (Thread.currentThread() == main) {
					fetchedOnMain.add(uri);
				}
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
	}

	@After
	public void stopSite() {
		// The selector is restored and the server stopped before the assertion, so a failing check
		// does not leave either in place for the next test.
		ProxySelector.setDefault(proxies);
		site.stop();
		// Comparing with an empty list makes a failure print the URIs that were fetched.
		assertEquals(new ArrayList<URI>(), fetchedOnMain);
	}

	/** The screens load on a real thread and post their result to the main looper. */
	static void waitFor(BooleanSupplier shown) throws InterruptedException {
		// Up to 200 rounds of 25 ms, about 5 seconds in all. Each round runs the tasks posted to
		// the main looper, such as onPostExecute. A condition that is already true returns at
		// once.
		for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("the screen did not show its result", shown.getAsBoolean());
	}

	/** The texts that the list's rows show. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Before the screen sets an adapter this gives an empty list. Each row is built anew by
		// getView and must be a TextView.
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	/** Clicks the row that shows this text. */
	static void click(ListView list, String row) {
		// Clicks the first row that shows that text.
		shadowOf(list).performItemClick(rows(list).indexOf(row));
	}

	/** Clicks the open share dialog's Facebook and Twitter buttons: the links that they open. */
	static List<String> shareLinks() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		List<String> links = new ArrayList<String>();
		// The positive button is taken as Facebook and the negative as Twitter, matching the order
		// of the expected lists.
		for (int button : Arrays.asList(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
			dialog.getButton(button).performClick();
			// Runs the work the click posted, so its activity is started before the next intent is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertTrue(Intent.ACTION_VIEW.equals(view.getAction()));
			links.add(view.getDataString());
		}
		return links;
	}
}
