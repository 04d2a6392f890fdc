/*
 * Shows one page of article titles for a category and lets the user page through them. The intent
 * extra "type" picks the category. parsePage joins it with pageNumber into a request URL and
 * starts a parseSite task. The task reads h4 links into (title, article id) pairs and appends
 * previous/next entries. A click on a row either reloads a neighbouring page by changing
 * pageNumber, or opens HaberDetay with the id, the title and the type.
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

public class Haber extends Activity{

	/**
	 * Each parsePage call creates a new dialog in this field, and the matching task dismisses it.
	 */
	private ProgressDialog pd;
	private AdView adView;
	private ListView lv;
	/**
	 * The current page starts at 1 and changes only through the previous/next rows. The task reads
	 * it when building those rows.
	 */
	private int pageNumber = 1;
	private String type = "haber";
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	 
	    
	    setContentView(R.layout.haber);
	    
	    lv = (ListView)findViewById(R.id.listview); 

	    int lightGray = getResources().getColor(R.color.gray_light);
		lv.setCacheColorHint(lightGray);
		lv.setBackgroundColor(lightGray);
		
		// Home always sends one of spor, haber, fotohaber or istatistik here.
		type = this.getIntent().getStringExtra("type");
	    parsePage(this.pageNumber);
	    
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
	
	private void parsePage(int pageNumber){
    	pd = ProgressDialog.show(this, "Zaytung", "Yükleniyor....", true,false);
    	
    	// Anything other than spor, fotohaber or istatistik falls through to the haber category.
    	if(type.equals("spor")){
    	final String targetURL = "http://m.zaytung.com/ListNews.aspx?category=spor&page=";
    		// The page number is appended as text, so page 3 of spor ends the URL with "&page=3".
    		new parseSite().execute(new String[]{targetURL+pageNumber});
    	}
    	else if (type.equals("fotohaber")){
    		final String targetURL = "http://m.zaytung.com/ListNews.aspx?category=fotohaber&page=";
    		new parseSite().execute(new String[]{targetURL+pageNumber});
    	}
    	else if (type.equals("istatistik")){
    		final String targetURL = "http://m.zaytung.com/ListNews.aspx?category=istatistik&page=";
    		new parseSite().execute(new String[]{targetURL+pageNumber});
    	}
    	else {
    		final String targetURL = "http://m.zaytung.com/ListNews.aspx?category=haber&page=";
        	new parseSite().execute(new String[]{targetURL+pageNumber});
    	}
    }
	
	private class parseSite extends AsyncTask<String,Void,List<Pair<String,String>>>{
		 
        @Override
        protected List<Pair<String,String>> doInBackground(String...params) {
 
        	List<Pair<String,String>> newsList = new ArrayList<Pair<String,String>>();
 
            try{
              HtmlHelper hh = new HtmlHelper(new URL(params[0]));
          	  // Each h4 on the page is expected to wrap one article link as its first child.
          	  List<TagNode> newsTags = hh.getTags("h4");
          	
          	  int len = newsTags.size();
          	  
          	  String title, url, newsId;
          	  for (int i=0; i<len; i++) {
           			    
           			    // If the first child is not an element, the cast throws, and the remaining
           			    // headings are skipped via the catch.
           			    TagNode a = (TagNode) newsTags.get(i).getChildren().get(0);
           			    title = a.getText().toString();
           			    url = a.getAttributeByName("href");
           			    // The id is everything after the first "=" in the href;
           			    // "details.aspx?newsid=123" gives "123". With no "=", indexOf returns -1,
           			    // so the whole href is kept.
           			    newsId = url.substring(url.indexOf("=")+1);
           			    
           			    newsList.add(new Pair(title, newsId));	  
           			
           	  }
          }
          catch (Exception e){
              e.printStackTrace();
          }
           	// Previous / next page entries, also after a failure
           	if (pageNumber != 1){
           		// The previous row appears only past page 1. Its second value holds the target
           		// page as text, but clicks use pageNumber and ignore it.
           		newsList.add(new Pair("Önceki Sayfa", "" + (pageNumber - 1)));
           	}
           	// A next row is always added, even when the page yielded no articles or the fetch
           	// failed.
           	newsList.add(new Pair("Sonraki Sayfa", ""+(pageNumber+1)));
            return newsList;
        }
 
        @Override
        protected void onPostExecute(List<Pair<String,String>> output){
            pd.dismiss();
            SonDakikaAdapter tla = new SonDakikaAdapter(Haber.this, output);
            lv.setAdapter(tla);
            
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        			Pair<String,String> item = (Pair<String,String>) lv.getAdapter().getItem(position);
        			// Navigation rows are recognized by their display text, not by their position
        			// in the list.
        			if(item.first.equals("Sonraki Sayfa")){
        				// The pre-increment changes the field before the call; from page 2 this
        				// loads page 3, and the next result replaces the adapter and listener.
        				parsePage(++pageNumber);
        			}
        			else if(item.first.equals("Önceki Sayfa")){
        				parsePage(--pageNumber);
        			}
        			else{
        			Intent i = new Intent(Haber.this,HaberDetay.class);
        			i.putExtra("id", item.second);
        			i.putExtra("title", item.first);
        			i.putExtra("type", Haber.this.type);
        			// These two types are flagged so that HaberDetay forwards straight to
        			// DergiDetay instead of showing its own layout.
        			if(type.equals("fotohaber") || type.equals("istatistik")){
            			i.putExtra("imgdirect", true);
        			}
        			
        			startActivity(i); 
        			}
        		}
        	});
        	
        }
 
	 }

}
