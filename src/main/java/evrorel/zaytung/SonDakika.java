package evrorel.zaytung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.htmlcleaner.TagNode;

import evrorel.zaytung.adapter.SonDakikaAdapter;
import evrorel.zaytung.helper.HtmlHelper;

/**
 * Shows one page of news headlines. Each page is fetched and parsed in the background, and the
 * list ends with rows that move to the previous or next page.
 */
public class SonDakika extends Activity {
	private AdView adView;
	/**
	 * Starts at 1. The "Önceki Sayfa" row is added only when this is not 1. It changes only in the
	 * click handler, right before parsePage.
	 */
	private int pageNumber = 1; // this is used update page number to load
								// articles on previous or next page
	private ProgressDialog pd;
	private ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haber);

		lv = (ListView) findViewById(R.id.listview);
		// This block of code paints the listview to the gray_light colour when
		// it is being dragged so that an old listview is not seen
		int color = getResources().getColor(R.color.gray_light);
		lv.setCacheColorHint(color);
		lv.setBackgroundColor(color);
		parsePage(pageNumber);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	@Override
	public void onDestroy() {
		// The ad view is released before the activity itself is torn down.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * This method creates a parse object and passes the url to be parsed so
	 * that article list could be returned
	 */
	private void parsePage(int page) {
		// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
		// dismisses it. This works because doInBackground catches every exception and always
		// returns a list.
		pd = ProgressDialog
				.show(SonDakika.this, "Zaytung", "Yükleniyor....", true, false);

		// start parsing the page so that news list could be created
		new parseSite()
				.execute("http://m.zaytung.com/ListNews.aspx?category=sondakika&page="
						+ page);
	}

	// parseSite is an inner class which extends AsyncTask to parse the web page
	// in the background so that UI does not freeze and will be responsive to
	// user input
	// AsyncTask is given an URL , it parses this url in the background and
	// returns a list of Pair objects where first field indicates the news
	// headline and second field indicates the newsid of the news
	// onPostExecute updates the ui accordingly and adds the returned list to
	// the adapter
	private class parseSite extends
			AsyncTask<String, Void, List<Pair<String, String>>> {
		@Override
		protected List<Pair<String, String>> doInBackground(String... arg) {
			List<Pair<String, String>> newsList = new ArrayList<Pair<String, String>>();

			try {

				HtmlHelper helper = new HtmlHelper(new URL(arg[0]));
				List<TagNode> linkList = helper.getTags("h4");

				// Traverse the list with an iterator
				Iterator<TagNode> linksIt = linkList.iterator();
				while (linksIt.hasNext()) {
					// Expects each h4 to have a link element with an href as its first child.
					// Anything else throws, which ends the loop.
					TagNode link = (TagNode) linksIt.next().getChildren()
							.get(0);
					String sondakika = link.getText().toString();
					String url = link.getAttributeByName("href");
					// The id is everything after the first '=', e.g. "Detay.aspx?newsid=123" gives
					// "123". If there is no '=', indexOf returns -1 and the whole href is kept.
					String sondakikaid = url.substring(url.indexOf("=") + 1);
					newsList.add(new Pair<String, String>(sondakika,
							sondakikaid));
				}

			} catch (Exception e2) {
				// The list still holds any rows added before the failure, and the navigation
				// rows follow them.
				e2.printStackTrace();
			}

			// The navigation rows come after the headlines. Their second field is the target
			// page as text, e.g. on page 3: "2" and "4". Clicks use pageNumber itself, not
			// this field.
			if (pageNumber != 1)
				newsList.add(new Pair<String, String>("Önceki Sayfa", ""
						+ (pageNumber - 1)));

			newsList.add(new Pair<String, String>("Sonraki Sayfa", ""
					+ (pageNumber + 1)));
			return newsList;
		}

		@Override
		protected void onPostExecute(final List<Pair<String, String>> output) {

			// Since we finished parsing the page, we dismiss progress dialog
			pd.dismiss();

			// We add articles list to our adapter
			SonDakikaAdapter sa = new SonDakikaAdapter(SonDakika.this, output);
			lv.setAdapter(sa);

			// The listener is set again after each load and reads items from the adapter currently
			// set.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {

					// Navigation rows are told apart from headlines by their title text alone.
					Pair<String, String> item = (Pair<String, String>) lv
							.getAdapter().getItem(position);

					// If user presses on sonraki sayfa button in listview
					if (item.first.equals("Sonraki Sayfa")) {
						// pageNumber must change before the task starts, because doInBackground
						// reads it to build the navigation rows.
						pageNumber++;
						parsePage(pageNumber);
					} else if (item.first.equals("Önceki Sayfa")) { // If user
																	// presses
																	// on önceki
																	// sayfa
																	// button
																	// in
																	// listview
						pageNumber--;
						parsePage(pageNumber);
					} else { // If user presses on a news in listview, we popup
								// an alert dialog to facebook or twitter share
								// this news

						final String fburl = "http://m.facebook.com/sharer.php?u=http://www.zaytung.com/sondakikadetay.asp?newsid="
								+ item.second + "&t=" + Uri.encode(item.first);
						final String twurl = "https://twitter.com/intent/tweet?related=zaytung&text=" + Uri.encode(item.first);

						AlertDialog.Builder builder = new AlertDialog.Builder(
								SonDakika.this);
						builder.setMessage("Paylaş:   " + item.first)
								.setCancelable(true)
								.setPositiveButton("Facebook",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												Intent i = new Intent(
														Intent.ACTION_VIEW, Uri
																.parse(fburl));
												startActivity(i);
											}
										})
								.setNegativeButton("Twitter",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												Intent i = new Intent(
														Intent.ACTION_VIEW, Uri
																.parse(twurl));
												startActivity(i);
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}

				}
			});
		}
	}
}
