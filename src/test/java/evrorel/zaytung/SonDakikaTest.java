/*
 * Checks SonDakika's paged list of breaking news, and that clicking a headline opens its share
 * links directly, with no detail screen.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SonDakikaTest extends SiteTest {

	@Test
	public void pagesThroughBreakingNewsAndSharesAHeadline() throws Exception {
		ListView list = Robolectric.setupActivity(SonDakika.class).findViewById(R.id.listview);
		waitFor(() -> rows(list).contains("Sonraki Sayfa"));
		// Five headlines plus Sonraki Sayfa.
		assertEquals(6, rows(list).size());

		click(list, "Sonraki Sayfa");
		waitFor(() -> rows(list).contains("Önceki Sayfa"));
		// The second page has one headline, followed by both paging rows.
		assertEquals(Arrays.asList("Son dakika: sabah oldu", "Önceki Sayfa", "Sonraki Sayfa"), rows(list));

		click(list, "Son dakika: sabah oldu");
		// Unlike the other screens, the Twitter link carries only the title text and no url
		// parameter.
		assertEquals(Arrays.asList(
				"http://m.facebook.com/sharer.php?u=http://www.zaytung.com/sondakikadetay.asp?newsid=506&t=Son%20dakika%3A%20sabah%20oldu",
				"https://twitter.com/intent/tweet?related=zaytung&text=Son%20dakika%3A%20sabah%20oldu"), shareLinks());
	}
}
