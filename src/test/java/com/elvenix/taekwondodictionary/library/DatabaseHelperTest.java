/*
 * Robolectric tests of DatabaseHelper on the application context: looking up a term by its English
 * name, adding a row, counting rows, opening and closing, and seeding on upgrade. The seeded row
 * count is taken as StringTaekwondo.name_id.length.
 */
package com.elvenix.taekwondodictionary.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void detailOfATermGivesItsFirstEntryAndOfAnUnknownTermNothing() {
        // "ulgool" must come back as the entry with id 3, with its Indonesian and English
        // descriptions.
        HashMap<String, String> ulgool = db.getAikiDetail("ulgool");
        assertEquals("3", ulgool.get(DatabaseHelper.KEY_ID));
        assertEquals("ulgool", ulgool.get(DatabaseHelper.KEY_NAME_EN));
        assertEquals("wajah & kepala", ulgool.get(DatabaseHelper.KEY_DESCRIPTION_ID));
        assertEquals("face & head", ulgool.get(DatabaseHelper.KEY_DESCRIPTION_EN));

        // An unknown term yields an empty map rather than null.
        assertTrue(db.getAikiDetail("no such term").isEmpty());
    }

    @Test
    public void addedRowIsCountedAndCloseClosesWhatOpenOpened() {
        int seeded = StringTaekwondo.name_id.length;
        // The return value is expected to be one past the seeded count.
        assertEquals(seeded + 1, db.addFobia("dojang", "tempat latihan"));

        assertTrue(db.open().isOpen());
        assertEquals(seeded + 1, db.getRowCount());
        // Opening twice and closing once still leaves the database closed.
        db.open();
        db.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void upgradeSeedsEachTermOnce() {
        // Upgrading a database that is already seeded must still leave exactly one row per term.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(StringTaekwondo.name_id.length, db.open().getRowCount());
    }
}
