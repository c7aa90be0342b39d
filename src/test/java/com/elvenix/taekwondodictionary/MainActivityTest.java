/*
 * Robolectric tests that start MainActivity from the package's launcher intent and then drive its
 * pager, its settings menu and its dialogs. The helpers build the activity through an
 * ActivityController. To read a page, they select it in the pager and idle the main looper, then
 * take the list rows from that page's fragment. The options menu is inflated into a standalone
 * MenuBuilder to reach the Settings submenu. A language choice is checked by taking the intent the
 * activity starts and starting it again, and a later plain launch then shows whether
 * SessionManager kept the choice.
 */
package com.elvenix.taekwondodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.elvenix.taekwondodictionary.library.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity as Android does, from the launcher intent, and uses its pages and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elvenix.taekwondodictionary");
    }

    /** Starts the activity that the intent names, as Android would resolve it. */
    private static ActivityController<MainActivity> start(Intent intent) throws Exception {
        // The class comes from the intent's resolved component rather than a literal, so
        // asSubclass throws if the launcher or relaunch intent names anything that is not a
        // MainActivity.
        Class<? extends MainActivity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the pager and its adapter exist once this returns.
        return (ActivityController<MainActivity>) Robolectric.buildActivity(activityClass, intent).setup();
    }

    private static ListAdapter rowsOf(MainActivity activity, int page) {
        activity.mPager.setCurrentItem(page);
        // Idling lets the pager attach the fragment for the new page before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments as android:switcher:, the pager view id, a
        // colon, then the position, so page 8 is found as "android:switcher:" + R.id.pager + ":8".
        DashboardFragment fragment = (DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return ((ListView) fragment.getView().findViewById(R.id.list)).getAdapter();
    }

    private static String text(ListAdapter rows, int position, int viewId) {
        // A null convertView and parent make the adapter build a fresh row, so the text read does
        // not depend on which rows the ListView has laid out.
        return ((TextView) rows.getView(position, null, null).findViewById(viewId)).getText().toString();
    }

    private static MenuItem[] settingsItems(MainActivity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        // Item 0 must be Settings, and its submenu is returned in order; the tests use index 0 for
        // language, 1 for page and 2 for about.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem settings = menu.getItem(0);
        assertEquals("Settings", settings.getTitle().toString());
        MenuItem[] items = new MenuItem[settings.getSubMenu().size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = settings.getSubMenu().getItem(i);
        }
        return items;
    }

    private static void choose(MainActivity activity, MenuItem item) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        // Idling lets any dialog the item opens be shown before ShadowDialog is queried.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent chooseLanguage(MainActivity activity, int row) {
        choose(activity, settingsItems(activity)[0]);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.listViewHastag);
        shadowOf(languages).performItemClick(row);
        // The relaunch is handed back as an intent instead of being run, so the caller decides
        // when to start it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsEnglishPagesWithBodyPartsFirst() throws Exception {
        MainActivity activity = start(launcherIntent()).get();

        // Page titles must match the English table position by position for all 18 pages.
        assertEquals(18, activity.mAdapter.getCount());
        for (int i = 0; i < 18; i++) {
            assertEquals(DashboardFragmentAdapter.CONTENT_EN[i], activity.mAdapter.getPageTitle(i));
        }
        assertEquals("en", new SessionManager(activity).getLangPref());
        ListAdapter rows = rowsOf(activity, 0);
        // Page 0 lists 48 rows, and its first row shows the term "mom" with the English group
        // "body".
        assertEquals(48, rows.getCount());
        assertEquals("mom", text(rows, 0, R.id.title));
        assertEquals("body", text(rows, 0, R.id.artist));
    }

    @Test
    public void eachPageListsItsOwnRangeAndKeepsItAfterRecreate() throws Exception {
        ActivityController<MainActivity> controller = start(launcherIntent());
        ListAdapter kicks = rowsOf(controller.get(), 8);
        assertEquals(31, kicks.getCount());
        assertEquals("cha olligi", text(kicks, 0, R.id.title));

        // Page 2 is current when the activity is recreated, and after recreation it must still
        // list its own 27 rows, starting at "mom omgigi".
        rowsOf(controller.get(), 2);
        controller.recreate();
        ListAdapter movements = rowsOf(controller.get(), 2);
        assertEquals(27, movements.getCount());
        assertEquals("mom omgigi", text(movements, 0, R.id.title));
    }

    @Test
    public void languageDialogRestartsInIndonesianAndBackInEnglish() throws Exception {
        Intent relaunch = chooseLanguage(start(launcherIntent()).get(), 1);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("id", relaunch.getStringExtra("lang_pref"));
        // The relaunch must carry FLAG_ACTIVITY_CLEAR_TOP and name MainActivity itself.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        MainActivity indonesian = start(relaunch).get();
        assertEquals(DashboardFragmentAdapter.CONTENT_ID[17], indonesian.mAdapter.getPageTitle(17));
        ListAdapter rows = rowsOf(indonesian, 0);
        assertEquals("mom", text(rows, 0, R.id.title));
        assertEquals("tubuh", text(rows, 0, R.id.artist));
        MenuItem[] items = settingsItems(indonesian);
        assertEquals("Bahasa", items[0].getTitle().toString());
        assertEquals("Halaman", items[1].getTitle().toString());
        assertEquals("Tentang Kami", items[2].getTitle().toString());

        // A plain launcher intent has no lang_pref extra, so Indonesian titles here show that the
        // choice was stored and was not only passed in the relaunch intent.
        MainActivity later = start(launcherIntent()).get();
        assertEquals(DashboardFragmentAdapter.CONTENT_ID[0], later.mAdapter.getPageTitle(0));

        MainActivity english = start(chooseLanguage(later, 0)).get();
        assertEquals(DashboardFragmentAdapter.CONTENT_EN[0], english.mAdapter.getPageTitle(0));
        assertEquals("body", text(rowsOf(english, 0), 0, R.id.artist));
    }

    @Test
    public void pageDialogMovesThePagerAndCloses() throws Exception {
        MainActivity activity = start(launcherIntent()).get();
        choose(activity, settingsItems(activity)[1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView titles = dialog.findViewById(R.id.gridView1);
        // Despite its id, the view is a ListView whose items are the English page titles, with
        // "Kicks" at position 8.
        assertEquals("Kicks", titles.getAdapter().getItem(8));

        shadowOf(titles).performItemClick(8);

        assertEquals(8, activity.mPager.getCurrentItem());
        // The click must both move the pager and dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutDialogFollowsTheStoredLanguage() throws Exception {
        MainActivity activity = start(launcherIntent()).get();
        choose(activity, settingsItems(activity)[2]);
        assertEquals("About Us", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());

        // The language is changed only in SessionManager, with no relaunch, so the second about
        // dialog proves the stored value is read each time the dialog is built.
        new SessionManager(activity).setLang("id");
        choose(activity, settingsItems(activity)[2]);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tentang Kami", shadowOf(about).getTitle());
        assertTrue(shadowOf(about).getMessage().toString().contains("buku saku"));
    }

    @Test
    public void settingsItemItselfIsNotHandled() throws Exception {
        MainActivity activity = start(launcherIntent()).get();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

        // Selecting the Settings parent itself must return false and open no dialog; only its
        // submenu items act.
        assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
