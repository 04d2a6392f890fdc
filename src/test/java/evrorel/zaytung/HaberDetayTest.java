/*
 * Opens HaberDetay for a known news id, a photo news item and an unknown id, and checks what the
 * screen shows, shares and starts. Each load runs on a background thread, so the tests wait for
 * the share button to appear, or for the screen to finish, before asserting.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaberDetayTest extends SiteTest {

	private HaberDetay open(String id, String title, String type, boolean imgdirect) {
		Intent intent = new Intent().putExtra("id", id).putExtra("title", title).putExtra("type", type);
		// imgdirect is left out rather than set to false, as Haber does for plain news.
		if (imgdirect) {
			intent.putExtra("imgdirect", true);
		}
		return Robolectric.buildActivity(HaberDetay.class, intent).setup().get();
	}

	@Test
	public void showsTheNewsAndSharesIt() throws Exception {
		HaberDetay detay = open("102", "Hakem kendini oyundan attı", "spor", false);
		View share = detay.findViewById(R.id.paylasButton);
		// The share button becomes visible only once the news is loaded, so it marks the end of
		// the background work.
		waitFor(() -> share.getVisibility() == View.VISIBLE);
		assertEquals("Hakem kendini oyundan attı", ((TextView) detay.findViewById(R.id.title)).getText().toString());
		assertEquals("Maçın 80. dakikasında kırmızı kart kendine çıktı.", ((TextView) detay.findViewById(R.id.text)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) detay.findViewById(R.id.image)).getDrawable()).getBitmap());

		share.performClick();
		// Unlike the dergi case in DergiDetay, the news address goes into both links unencoded,
		// and only the title is percent-encoded.
		assertEquals(Arrays.asList(
				"http://m.facebook.com/sharer.php?u=http://zaytung.com/haberdetay.asp?newsid=102&t=Hakem%20kendini%20oyundan%20att%C4%B1",
				"https://twitter.com/intent/tweet?related=zaytung&url=http://zaytung.com/haberdetay.asp?newsid=102&text=Hakem%20kendini%20oyundan%20att%C4%B1"),
				shareLinks());
	}

	@Test
	public void photoNewsForwardsItsPictureToTheViewer() throws Exception {
		HaberDetay detay = open("301", "Günün fotoğrafı", "fotohaber", true);
		// With imgdirect the screen shows nothing itself. It starts DergiDetay with the picture
		// from the detail page and then finishes.
		waitFor(detay::isFinishing);
		Intent viewer = shadowOf(detay).getNextStartedActivity();
		assertEquals(DergiDetay.class.getName(), viewer.getComponent().getClassName());
		// Site's detail page gives each item the picture images/<id>.png on the requested host,
		// which is why this address is expected.
		assertEquals("http://m.zaytung.com/images/301.png", viewer.getStringExtra("url"));
		assertEquals("Günün fotoğrafı", viewer.getStringExtra("name"));
		assertEquals("301", viewer.getStringExtra("id"));
		assertEquals("fotohaber", viewer.getStringExtra("type"));
	}

	@Test
	public void anUnknownNewsShowsNoBody() throws Exception {
		// Site answers 404 for an id that is not in its data. The screen still finishes loading,
		// with an empty text, and stays open.
		HaberDetay detay = open("999", "Yok", "haber", false);
		View share = detay.findViewById(R.id.paylasButton);
		waitFor(() -> share.getVisibility() == View.VISIBLE);
		assertEquals("", ((TextView) detay.findViewById(R.id.text)).getText().toString());
		assertFalse(detay.isFinishing());
	}
}
