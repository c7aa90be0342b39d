/*
 * Pager adapter that creates one DashboardFragment per dictionary category and supplies its tab
 * title. The language code given at construction picks English titles for "en" and Indonesian
 * titles for any other code. The position is passed through so the fragment can pick its row
 * range.
 */
package com.elvenix.taekwondodictionary;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elvenix.taekwondodictionary.library.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

class DashboardFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both title arrays hold 18 entries in the same order as the cases in
     * DashboardFragment.getParams, so index n names the rows that position n loads.
     */
    protected static final String[] CONTENT_EN = new String[] {"Basic Body Parts", "Tenets of TaeKwonDo", "Body Movements",
            "Directions", "Rank", "Hand Positions", "Hand Attacks", "Blocks", "Kicks", "Stances", "Sparring", "Forms", "Uniform", "Equipment",
    		"Commands", "Common Phrases", "Titles", "Miscellaneous"};
    protected static final String[] CONTENT_ID = new String[] {"Bagian Tubuh Dasar", "Prinsip TaeKwonDo", "Gerakan Tubuh",
            "Arah", "Peringkat", "Posisi Tangan", "Serangan Tangan", "Blok", "Tendangan", "Sikap", "Tanding", "Bentuk", "Seragam", "Peralatan",
    		"Perintah", "Frase umum", "Title", "Macam - Macam"};
    private DatabaseHelper db;   
  	private ArrayList<HashMap<String, String>> dataList;
    private String lang;
    /**
     * Starts at 18, one page per title.
     */
    protected int mCount = CONTENT_EN.length;

    public DashboardFragmentAdapter(FragmentManager fm, Context context, String lng) {
        super(fm);
        db = new DatabaseHelper(context);
        lang = lng;
    }

    @Override
    public Fragment getItem(int position) {
    	String ctnt;
    	/*
    	 * CONTENT_EN[position % CONTENT_EN.length]
    	 * mengandung makna apabila ada 2 item, 0 sd 1 maka
    	 *-	0 % 2 = 0
    	 *- 1 % 2 = 1
    	 *-	2 % 2 = 0
    	 *- 3 % 2 = 1
    	 *dst 
    	 *Jadi hasilnya akan 0,1,0,1,dst
    	 * */
    	if(lang.equals("en")){
    		
    		ctnt = CONTENT_EN[position % CONTENT_EN.length];
    	}
    	else{
    		
    		ctnt = CONTENT_ID[position % CONTENT_ID.length];	
    	}
    	
        // Position is passed unchanged, so the modulo only affects the label, not which rows are
        // queried.
        return DashboardFragment.newInstance(ctnt, position, lang);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	CharSequence cs;
    	if(lang.equals("en")){
    		cs = CONTENT_EN[position % CONTENT_EN.length];
    	}else{
    		cs = CONTENT_ID[position % CONTENT_ID.length];
    	}
        return cs;
    }

    /**
     * Ignores counts outside 1 to 10; for example setCount(12) leaves mCount at its previous value
     * and sends no change notice.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
    
    
    
}
