/*
 * Opens Haber for a category and checks its paging, the detail intents its rows start, and a page
 * past the last one. The paging rows sit at the end of the list, and each click reloads in the
 * background, so every step waits for a row that only the new page shows.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaberTest extends SiteTest {

	private Haber open(String type) throws Exception {
		Haber haber = Robolectric.buildActivity(Haber.class, new Intent().putExtra("type", type)).setup().get();
		ListView list = haber.findViewById(R.id.listview);
		// The Sonraki Sayfa row is added after every load, so its presence marks a finished page.
		waitFor(() -> rows(list).contains("Sonraki Sayfa"));
		return haber;
	}

	@Test
	public void pagesThroughTheHeadlinesOfItsCategory() throws Exception {
		Haber haber = open("spor");
		ListView list = haber.findViewById(R.id.listview);
		// Site serves five headlines per page, so the first page shows five plus the paging row.
		assertEquals(Arrays.asList("Derbi yine berabere bitti", "Hakem kendini oyundan attı",
				"Teknik direktör istifa etmedi", "Kaleci topu tuttu", "Stat boş kaldı", "Sonraki Sayfa"), rows(list));

		click(list, "Sonraki Sayfa");
		waitFor(() -> rows(list).contains("Önceki Sayfa"));
		// Site escapes & as &amp;, and HtmlHelper turns entities back into characters, so the
		// title shows a plain &. From page two on, the list ends with both paging rows.
		assertEquals(Arrays.asList("Transfer dönemi uzatıldı", "Forvet gol attı & sevindi",
				"Önceki Sayfa", "Sonraki Sayfa"), rows(list));

		click(list, "Önceki Sayfa");
		waitFor(() -> rows(list).contains("Derbi yine berabere bitti"));
		// Page one has no Önceki Sayfa row.
		assertFalse(rows(list).contains("Önceki Sayfa"));

		click(list, "Kaleci topu tuttu");
		Intent detail = shadowOf(haber).getNextStartedActivity();
		assertEquals(HaberDetay.class.getName(), detail.getComponent().getClassName());
		// The id comes from the headline's details.aspx?newsid link.
		assertEquals("104", detail.getStringExtra("id"));
		assertEquals("Kaleci topu tuttu", detail.getStringExtra("title"));
		assertEquals("spor", detail.getStringExtra("type"));
		assertFalse(detail.hasExtra("imgdirect"));
	}

	@Test
	public void photoNewsAndStatisticsOpenTheirPictureDirectly() throws Exception {
		// These types send imgdirect true, so HaberDetay forwards straight to the picture.
		for (String type : Arrays.asList("fotohaber", "istatistik")) {
			Haber haber = open(type);
			ListView list = haber.findViewById(R.id.listview);
			// Position 0 is the first headline, since this list has no header row.
			shadowOf(list).performItemClick(0);
			Intent detail = shadowOf(haber).getNextStartedActivity();
			assertEquals(type, detail.getStringExtra("type"));
			assertTrue(detail.getBooleanExtra("imgdirect", false));
		}
	}

	@Test
	public void aPagePastTheLastShowsOnlyThePagingRows() throws Exception {
		ListView list = open("haber").findViewById(R.id.listview);
		click(list, "Sonraki Sayfa");
		waitFor(() -> rows(list).contains("Önceki Sayfa"));
		// For a page past the end, Site's loop runs zero times and returns no headlines, yet the
		// list still offers both paging rows.
		assertEquals(Arrays.asList("Önceki Sayfa", "Sonraki Sayfa"), rows(list));
	}
}
