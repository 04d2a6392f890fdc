/*
 * Drives DergiDetay with intents built by open and checks what its WebView loads, the title shown
 * while loading, the toast on a load error and the share links for each type. The WebView's
 * clients are called directly through Robolectric's shadow.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DergiDetayTest extends SiteTest {

	private DergiDetay open(String url, String type) {
		Intent intent = new Intent().putExtra("url", url).putExtra("name", "Günün fotoğrafı")
				.putExtra("id", "301").putExtra("type", type);
		// setup() runs create, start and resume, so the address is already loaded when open
		// returns.
		return Robolectric.buildActivity(DergiDetay.class, intent).setup().get();
	}

	@Test
	public void showsTheAddressWithItsLoadingTitle() {
		DergiDetay detay = open("http://m.zaytung.com/images/301.png", "fotohaber");
		WebView web = detay.findViewById(R.id.webview);
		assertEquals("http://m.zaytung.com/images/301.png", shadowOf(web).getLastLoadedUrl());

		// Below 100 the title reads Yükleniyor...; at 100 it goes back to the name extra.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals("Yükleniyor...", detay.getTitle().toString());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals("Günün fotoğrafı", detay.getTitle().toString());

		// The error description is appended to the fixed message, so the toast ends in bağlantı
		// yok.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "bağlantı yok", "http://m.zaytung.com/images/301.png");
		assertEquals("Hata ile karşılaşıldı; lütfen daha sonra tekrar deneyiniz...bağlantı yok", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesByType() {
		// fotohaber and istatistik share the site's own detail page for the id extra, each with
		// its own page and parameter name. dergi shares the picture address itself,
		// percent-encoded, with : as %3A and / as %2F.
		detayLinks("fotohaber", "http://zaytung.com/fotohaberdetay.asp?newsid=301");
		detayLinks("istatistik", "http://zaytung.com/istatistikdetay.asp?statid=301");
		detayLinks("dergi", "http%3A%2F%2Fm.zaytung.com%2Fimages%2F301.png");
	}

	private void detayLinks(String type, String shared) {
		open("http://m.zaytung.com/images/301.png", type).findViewById(R.id.paylasButton).performClick();
		// Both links carry the name extra encoded as UTF-8 with spaces as %20, so ü becomes
		// %C3%BC. Facebook gets it as t and Twitter as text.
		assertEquals(Arrays.asList("http://m.facebook.com/sharer.php?u=" + shared + "&t=G%C3%BCn%C3%BCn%20foto%C4%9Fraf%C4%B1",
				"https://twitter.com/intent/tweet?related=zaytung&url=" + shared + "&text=G%C3%BCn%C3%BCn%20foto%C4%9Fraf%C4%B1"), shareLinks());
	}

	@Test
	public void loadsNoAddressThatIsNotTheWeb() {
		// A file: address is not loaded, so getLastLoadedUrl stays null.
		DergiDetay detay = open("file:///etc/passwd", "dergi");
		assertNull(shadowOf((WebView) detay.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
