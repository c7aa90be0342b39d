/*
 * Shows one category of dictionary entries as a scrolling list inside a pager. newInstance sets
 * the content, language and position. onCreate replaces them with saved values when present, then
 * turns the position into a number pair with getParams and passes it to DatabaseHelper.getAiki for
 * the rows. A LazyAdapter wraps those rows, and onCreateView attaches it to the list.
 * onSaveInstanceState writes the same three values back, so a recreated page queries the same
 * category.
 */
package com.elvenix.taekwondodictionary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvenix.taekwondodictionary.library.DatabaseHelper;
import com.elvenix.taekwondodictionary.library.LazyAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class DashboardFragment extends Fragment {
    private static final String KEY_CONTENT = "TestFragment:Content";
    private static final String KEY_CONTENT_LANG = "KamusAikido:Lang";
    private static final String KEY_CONTENT_POSITION = "KamusAikido:Position";
    /**
     * Default used only when neither newInstance nor saved state supplies content; it is then
     * passed to getAiki as is.
     */
    private String mContent = "???";
    private String lang = "";
    private int fragmentPosition ;
    private DatabaseHelper db;
    private LazyAdapter adapter;
    private ListView list;
    private ArrayList<HashMap<String, String>> dataList;
    private static final String TAG = "fobia.log";

    /**
     * The values go straight into fields rather than an arguments bundle. When the system
     * recreates the fragment with its no-argument constructor, they come back only through
     * onSaveInstanceState and onCreate.
     */
    public static DashboardFragment newInstance(String content, int position, String lang) {
        DashboardFragment fragment = new DashboardFragment();

        fragment.mContent = content;
        fragment.lang = lang;
        fragment.fragmentPosition = position;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new DatabaseHelper(getActivity());

        // Saved values replace the factory values, so the page keeps its content, language and
        // position when it is recreated.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }

        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT_LANG)) {
            lang = savedInstanceState.getString(KEY_CONTENT_LANG);
        }

        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT_POSITION)) {
            fragmentPosition = savedInstanceState.getInt(KEY_CONTENT_POSITION);
        }
        // This runs after the three restores above, so the query and the adapter see the restored
        // position, content and language. The list is loaded once per fragment instance, not on
        // every view creation.
        dataList = db.getAiki(getParams(), mContent, lang);
        adapter = new LazyAdapter(getActivity(), dataList, lang);
        
        
    }

    /**
     * Maps the page position to a string of two comma-separated numbers that is handed to getAiki.
     * The cases run end to end: each case's first number is the sum of the previous case's two
     * numbers. For example, case 1 is 48, 5 and case 2 starts at 48 + 5 = 53. Resizing one
     * category therefore means shifting every later case.
     */
    public String getParams(){
    	String param = "";
    	switch (fragmentPosition) {
    	case 0:
    		param = "0, 48"; //basic body parts
    		break;
    	case 1:
    		param = "48, 5"; //tenet of Taekwondo
    		break;
    	case 2:
    		param ="53, 27"; //body movements
    		break;
    	case 3:
    		param ="80, 15"; //directions
    		break;
    	case 4:
    		param ="95, 6";//rank
    		break;
    	case 5:
    		param ="101, 20"; //hand position
    		break;
    	case 6:
    		param ="121, 20"; //hand attack
    		break;
    	case 7:
    		param ="141, 20"; //block
    		break;
		case 8:
			param ="161, 31"; //kick
			break;
    	case 9:
    		param ="192, 28"; //stances
    		break;
    	case 10:
    		param ="220, 22"; //sparing
    		break;
    	case 11:
    		param ="242, 5"; //form/pattern(poomsae)
    		break;
    	case 12:
    		param ="247, 3"; //uniform
    		break;
    	case 13:
    		param ="250, 7"; //equipment
    		break;	
    	case 14:
    		param ="257, 26"; //commands
    		break;	
    	case 15:
    		param ="283, 23"; //common phrases
    		break;
    	case 16:
    		param ="306, 16"; //titles
    		break;
    	case 17:
    		param ="322, 32"; //miscellaneous
    		break;
    	// Any position outside 0 to 17 lands here; for example, 18 gives "0, 5".
    	default:
    		param ="0, 5";
    	}
    	return param;
    }
    /*
     (non-Javadoc)
      * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
      * Didalem method ini kita menyisipkan id listView yg ada di fragmentlayout.xml yaitu R.id.list
      * dimana kita menset adapter dari listView menggunakan LazyAdapter  
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View myFragmentView = inflater.inflate(R.layout.fragmentlayout, container, false);
        list = (ListView)myFragmentView.findViewById(R.id.list);
        // The adapter built in onCreate is reused each time the view is rebuilt, so recreating the
        // view does not query the database again.
        list.setAdapter(adapter);
        return myFragmentView;
    }
   
	@Override public void onResume() 
	   {
	     super.onResume(); 
	     // Redraws the rows from the existing dataList; it does not reload anything from the
	     // database.
	     adapter.notifyDataSetChanged();
	   }
	
	@Override public void onStart() 
	   {
	     super.onStart(); 
	     
	 
	   }

    /**
     * These are the three keys that onCreate reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
        outState.putString(KEY_CONTENT_LANG, lang);
        outState.putInt(KEY_CONTENT_POSITION, fragmentPosition);
    }
}
