/*
 * Loads one article's detail page by the id it was started with. On a worker thread it pulls the
 * title, image address and body text into fields. Unless imgdirect was set, it also downloads the
 * image there. After that it either fills its own views and reveals the share button, or, for
 * direct-image requests, starts DergiDetay with the image address and finishes itself. paylas
 * builds Facebook and Twitter share links to the article from id and title.
 */
package evrorel.zaytung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.TagNode;

import evrorel.zaytung.helper.HtmlHelper;

public class HaberDetay extends Activity {

	private ProgressDialog pd;
	private AdView adView;
	private ImageView image;
	private TextView titleText;
	private TextView text;
	/**
	 * ttl, url and txt are written by the task in the background and read only in its
	 * onPostExecute. If a step fails, they keep their earlier values, which are null on first
	 * load.
	 */
	private String url;
	private String txt;
	private String ttl;
	private Button paylasButton;
	
	/**
	 * When set from the imgdirect extra, this screen only forwards the image address and never
	 * shows its own layout.
	 */
	private boolean directImg = false;
	private String type = "haber";
	/**
	 * Both defaults are replaced in onCreate by the id and title extras, or by null if an extra is
	 * missing.
	 */
	String id = "www.zaytung.com";
	String title = "Zaytung - Spor";
	String fburl;
	String twurl;
	
	@Override
	protected void onCreate(Bundle icicle) {
	     super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_PROGRESS);
         getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
	     
		 setContentView(R.layout.haber_detay);
		 
		 id = this.getIntent().getStringExtra("id");
		 title = this.getIntent().getStringExtra("title");
		 type = this.getIntent().getStringExtra("type");
		 directImg = this.getIntent().getBooleanExtra("imgdirect", false);
		 
	     
	     image = (ImageView)findViewById(R.id.image);
	     titleText = (TextView)findViewById(R.id.title);
	     text = (TextView)findViewById(R.id.text);
	     paylasButton = (Button)findViewById(R.id.paylasButton);

	     
		// Must follow the extras being read, because parsePage builds its request from id.
		parsePage();
	     

		//AdView will do the requesting, loading , and display of ad for its sub views
	    adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	}
	
	//To prevent memory leaks call AdViews destroy () method
		@Override
		public void onDestroy() {
			adView.destroy();
			super.onDestroy();
		}
	
	private void parsePage(){
    	pd = ProgressDialog.show(this, "Zaytung", "Yükleniyor....", true,false);
    	
    	final String targetURL = "http://m.zaytung.com/details.aspx?newsid=";
    	// String concatenation turns a null id into the text "null" in the request URL.
    	new parseSite().execute(new String[]{targetURL+id});
    }
	
	public void paylas(View v) {  
		// The id goes into the link unencoded while the title is encoded; the fields are read when
		// a button is clicked.
		fburl = "http://m.facebook.com/sharer.php?u=http://zaytung.com/haberdetay.asp?newsid=" + this.id+ "&t=" + Uri.encode(this.title);
		twurl = "https://twitter.com/intent/tweet?related=zaytung&url=http://zaytung.com/haberdetay.asp?newsid="+ this.id+"&text=" + Uri.encode(this.title);
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 	builder.setMessage("Paylaş:" + this.title)
	       .setCancelable(true)
	       .setPositiveButton("Facebook", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
		 
	        	   Intent browserIntent = new Intent(Intent.ACTION_VIEW,
	        	    	Uri.parse(fburl));
	        	    	 startActivity(browserIntent);
	        	
	           }
	       })
	       .setNegativeButton("Twitter", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twurl));
	        	 startActivity(browserIntent);
	           }
	       });
	       
	       AlertDialog alert = builder.create();
	       alert.show();

     	}
	
	/**
	 * Fills ttl, url, txt and the picture as side effects. The returned list is always empty and
	 * only marks completion.
	 */
	private class parseSite extends AsyncTask<String,Void,List<Pair<String,String>>>{
		 
		/**
		 * Set only by the image download and shown in onPostExecute. It stays null when the
		 * download is skipped or fails, and BitmapFactory also returns null for data it cannot
		 * decode.
		 */
		private Bitmap bitmap;
		
        @Override
        protected List<Pair<String,String>> doInBackground(String...params) {
 
        	List<Pair<String,String>> newsList = new ArrayList<Pair<String,String>>();
 
            try{
              HtmlHelper hh = new HtmlHelper(new URL(params[0]));
          	  List<TagNode> tags = hh.getTags("h3");
          	  
          	  // get(0) throws on an empty list. Because the steps run in order, a page without an
          	  // h3 also leaves url and txt unset.
          	  ttl = tags.get(0).getText().toString();
          	  
          	tags = hh.getTagsByAttrValue("img", "width", "200");
          	  
          	  // The first img with width "200" is treated as the article picture. Its src is later
          	  // downloaded, or forwarded when directImg is set.
          	  url = tags.get(0).getAttributeByName("src");
          	  
          	tags = hh.getTagsByAttrValue("td", "class", "text");
         	
          	  // Only the first cell with class "text" is used as the body.
          	  txt = tags.get(0).getText().toString();
          	
           	
          }
          catch (Exception e){
              e.printStackTrace();
          }
            // The picture is fetched here too, as the UI thread may not use the network.
            if (directImg == false){
             // Starts as null so the finally block closes the stream only if one was actually
             // opened.
             InputStream in = null;
              try {

                   in = (InputStream) new URL(url).getContent();
                   bitmap = BitmapFactory.decodeStream(in);
              } catch (MalformedURLException e) {
                   e.printStackTrace();
              } catch (IOException e) {
                   e.printStackTrace();
              } finally {
                   // An error while closing is ignored, and the bitmap already decoded is kept.
                   try { if (in != null) in.close(); } catch (IOException e) {}
              }
            }
            return newsList;
        }
 
        @Override
        protected void onPostExecute(List<Pair<String,String>> output){
            pd.dismiss();
            
            // Forwarding passes the parsed image address as url. finish removes this screen, so
            // Back returns to the list.
            if (directImg == true){
            	Intent i = new Intent(HaberDetay.this,DergiDetay.class);
    			i.putExtra("name", title);
    			i.putExtra("url", url);
    			i.putExtra("id", id);
    			i.putExtra("type", type);
    			startActivity(i); 
    			finish();
            }
            else{
            	titleText.setText(ttl);
            	image.setImageBitmap(bitmap);
        	
            
        	text.setText(txt);
        	// The share button is revealed only after the content has been filled in.
        	paylasButton.setVisibility(Button.VISIBLE);
            }
        }
 
	 }

}
