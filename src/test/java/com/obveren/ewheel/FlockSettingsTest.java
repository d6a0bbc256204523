/*
 * Drives the screens opened from the first four rows of the main list, which set a flock's grow or
 * layer type, its dates and its number of weeks, and checks what each one saves. Each test opens a
 * row with tapRow, acts on the screen that row starts, and reads the result back through the flock
 * DAO. Some tests first change the saved flock and restart, so the app loads those values from the
 * database.
 */
package com.obveren.ewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.objects.dbFlock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

public class FlockSettingsTest extends AppTestBase {
    /**
     * Writes to the database before the restart, so the values reach the app only through its load
     * from the database; writing after the restart would leave the app holding the old values.
     */
    void restartWithFlock(String type, int weeks) throws Exception {
        dbFlock flock = savedFlock();
        flock.set_pplType(type);
        flock.set_numberOfWeeks(weeks);
        new dbFlockDAO(app).updateFlock(flock);
        restart();
    }

    @Test
    public void growOrLayerIsSavedAndComesBackAfterARestart() throws Exception {
        // Row 0 is Grow or Layer. On its list, position 3 is Parent Layer, and the screen closes
        // right after the tap.
        ListActivity screen = open(tapRow(0));
        shadowOf(screen.getListView()).performItemClick(3);
        assertTrue(screen.isFinishing());
        // The restart shows the choice was written to the database and not kept only in the
        // application object.
        restart();
        assertEquals("Parent Layer", app.PPL());
        assertEquals("Parent Layer", savedFlock().get_pplType());
    }

    @Test
    public void growTypeAboveWeekTwentyAsksAndYesResetsToOneWeek() {
        // Age 30 lies past week twenty, so picking a grow type must ask first instead of closing.
        app.setAgeID(30);
        ListActivity screen = open(tapRow(0));
        shadowOf(screen.getListView()).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(screen.isFinishing());
        // The save behind Yes posts its result to the main looper, so idle() runs it before the
        // screen is expected to finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals("Commercial Grow", savedFlock().get_pplType());
        assertEquals(1, savedFlock().get_ageID());
        assertEquals(1, savedFlock().get_numberOfWeeks());
        // One week from today's start date: 1 × 7 = 7 days.
        assertEquals(daysFromNow(7), savedFlock().get_endDate());

        // Above 90 weeks the AgeID is 0, and a grow type asks all the same.
        app.setAgeID(0);
        screen = open(tapRow(0));
        shadowOf(screen.getListView()).performItemClick(2);
        assertFalse(screen.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void datesLieTheFlocksWeeksApartAndAreSaved() {
        // With an empty start date, the picker opens on today.
        app.setStartDate("");
        Activity screen = open(tapRow(1));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ((DatePicker) screen.findViewById(R.id.datePicker)).getDayOfMonth());
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(2026, Calendar.JANUARY, 10);
        screen.findViewById(R.id.btnSelectDate).performClick();
        assertEquals("01/10/2026", savedFlock().get_startDate());
        // The end lies the flock's 18 weeks, 126 days, after the start: 21 days to Jan 31, then 28
        // in February, 31 in March, 30 in April and 16 in May give 05/16/2026.
        assertEquals("05/16/2026", savedFlock().get_endDate());

        // Row 3 sets the end date; choosing today moves the start back the same 126 days.
        screen = open(tapRow(3));
        screen.findViewById(R.id.btnCurrentDate).performClick();
        assertEquals(daysFromNow(0), savedFlock().get_endDate());
        assertEquals(daysFromNow(-126), savedFlock().get_startDate());
    }

    @Test
    public void weeksOfALayerFlockFromTheDatabase() throws Exception {
        restartWithFlock("Commercial Layer", 401);
        Activity screen = open(tapRow(2));
        SeekBar bar = screen.findViewById(R.id.seekBar1);
        // Progress 100 saves 118 weeks, so the bar's zero stands for week 18 and its maximum of
        // 383 reaches the stored 401. At that end the button for one more week is off.
        assertEquals(383, bar.getMax());
        assertFalse(screen.findViewById(R.id.btnMoreWeek).isEnabled());
        assertEquals("Age outside of variety boundries", ((TextView) screen.findViewById(R.id.txtVariety)).getText());
        bar.setProgress(100);
        screen.findViewById(R.id.btnSelectWeek).performClick();
        assertEquals(118, savedFlock().get_numberOfWeeks());
        // 118 weeks is past week 90, where the AgeID is 0.
        assertEquals(0, savedFlock().get_ageID());
        // 118 × 7 = 826 days after a start of today.
        assertEquals(daysFromNow(826), savedFlock().get_endDate());
    }

    @Test
    public void weeksOfAGrowFlockFromTheDatabase() throws Exception {
        restartWithFlock("Parent Grow", 5);
        Activity screen = open(tapRow(2));
        // A grow flock's bar has only 19 steps, and its text shows the stored 5 weeks.
        assertEquals(19, ((SeekBar) screen.findViewById(R.id.seekBar1)).getMax());
        assertEquals("Age for all lines of birds", ((TextView) screen.findViewById(R.id.txtVariety)).getText());
        assertEquals("5 Weeks", ((TextView) screen.findViewById(R.id.txtWeekSelect)).getText());
    }
}
