/*
 * Saves and reads the chosen language in a private SharedPreferences file. The editor is created
 * once in the constructor and reused by setLang.
 */
package com.elvenix.taekwondodictionary.library;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
	
	SharedPreferences pref;	
	SharedPreferences.Editor editor;	
	Context _context;
	
	int PRIVATE_MODE = Context.MODE_PRIVATE;	
	private static final String PREF_NAME = "KamusTaekwondoPref";
	public static final String KEY_NAME = "name"; 
	public static final String KEY_EMAIL = "email";
	public static final String KEY_LANG = "lang";
	
	public SessionManager(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	public void setLang(String lang_pref) {  
		editor.putString(KEY_LANG, lang_pref);
		// commit writes synchronously, so a following getLangPref sees the new value.
		editor.commit();  
	}
	
	public String getLangPref(){
	        // Returns null until setLang has stored a language.
	        return pref.getString(KEY_LANG, null);
	}
}
