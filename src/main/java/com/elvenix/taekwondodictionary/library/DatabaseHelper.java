/*
 * Keeps the bilingual Taekwondo term table in a local SQLite database. On first creation onCreate
 * builds the table and seeds one row per entry of the StringTaekwondo arrays, while onUpgrade
 * drops and rebuilds it, which reseeds it and discards any rows added later. getAiki,
 * getAikiDetail and addFobia each get their own database handle and close it before returning.
 * isOpen, close and getRowCount work on the db field, which only open() assigns, so open() must be
 * called before them.
 */
package com.elvenix.taekwondodictionary.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public static final String KEY_ID = "_id";
	public static final String KEY_NAME_ID = "name_id";
	public static final String KEY_DESCRIPTION_ID = "description_id";

    public static final String KEY_NAME_EN = "name_en";
    public static final String KEY_DESCRIPTION_EN = "description_en";
	
	private static final String DATABASE_NAME = "taekwondo_dictionary_db.db";
	private static final String TABLE_TAEKWONDO = "taekwondo_dictionary";
	private static final int DATABASE_VERSION = 1;

	
	/**
	 * Handle set by open() from a separate helper instance and shared by isOpen, close and
	 * getRowCount.
	 */
	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;
	private Context context;
		
	public DatabaseHelper(Context context) {		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);	
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
        // Columns are created in the order _id, name_id, description_id, name_en, description_en,
        // and the cursor indices 0 to 4 in the query methods rely on that order.
        String CREATE_FOBIA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_TAEKWONDO 
        		+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME_ID + " TEXT,"
                + KEY_DESCRIPTION_ID + ", " + KEY_NAME_EN + ", " + KEY_DESCRIPTION_EN + ")";
        db.execSQL(CREATE_FOBIA_TABLE);

        // Seeds through the handle passed to onCreate, so the rows are written as part of the same
        // creation step.
        goAddData(db);
	}
	
	public void goAddData(SQLiteDatabase db){

        // The loop runs over the length of name_id, and description_id and description_en are read
        // at the same index, so each of them needs at least as many entries.
        for (int i = 0; i < StringTaekwondo.name_id.length; i++) {

            ContentValues values = new ContentValues();
            values.put(KEY_NAME_ID, StringTaekwondo.name_id[i]);
            values.put(KEY_DESCRIPTION_ID, StringTaekwondo.description_id[i]);
            // The Korean term is the name in either language, as getAiki shows name_id for both.
            values.put(KEY_NAME_EN, StringTaekwondo.name_id[i]);
            values.put(KEY_DESCRIPTION_EN, StringTaekwondo.description_en[i]);

            db.insert(TABLE_TAEKWONDO, null, values);
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAEKWONDO);
		onCreate(db);
	}
	
	public DatabaseHelper open() throws SQLException { 
        try {
        	// Builds a second helper on the same context and keeps its writable handle in db. Any
        	// exception is printed and swallowed, leaving db unchanged, and this is returned in
        	// either case.
        	DBHelper = new DatabaseHelper(context);
	        db = DBHelper.getWritableDatabase(); 

        } catch (Exception err) { 
        	System.out.println("err : " + err);
        } 
        
        return this; 
	}
	
	@Override
	public void close() {
		// Requires a prior open(), because db is only assigned there.
		db.close();	
	}
	
	public boolean isOpen() throws SQLException {
	    return db.isOpen();
	}
	
	 /**
	  * Inserts only name_id and description_id, leaving name_en and description_en null. It
	  * returns the new row id, or -1 if SQLite rejects the insert, and closes the database
	  * afterwards.
	  */
	 public long addFobia(String name, String description) {
		   SQLiteDatabase db = this.getWritableDatabase();

		   ContentValues values = new ContentValues();
		   values.put(KEY_NAME_ID, name); // Name
		   values.put(KEY_DESCRIPTION_ID, description); // Description

		   long last_insert_id = db.insert(TABLE_TAEKWONDO, null, values);

		   db.close(); // Closing database connection

		   return last_insert_id;
     }
	 
	 /**
	  * Finds the first row whose name_id equals title exactly and copies its five columns into a
	  * map keyed by the column names. With no match the map comes back empty.
	  */
	 public HashMap<String, String> getAikiDetail(String title){

        String q = "SELECT * FROM "+ TABLE_TAEKWONDO
           + " WHERE " + KEY_NAME_ID + " = ? ";

           HashMap<String, String> aiki = new HashMap<String, String>();
		   SQLiteDatabase db = this.getReadableDatabase();
		   Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(title)});

		   cursor.moveToFirst();

    	   if (cursor.getCount() > 0){

    		   aiki.put(KEY_ID, cursor.getString(0));
    		   aiki.put(KEY_NAME_ID, cursor.getString(1));
    		   aiki.put(KEY_DESCRIPTION_ID, cursor.getString(2));
               aiki.put(KEY_NAME_EN, cursor.getString(3));
               aiki.put(KEY_DESCRIPTION_EN, cursor.getString(4));
    	   }

		   cursor.close();
		   db.close();

        return aiki;
	 }

	 /**
	  * params goes straight after LIMIT, so it must be a row count such as "50". lang picks which
	  * description is returned and also forms its map key, e.g. lang "en" reads column 4 into
	  * description_en, the key LazyAdapter looks up for the same lang.
	  */
	 public ArrayList<HashMap<String, String>> getAiki(String params, String index, String lang){
	        ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	        String selectQuery = "SELECT  * FROM " + TABLE_TAEKWONDO + " LIMIT " + params ;
		
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			cursor.moveToFirst();
			
			// After moveToFirst on an empty result there is no current row, so this check keeps
			// getString from being called.
			if (cursor.getCount() > 0) {
				do {
					HashMap<String, String> aiki = new HashMap<String, String>();

                    aiki.put(KEY_ID, cursor.getString(0));
					aiki.put(KEY_NAME_ID, cursor.getString(1));
                    // Indonesian description for "id", English description otherwise
                    aiki.put("description_" + lang, cursor.getString(lang.equals("id") ? 2 : 4));
					
					// Rows whose name is an empty string are skipped, so the list can be shorter
					// than the limit.
					if (!cursor.getString(1).equals("")){
						dataList.add(aiki);				
					}

				} while (cursor.moveToNext());
			
			}
			cursor.close();
			db.close();
	
			return dataList;
    }

	/**
	 * Counts by loading every row instead of using COUNT(*). It uses the db field, so open() must
	 * come first, and it closes that handle, so open() is needed again before the next call.
	 */
	public int getRowCount(){
        int rowCount;
        String countQuery = "SELECT  * FROM " + TABLE_TAEKWONDO;

        Cursor cursor = db.rawQuery(countQuery, null);
        rowCount = cursor.getCount();

        db.close();
        cursor.close();
        
		return rowCount;
    }
}
