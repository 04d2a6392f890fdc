/*
 * Fetches the horoscope page off the main thread and fills twelve fixed image and text views with
 * what it finds. onCreate shows a progress dialog and starts parseSite, whose background step
 * reads the page through HtmlHelper and downloads each picture. onPostExecute then runs on the
 * main thread, dismisses the dialog and writes the results into the views by index. The i-th
 * picture on the page is paired with the i-th td of class text, so both must come in the same
 * order and no other img may come before them.
 */
package evrorel.zaytung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.TagNode;

import evrorel.zaytung.helper.HtmlHelper;

/**
 * Shows the twelve signs of the horoscope page, each with its picture and text.
 */
public class Astroloji extends Activity {

	/**
	 * Index i holds the views of the i-th sign. The length, 12, also caps how many signs are read,
	 * so IMAGES[i] and TEXTS[i] stay in range in onPostExecute.
	 */
	private static final int[] IMAGES = { R.id.image1, R.id.image2, R.id.image3, R.id.image4,
			R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10,
			R.id.image11, R.id.image12 };
	private static final int[] TEXTS = { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
			R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10,
			R.id.text11, R.id.text12 };

	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.astro);

		// The dialog is indeterminate and can't be cancelled, so it stays up until onPostExecute
		// dismisses it.
		pd = ProgressDialog.show(this, "Zaytung", "Yükleniyor....", true, false);
		new parseSite().execute(new String[]{"http://m.zaytung.com/astroloji.aspx"});
	}

	/**
	 * Returns (picture, text) of each sign in page order. Signs read before a failure are kept.
	 */
	private class parseSite extends AsyncTask<String, Void, List<Pair<Bitmap, String>>> {

		@Override
		protected List<Pair<Bitmap, String>> doInBackground(String... params) {
			List<Pair<Bitmap, String>> signs = new ArrayList<Pair<Bitmap, String>>();
			try {
				HtmlHelper hh = new HtmlHelper(new URL(params[0]));
				List<TagNode> imgTags = hh.getTags("img");
				List<TagNode> textTags = hh.getTagsByAttrValue("td", "class", "text");

				// Only as many signs are read as all three lists allow: 14 images and 12 text
				// cells give 12, while 12 images and 10 text cells give 10.
				int len = Math.min(IMAGES.length, Math.min(imgTags.size(), textTags.size()));
				for (int i = 0; i < len; i++) {
					// The src must be an absolute URL. A relative one, or a failed download,
					// throws and ends the loop, and the signs read so far are kept.
					try (InputStream in = new URL(imgTags.get(i).getAttributeByName("src")).openStream()) {
						// A picture that can't be decoded gives a null bitmap, which leaves that
						// image view empty.
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						signs.add(new Pair<Bitmap, String>(bitmap, textTags.get(i).getText().toString()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return signs;
		}

		@Override
		protected void onPostExecute(List<Pair<Bitmap, String>> output) {
			pd.dismiss();
			// The loop runs at most 12 times, so a short list leaves the later views as the layout
			// made them.
			for (int i = 0; i < output.size(); i++) {
				((ImageView) findViewById(IMAGES[i])).setImageBitmap(output.get(i).first);
				((TextView) findViewById(TEXTS[i])).setText(output.get(i).second);
			}
		}
	}
}
