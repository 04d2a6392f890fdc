/*
 * Opens Astroloji against the Site server and checks that all twelve rows get their text and a
 * decoded picture. The test waits on the twelfth text view because onPostExecute fills every row
 * in one main-thread call, so once that view is set the others are too.
 */
package evrorel.zaytung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AstrolojiTest extends SiteTest {

	@Test
	public void showsTheTwelveSignsWithTheirPictures() throws Exception {
		Astroloji astro = Robolectric.setupActivity(Astroloji.class);
		TextView last = astro.findViewById(R.id.text12);
		waitFor(() -> last.getText().length() > 0);

		String[] signs = { "Koç", "Boğa", "İkizler", "Yengeç", "Aslan", "Başak", "Terazi", "Akrep", "Yay", "Oğlak", "Kova", "Balık" };
		for (int i = 0; i < 12; i++) {
			// The ids are looked up by resource name, text1 to text12 and image1 to image12,
			// because the activity's id arrays are private.
			int text = astro.getResources().getIdentifier("text" + (i + 1), "id", astro.getPackageName());
			int image = astro.getResources().getIdentifier("image" + (i + 1), "id", astro.getPackageName());
			assertEquals(signs[i] + ": bugün şanslı gününüzdesiniz.", ((TextView) astro.findViewById(text)).getText().toString());
			// A non-null bitmap shows that the picture Site served was decoded.
			assertNotNull(((BitmapDrawable) ((ImageView) astro.findViewById(image)).getDrawable()).getBitmap());
		}
	}
}
