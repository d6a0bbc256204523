/*
 * Starts the main screen and checks the first flock it saves, the rows and pages it shows, and how
 * its menu adds, renames and deletes flocks. The pager holds one page per saved flock, and each
 * check compares the pager with what the flock DAO reads back from the database. Dialog actions go
 * through nameFlock, which idles the main looper so that results posted by background work land
 * before the asserts.
 */
package com.obveren.ewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.objects.dbFlock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class MainActivityTest extends AppTestBase {
    /**
     * Set by start(), which each test calls before using them.
     */
    MainActivity activity;
    ViewPager pager;

    void start() {
        activity = startMain();
        pager = activity.findViewById(R.id.fragpager);
    }

    /**
     * Opens the add or edit dialog from the menu, types the name and confirms. idle() then lets
     * the save's posted result reach the screen.
     */
    void nameFlock(int menuId, String name) {
        shadowOf(activity).clickMenuItem(menuId);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtFlockName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    List<dbFlock> savedFlocks() {
        return new dbFlockDAO(app).getFlockList();
    }

    @Test
    public void firstStartSavesFlockOneAndShowsItsRows() {
        start();
        dbFlock saved = savedFlock();
        assertEquals("Flock 1", saved.get_flockName());
        assertEquals("Commercial Layer", saved.get_pplType());
        // A new flock starts today and ends 18 weeks, 126 days, later.
        assertEquals(daysFromNow(0), saved.get_startDate());
        assertEquals(daysFromNow(126), saved.get_endDate());
        // Joined into one string, where the empty attribute name leaves the trailing space: weeks
        // 18, AgeID 18, bird 1, and attribute 0 with no standard chosen yet.
        assertEquals("18 18 1 Hy-Line W-36 0 ", saved.get_numberOfWeeks() + " " + saved.get_ageID() + " "
                + saved.get_birdID() + " " + saved.get_birdType() + " " + saved.get_attributeID() + " " + saved.get_attributeName());

        assertEquals("Flock 1", pager.getAdapter().getPageTitle(0));
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
        // Rows print as "Title : value"; row 5, Standard, is blank because no attribute is chosen.
        ListView list = pager.findViewById(android.R.id.list);
        assertEquals("Grow or Layer : Commercial Layer", list.getItemAtPosition(0).toString());
        assertEquals("Number of Weeks : 18", list.getItemAtPosition(2).toString());
        assertEquals("Variety : Hy-Line W-36", list.getItemAtPosition(4).toString());
        assertEquals("Standard : ", list.getItemAtPosition(5).toString());
        // The graph button stays off until a standard is picked.
        assertFalse(activity.findViewById(R.id.btnGraph).isEnabled());
        // The database file is expected in the app's files folder once the app has started.
        assertTrue(new File(app.getFilesDir(), "hlNA.sqlite").exists());
    }

    @Test
    public void addSavesTheFlockAndShowsItsPageLast() {
        start();
        nameFlock(R.id.Add_Flock_Menu, "Barn 2");
        assertEquals("Barn 2", savedFlocks().get(1).get_flockName());
        assertEquals(2, pager.getAdapter().getCount());
        // The new flock's page comes last and becomes the current one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Barn 2", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void editRenamesTheCurrentFlock() {
        start();
        nameFlock(R.id.Add_Flock_Menu, "Barn 2");
        // Passing false jumps without a smooth scroll, so item 0 is current at once and the edit
        // applies to the first flock.
        pager.setCurrentItem(0, false);
        nameFlock(R.id.Edit_Flock_Menu, "Barn 1");
        assertEquals("Barn 1", savedFlocks().get(0).get_flockName());
        assertEquals("Barn 2", savedFlocks().get(1).get_flockName());
        assertEquals("Barn 1", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void deleteRemovesTheCurrentFlockButKeepsTheLast() {
        start();
        nameFlock(R.id.Add_Flock_Menu, "Barn 2");
        // Page 1 is the second flock, so it is the one deleted and Flock 1 stays.
        pager.setCurrentItem(1, false);
        shadowOf(activity).clickMenuItem(R.id.Delete_Flock_Menu);
        assertEquals("Flock Removed", ShadowToast.getTextOfLatestToast());
        assertEquals("Flock 1", savedFlocks().get(0).get_flockName());
        assertEquals(1, pager.getAdapter().getCount());

        // With one flock left, delete only shows a toast, and the database keeps its one row.
        shadowOf(activity).clickMenuItem(R.id.Delete_Flock_Menu);
        assertEquals("You must keep at least one flock.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedFlocks().size());
    }

    @Test
    public void longPressToastsTheRow() {
        start();
        ListView list = pager.findViewById(android.R.id.list);
        // Calls the listener directly with position 1, the Start Date row; the toast quotes that
        // row as the list prints it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertEquals("You long clicked on: Start Date : " + app.StartDate(), ShadowToast.getTextOfLatestToast());
    }
}
