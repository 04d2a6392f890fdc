/*
 * Shows one web page or image in a WebView, taking url, name, id and type from the starting
 * intent. Dergi starts it directly, and HaberDetay forwards to it when it gets an imgdirect
 * request. Load progress drives the window's title-bar progress, and the title switches back to
 * name when loading completes. paylas builds Facebook and Twitter share links into fields and
 * offers them in a dialog whose buttons open the stored link in a browser.
 */
package evrorel.zaytung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class DergiDetay extends Activity {
	private AdView adView;
	
	/**
	 * These defaults are replaced in onCreate. getStringExtra returns null for a missing extra,
	 * so, for example, id becomes null when Dergi starts this screen without sending one.
	 */
	String url = "www.zaytung.com";
	String name = "Zaytung - Dergi";
	String id = "";
	String type = "";
	/**
	 * fburl and twurl are set by paylas just before the dialog is shown, and the button listeners
	 * read them later, at click time.
	 */
	String fburl;
	String twurl;
	
	protected void onCreate(Bundle icicle) {
	     super.onCreate(icicle);
		
		 // Window features must be requested before setContentView, otherwise the call throws.
		 requestWindowFeature(Window.FEATURE_PROGRESS);
         getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		 setContentView(R.layout.dergi_detay);
		 
		// The dialog is dismissed at the end of onCreate, so it only covers setup; page loading is
		// shown by the title-bar progress instead.
		final ProgressDialog dialog =   ProgressDialog.show(DergiDetay.this, "Zaytung", "Yükleniyor...",true, false); 
		
	     
	     url = getIntent().getStringExtra("url");
	     name = getIntent().getStringExtra("name");
	     
	     id = getIntent().getStringExtra("id");
	     type = getIntent().getStringExtra("type");
	     
	     WebView webview = (WebView) findViewById(R.id.webview);
	     webview.getSettings().setLoadWithOverviewMode(true);
	     webview.getSettings().setUseWideViewPort(true);
	     webview.setBackgroundColor(getResources().getColor(R.color.gray_light));
	     webview.getSettings().setBuiltInZoomControls(true);
	     
	     webview.getSettings().setJavaScriptEnabled(true);
	     // JavaScript is on for the loaded page, while local file access and long presses on the
	     // view are turned off.
	     webview.getSettings().setAllowFileAccess(false);
	     webview.setLongClickable(false);
	     
	     // Only http or https addresses are loaded; a null or any other address leaves the view
	     // empty.
	     if (isWebUrl(this.url)) {
	    	 webview.loadUrl(this.url);
	     }
	   
	     webview.setWebChromeClient(new WebChromeClient() {
	       public void onProgressChanged(WebView view, int progress) {
	         //Make the bar disappear after URL is loaded, and changes string to Loading...
	         DergiDetay.this.setTitle("Yükleniyor...");
	         // WebView reports 0 to 100, but window progress runs from 0 to 10000, so the value is
	         // scaled; 45 becomes 4500.
	         DergiDetay.this.setProgress(progress * 100);
	         // Each callback first sets the loading title, and only the final callback at 100 puts
	         // the item name back.
	         if(progress == 100)
	           DergiDetay.this.setTitle(name);
	         	
	         	
	       }
	     });
	     
	     webview.setWebViewClient(new WebViewClient() {
	    	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	        // The WebView's own error description is appended to the fixed message.
	    	        Toast.makeText(DergiDetay.this, "Hata ile karşılaşıldı; lütfen daha sonra tekrar deneyiniz..." + description, Toast.LENGTH_SHORT).show();
	    	    }
	     });
	     
	     
		//AdView will do the requesting, loading , and display of ad for its sub views
	   	adView = (AdView)this.findViewById(R.id.adView);
	   	AdRequest adRequest = new AdRequest();
	   	adView.loadAd(adRequest);
		dialog.dismiss();
	}
	
	/**
	 * Checks the scheme rather than the text prefix. A bare host name with no scheme parses to a
	 * null scheme and is rejected, and so does any non-web scheme.
	 */
	private static boolean isWebUrl(String address) {
		if (address == null) {
			return false;
		}
		String scheme = Uri.parse(address).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
	//To prevent memory leaks call AdViews destroy () method
		@Override
		public void onDestroy() {
			adView.destroy();
			super.onDestroy();
		}
	
	 /**
	  * Starts from links built with the encoded url and name. For the fotohaber and istatistik
	  * types it swaps in links to the site's own detail pages built from id, which is appended
	  * without encoding.
	  */
	 public void paylas(View v) {  
		 
		fburl = "http://m.facebook.com/sharer.php?u=" + Uri.encode(this.url) + "&t=" + Uri.encode(this.name);
		twurl = "https://twitter.com/intent/tweet?related=zaytung&url="+ Uri.encode(this.url)+ "&text=" + Uri.encode(this.name);
		
		 // type can be null when the starter sent no type extra, so the default links are kept in
		 // that case.
		 if (type != null){
			if(type.equals("fotohaber")){
				fburl = "http://m.facebook.com/sharer.php?u=http://zaytung.com/fotohaberdetay.asp?newsid=" + this.id+ "&t=" + Uri.encode(this.name);
				twurl = "https://twitter.com/intent/tweet?related=zaytung&url=http://zaytung.com/fotohaberdetay.asp?newsid="+ this.id+"&text=" + Uri.encode(this.name);
			}
			else if (type.equals("istatistik")){
				fburl = "http://m.facebook.com/sharer.php?u=http://zaytung.com/istatistikdetay.asp?statid=" + this.id+ "&t=" + Uri.encode(this.name);
			twurl = "https://twitter.com/intent/tweet?related=zaytung&url=http://zaytung.com/istatistikdetay.asp?statid="+ this.id+"&text=" + Uri.encode(this.name);
			}
		 }
			
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 	// The positive button opens the Facebook link and the negative button opens the
		 	// Twitter link. Cancelling simply closes the dialog.
		 	builder.setMessage("Paylaş: " + this.name)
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

         	    // ACTION_VIEW on the stored http link hands it to whichever browser or app handles
         	    // it.
         	    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twurl));
         	    startActivity(browserIntent);
	           }
	       });
	       
	       AlertDialog alert = builder.create();
	       alert.show();

     	}
	
}
