package evrorel.zaytung;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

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
}
