/*
 * Shows a list of gallery images scraped from a site page and opens the picked one in DergiDetay.
 * parsePage shows a blocking progress dialog and starts a parseSite task. The task fetches and
 * parses the page on a worker thread and returns (display name, image source) pairs. On the UI
 * thread it then dismisses the dialog, fills the list and installs the click handler that passes
 * the pair on as extras. The ad view is loaded in onCreate and destroyed in onDestroy.
 */
package evrorel.zaytung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import java.util.List;

import org.htmlcleaner.TagNode;

import evrorel.zaytung.adapter.SonDakikaAdapter;
import evrorel.zaytung.helper.HtmlHelper;

public class Dergi extends Activity{

	/**
	 * Created by parsePage and dismissed by the task's onPostExecute, so each dialog lives for
	 * exactly one fetch.
	 */
	private ProgressDialog pd;
	private AdView adView;
	private ListView lv;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	 
	    setContentView(R.layout.haber);
	    
	    lv = (ListView)findViewById(R.id.listview); 
	    int lightGray = getResources().getColor(R.color.gray_light);
		// Setting the cache color hint to the background color keeps the list from drawing the
		// default hint color while it scrolls over the gray background.
		lv.setCacheColorHint(lightGray);
		lv.setBackgroundColor(lightGray);
	    
	    parsePage();
	    

		//AdView will do the requesting, loading , and display of ad for its sub views
	    adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	}
	
	//To prevent memory leaks call AdViews destroy () method
		@Override
		public void onDestroy() {
			// adView is assigned in onCreate, and it is released before the superclass teardown.
			adView.destroy();
			super.onDestroy();
		}

	private void parsePage(){
    	// The dialog is indeterminate and cannot be cancelled, so the screen stays blocked until
    	// onPostExecute dismisses it.
    	pd = ProgressDialog.show(this, "Zaytung", "Yükleniyor....", true,false);
    	
    	final String targetURL = "http://m.zaytung.com/gallery.aspx";
    	new parseSite().execute(new String[]{targetURL});
    }
	
	/**
	 * doInBackground runs on a worker thread and may not touch views, while onPostExecute receives
	 * its returned list on the UI thread.
	 */
	private class parseSite extends AsyncTask<String,Void,List<Pair<String,String>>>{
		 
		@Override
		protected  List<Pair<String,String>> doInBackground(String...params) {
			 
			List<Pair<String,String>> dergiList = new ArrayList<Pair<String,String>>();
 
            try{
              HtmlHelper hh = new HtmlHelper(new URL(params[0]));
          	  // Only img tags whose width attribute is exactly "250" are kept, and every one of
          	  // them becomes a list row.
          	  List<TagNode> imgTags = hh.getTagsByAttrValue("img", "width", "250");
          	
          	  int len = imgTags.size();
          	  
          	String src, subname, name;
          	  for (int i=0; i<len; i++) {
          		    src = imgTags.get(i).getAttributeByName("src");
          		    // The first 28 characters of src are dropped, then the last 4 of what remains,
          		    // and underscores become spaces. A src shorter than 32 characters throws here
          		    // and ends the loop.
          		    subname = src.substring(28);
          		    name = subname.substring(0, subname.length()-4).replace("_", " ");
          		    // first is the text shown in the row and second is the image URL that
          		    // DergiDetay will load.
          		    dergiList.add(new Pair(name, src));	  
          			
          	  }
          }
          catch (Exception e){
              // Any failure (bad URL, network, parsing, a short src) is only printed. The rows
              // built so far, possibly none, are still returned and shown.
              e.printStackTrace();
          }
            return dergiList;
        }
 
        @Override
        protected void onPostExecute(List<Pair<String,String>> output){
            pd.dismiss();
            SonDakikaAdapter tla = new SonDakikaAdapter(Dergi.this, output);
            lv.setAdapter(tla);
            
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        			// The row is read back from the adapter by position, so it matches what the
        			// adapter is showing.
        			Pair<String,String> item = (Pair<String,String>) lv.getAdapter().getItem(position);
        			
        			Intent i = new Intent(Dergi.this,DergiDetay.class);
        			i.putExtra("name", item.first);
	    			i.putExtra("url", item.second);
	    			// "dergi" matches neither special case in DergiDetay.paylas, so the share
	    			// links there use the image URL itself.
	    			i.putExtra("type", "dergi");
	    			startActivity(i); 
        			
        		}
        	});
        	
        }
 
	 }

	
	
}
