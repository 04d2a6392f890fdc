/*
 * Checks that Dergi lists the pictures from Site's gallery page and opens DergiDetay for the row
 * that was clicked.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DergiTest extends SiteTest {

	@Test
	public void listsTheMagazinesByTheirPictureNames() throws Exception {
		Dergi dergi = Robolectric.setupActivity(Dergi.class);
		ListView list = dergi.findViewById(R.id.listview);
		waitFor(() -> !rows(list).isEmpty());
		// The gallery page holds only img tags, so the row names come from the picture file names
		// with underscores shown as spaces: Yaz_Sayısı.jpg appears as Yaz Sayısı.
		assertEquals(Arrays.asList("Sayı 12", "Yaz Sayısı"), rows(list));

		click(list, "Yaz Sayısı");
		Intent detail = shadowOf(dergi).getNextStartedActivity();
		assertEquals(DergiDetay.class.getName(), detail.getComponent().getClassName());
		assertEquals("Yaz Sayısı", detail.getStringExtra("name"));
		// The started intent carries the full picture address and type dergi, the case in which
		// DergiDetay shares that address itself.
		assertEquals("http://m.zaytung.com/images/Yaz_Sayısı.jpg", detail.getStringExtra("url"));
		assertEquals("dergi", detail.getStringExtra("type"));
	}
}
