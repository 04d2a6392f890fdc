/*
 * Builds the start menu as a list with a non-selectable header over seven fixed entries. Each
 * entry maps to an activity, and Haber is reused for four categories through the "type" extra.
 * Before any navigation, it checks for an active or connecting network; when offline it only shows
 * a message.
 */
package evrorel.zaytung;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import evrorel.zaytung.adapter.MainMenuAdapter;

public class Home extends ListActivity {
	
	/**
	 * Holds the rows in the same order the adapter shows them; onListItemClick indexes into it by
	 * position.
	 */
	ArrayList<String> menuItems = null;
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    //STYLING
    int lightGray = getResources().getColor(R.color.gray_light);
    getListView().setCacheColorHint(lightGray);
    getListView().setBackgroundColor(lightGray);
    
	ViewGroup header = (ViewGroup)getLayoutInflater().inflate(R.layout.main_menu_header,getListView(), false);
	// The header is added before the adapter is set and is passed as not selectable, so it takes
	// list position 0.
	getListView().addHeaderView(header, null, false);
    
    menuItems = new ArrayList<String>();
	menuItems.add("Spor");
	menuItems.add("Astroloji");
	menuItems.add("Dergi");
	menuItems.add("Haberler");
	menuItems.add("Son Dakika");
	menuItems.add("Fotohaber");
	menuItems.add("İstatistik");
 
	MainMenuAdapter mla = new MainMenuAdapter(this, menuItems); 

    setListAdapter(mla);
  }
 
  @Override
  protected void onListItemClick(ListView l, View v, int position, long id){
	  
	  // Positions count the header as 0, so 1 is subtracted; tapping Dergi at position 3 reads
	  // index 2.
	  String item = menuItems.get(position - 1);
	  
	  if (isOnline() == true){
		  if (item.equals("Spor")){
			  Intent i = new Intent(this,Haber.class);
			  i.putExtra("type", "spor");
			  startActivity(i);
		  }
		  else if (item.equals("Astroloji")){
			  Intent i = new Intent(this,Astroloji.class);
			  startActivity(i);
		  }
		  else if (item.equals("Dergi")){
			  Intent i = new Intent(this,Dergi.class);
			  startActivity(i);
		  }
		  else if (item.equals("Haberler")){
			  Intent i = new Intent(this,Haber.class);
			  i.putExtra("type", "haber");
			  startActivity(i);
		  }
		  else if (item.equals("Son Dakika")){
			  Intent i = new Intent(this,SonDakika.class);
			  startActivity(i);
		  }
		  else if (item.equals("Fotohaber")){
			  Intent i = new Intent(this,Haber.class);
			  i.putExtra("type", "fotohaber");
			  startActivity(i);
		  }
		  else if (item.equals("İstatistik")){
			  Intent i = new Intent(this,Haber.class);
			  i.putExtra("type", "istatistik");
			  startActivity(i);
		  }
		  else {
			  // Reached only when an entry's text matches none of the cases; each of the seven
			  // entries listed above has its own branch.
			  Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		  }
	  }
	  else {
		  Toast.makeText(this, "Internete baglandıktan sonra yeniden deneyiniz.", Toast.LENGTH_SHORT).show();
	  }
	}
  
  public boolean isOnline() {
		boolean isOnline = false;
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		// Connected or still connecting both count as online. getActiveNetworkInfo returns null
		// when no network is active.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			isOnline = true;
		}
		return isOnline;
	}
 
}
