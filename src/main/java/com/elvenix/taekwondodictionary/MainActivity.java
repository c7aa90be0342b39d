/*
 * Main screen: it picks the display language, builds a swipeable pager of dictionary pages with a
 * title indicator, and offers a Settings menu. The language comes from a "lang_pref" intent extra
 * if present, otherwise from SessionManager, otherwise it defaults to English and stores that.
 * Choosing a language relaunches this activity with the new extra, so onCreate runs again and
 * rebuilds the pager in that language. The Page item opens a list of category names whose tapped
 * index becomes the pager's current page. About shows a text dialog in the stored language.
 */
package com.elvenix.taekwondodictionary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.elvenix.taekwondodictionary.library.DatabaseHelper;
import com.elvenix.taekwondodictionary.library.SessionManager;
import com.viewpagerindicator.TitlePageIndicator;

public class MainActivity extends BaseSampleActivity {
	DatabaseHelper db;
    private Dialog dialogAction,dialogJumpPage;
    /**
     * Set only by the language dialog and then sent as the "lang_pref" extra of the relaunch
     * intent.
     */
    String lang_pref=null;
   	private SessionManager sessionManager;
   	private Bundle extras;
   	String lang_value = "";
   	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        db = new DatabaseHelper(this); 
		sessionManager = new SessionManager(this);
		// May be null when the intent carries no extras; it is only read inside the hasExtra
		// branch, where it holds the key.
		extras = getIntent().getExtras();
    		if (getIntent().hasExtra("lang_pref")){
    			// The choice is stored first, so later reads of getLangPref in the menu, the About
    			// dialog and the page list all see the new language.
    			sessionManager.setLang(extras.getString("lang_pref"));
    			lang_value = sessionManager.getLangPref();
    		}
    		else{
    			if(sessionManager.getLangPref() != null){
    				lang_value = sessionManager.getLangPref();		
    			}
    			else{
    				// Nothing stored yet: "en" is written to the session so the menu and dialogs
    				// also resolve to English.
    				sessionManager.setLang("en");
    				lang_value = sessionManager.getLangPref();
    			}
    		}
		// The language is passed to the page adapter only here, which is why changing it needs a
		// fresh activity instance.
		mAdapter = new DashboardFragmentAdapter(getSupportFragmentManager(), this, lang_value);

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu sub = menu.addSubMenu("Settings");
        // All three items share one id, R.style.Theme_Sherlock, so onOptionsItemSelected tells
        // them apart by title alone. The titles added here must match the strings compared there.
        // A null preference gets the English labels.
        if(sessionManager.getLangPref() != null){
			if (sessionManager.getLangPref().equals("id")) {
				sub.add(0, R.style.Theme_Sherlock, 0, "Bahasa");
				sub.add(0, R.style.Theme_Sherlock, 0, "Halaman");
				sub.add(0, R.style.Theme_Sherlock, 0, "Tentang Kami");	
			} else {
				sub.add(0, R.style.Theme_Sherlock, 0, "Language");
				sub.add(0, R.style.Theme_Sherlock, 0, "Page");
				sub.add(0, R.style.Theme_Sherlock, 0, "About");
			}
		}
		else{
			sub.add(0, R.style.Theme_Sherlock, 0, "Language");
			sub.add(0, R.style.Theme_Sherlock, 0, "Page");
			sub.add(0, R.style.Theme_Sherlock, 0, "About");
		}
        // getItem returns the Settings entry itself, which stays in the action bar and shows its
        // text.
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and the "Settings" submenu item itself are not handled here
        if (item.getItemId() == android.R.id.home || item.getItemId() == Menu.NONE) {
            return false;
        }
        // Both the English and Indonesian titles are checked because the menu labels follow the
        // stored language.
        if(item.getTitle().equals("Page") || item.getTitle().equals("Halaman")){
        	jumpDialog();
        }else if (item.getTitle().equals("Language") || item.getTitle().equals("Bahasa")) {
			
			// A new dialog is built on every selection; the two listeners below clear the field
			// once it is cancelled or dismissed.
			dialogAction = new Dialog(MainActivity.this);
			dialogAction.setOnCancelListener(new Dialog.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					dialogAction = null;
				}
			});
			dialogAction.setOnDismissListener(new Dialog.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					dialogAction = null;
				}
			});
			dialogAction.setContentView(R.layout.row_lv_dialog_action);

			// The order matters: the click handler below treats position 0 as "en" and position 1
			// as "id".
			String[] listAction = { "English","Indonesia"};
			ArrayAdapter<String> childAdapter = new ArrayAdapter<String>(
					this, R.layout.row_action_in_dialog, android.R.id.text1,
					listAction);

			ListView lv = (ListView) dialogAction
					.findViewById(R.id.listViewHastag);
			lv.setAdapter(childAdapter);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int pos, long id) {
					// Position 0 is English and 1 is Indonesian, matching listAction. Relaunching
					// with CLEAR_TOP replaces this instance, so onCreate runs again with the new
					// extra. The dialog is dismissed first so its window does not outlive this instance.
					dialogAction.dismiss();
					if(pos == 0){
						lang_pref = "en";
						Intent i = new Intent(MainActivity.this, MainActivity.class);
		 				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				i.putExtra("lang_pref", lang_pref);
		 				startActivity(i);
					}
					else if(pos == 1){
						lang_pref = "id";
						Intent i = new Intent(MainActivity.this, MainActivity.class);
		 				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 				i.putExtra("lang_pref", lang_pref);
		 				startActivity(i);
					}
				}
			});

			dialogAction.show();
		}
        else{
        	showAbout();
        }
        return true;
    }
    public void showAbout()
   	{
   		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
   		// A null preference falls back to the English text, the same fallback the menu uses.
   		if(sessionManager.getLangPref() != null){
			if (sessionManager.getLangPref().equals("id")) {
				alertDialog.setTitle("Tentang Kami");
				alertDialog.setMessage("Taekwondo Dictionary adalah buku saku kecil yang berisi penjelasan dari nama-nama teknik Taekwondo. \naplikasi ini sangat membantu untuk yang sedang mempelajari olahraga beladiri Taekwondo");
			} else {
				alertDialog.setTitle("About Us");
				alertDialog.setMessage("Taekwondo Dictionary is a small pocket book that contain about detail of Taekwondo techniques, \nThis application is usefull for person that learn Taekwondo martial arts");
			}
		}
		else{
			alertDialog.setTitle("About Us");
			alertDialog.setMessage("Taekwondo Dictionary is a small pocket book that contain about detail of Taekwondo techniques, \nThis application is usefull for person that learn Taekwondo martial arts");
		}
   		alertDialog.setIcon(R.drawable.ic_taekwondo);
   		// The handler does nothing itself; an AlertDialog button press closes the dialog on its
   		// own.
   		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
   		        new DialogInterface.OnClickListener() {
   		            public void onClick(DialogInterface dialog, int which) {

   		            return;
   		            } });
   		alertDialog.show();
   	
   	}
    public void jumpDialog(){
    	dialogJumpPage = new Dialog(MainActivity.this);
		dialogJumpPage.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialogJumpPage = null;
			}
		});
		dialogJumpPage.setOnDismissListener(new Dialog.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogJumpPage = null;
			}
		});
		dialogJumpPage.setContentView(R.layout.row_gv_dialog_action);
		
    	// Both arrays hold 18 names in the same order as the getParams cases in DashboardFragment.
    	// The tapped row index is used directly as the page index, so reordering either array
    	// sends users to the wrong page.
    	String[] CONTENT_EN = new String[] {"Basic Body Parts", "Tenets of TaeKwonDo", "Body Movements",
                "Directions", "Rank", "Hand Positions", "Hand Attacks", "Blocks", "Kicks", "Stances", "Sparring", "Forms", "Uniform", 
        		"Equipment","Commands", "Common Phrases","Titles", "Miscellaneous"};
		String[] CONTENT_ID = new String[] {"Bagian Tubuh Dasar", "Prinsip TaeKwonDo", "Gerakan Tubuh",
            "Arah", "Peringkat", "Posisi Tangan", "Serangan Tangan", "Blok", "Tendangan", "Sikap", "Tanding", "Bentuk", "Seragam", 
    		"Peralatan","Perintah", "Frase umum", "Title", "Macam - Macam"};

		ListView listview = (ListView) dialogJumpPage.findViewById(R.id.gridView1);
		
		if(sessionManager.getLangPref() != null){
			if (sessionManager.getLangPref().equals("id")) {
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CONTENT_ID);

				listview.setAdapter(adapter);
			} else {
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CONTENT_EN);

				listview.setAdapter(adapter);
			}
		}
		else{
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CONTENT_EN);

			listview.setAdapter(adapter);
		}
		
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,
			    int pos, long id) {
				  // Jumps straight to the tapped index: with 18 names, rows 0 to 17 map to pages 0
				  // to 17.
				  MainActivity.this.mPager.setCurrentItem(pos);
				  // Dismissing fires the listener above, which sets dialogJumpPage to null, so no
				  // code after this point may use the field.
				  dialogJumpPage.dismiss();
			  }

			});

		dialogJumpPage.show();
    }
}
