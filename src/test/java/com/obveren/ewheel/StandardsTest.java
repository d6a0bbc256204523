/*
 * Checks the screens that pick a flock's variety and standard, the list of its standards, and the
 * chart of one standard over the weeks, all filled from the web API that AppTestBase points the
 * app at. rows and points flatten lists and chart data into strings, so each check is a single
 * string compare. The last tests call the DAOs directly. One test sends the app to an address
 * where nothing answers and checks that each screen stays open and empty and saves nothing.
 */
package com.obveren.ewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obveren.ewheel.dataaccess.dbAgeDAO;
import com.obveren.ewheel.dataaccess.dbAttributeDAO;
import com.obveren.ewheel.dataaccess.dbBirdDAO;
import com.obveren.ewheel.dataaccess.dbBirdDataDAO;
import com.obveren.ewheel.dataaccess.dbFlockDAO;

import org.junit.Test;

import java.util.List;

public class StandardsTest extends AppTestBase {

    /**
     * Skips header views and puts "; " after every row, so an empty list gives "" and two rows
     * give "a; b; ".
     */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) rows.append(list.getItemAtPosition(i)).append("; ");
        return rows.toString();
    }

    /**
     * Writes each entry as week:value, with the week cast to int and the value as a float, for
     * example 18:42.1, and then drops the last space.
     */
    static String points(ILineDataSet set) {
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            points.append((int) set.getEntryForIndex(i).getX()).append(':').append(set.getEntryForIndex(i).getY()).append(' ');
        }
        return points.toString().trim();
    }

    /**
     * Sets a standard on the application before the main screen starts, because with attribute 0
     * its graph button is off.
     */
    GraphActivity openGraph() {
        app.setAttributeID(3);
        app.setAttributeName("Egg Weight");
        startMain().findViewById(R.id.btnGraph).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void varietyListsTheBirdsAndSavesTheTappedOne() {
        ListActivity screen = open(tapRow(4));
        // Lists two birds; position 1 is the second one, Hy-Line Brown, with ID 2.
        assertEquals("Hy-Line W-36; Hy-Line Brown; ", rows(screen.getListView()));
        shadowOf(screen.getListView()).performItemClick(1);
        assertTrue(screen.isFinishing());
        assertEquals(2, savedFlock().get_birdID());
        assertEquals("Hy-Line Brown", savedFlock().get_birdType());
    }

    @Test
    public void standardListsTheAttributesOfTheBirdAndTypeAndEnablesTheGraph() {
        Intent intent = tapRow(5);
        ListActivity screen = open(intent);
        // Four attributes exist, as daoLookupsByIdAndName shows, but only three are listed for
        // this bird and type.
        assertEquals("Body Weight; Hen-Day Production; Egg Weight; ", rows(screen.getListView()));
        // This list has a header, which rows skips, so position 3 is the third attribute, Egg
        // Weight.
        shadowOf(screen.getListView()).performItemClick(3);
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(3, savedFlock().get_attributeID());
        assertEquals("Egg Weight", savedFlock().get_attributeName());
        // Hands the main screen the result of the screen it started. Even with RESULT_CANCELED,
        // the graph button is then expected to be on.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.findViewById(R.id.btnGraph).isEnabled());
    }

    @Test
    public void viewStandardsShowsTheStandardsOfTheFlocksBirdAgeAndType() {
        startMain().findViewById(R.id.btnStandards).performClick();
        ListActivity screen = open(shadowOf(main).getNextStartedActivity());
        // Values for week 18, bird 1 and Commercial Layer; egg weight shows as a range label, not
        // a single number.
        assertEquals("Body Weight : 1240; Hen-Day Production : 5; Egg Weight : 42.1-44.3; ", rows(screen.getListView()));
    }

    @Test
    public void graphDrawsTheStandardItsUpperLineAndTheFlocksWeek() {
        LineChart chart = openGraph().findViewById(R.id.chart);
        List<ILineDataSet> sets = chart.getData().getDataSets();
        // Set 0 is the standard's lower line and set 1 its upper line.
        assertEquals("18:42.1 20:45.0 25:53.3 30:56.4", points(sets.get(0)));
        assertEquals("18:44.3 20:47.4 25:55.7 30:58.8", points(sets.get(1)));
        // Set 2 marks the flock's week 18 as a vertical line from 0, through 43.2 (midway between
        // 42.1 and 44.3), up to 58.8, the highest value on the upper line.
        assertEquals("18:0.0 18:43.2 18:58.8", points(sets.get(2)));
        assertEquals("Selected Value", sets.get(2).getLabel());
        assertEquals(Color.RED, sets.get(2).getColor());
        // Both axes start at the lowest week and the lowest value in the data.
        assertEquals(18, chart.getXAxis().getAxisMinimum(), 0);
        assertEquals(42.1, chart.getAxisLeft().getAxisMinimum(), 0.001);
    }

    @Test
    public void ageRangeKeepsStartBelowEndAndTheGraphReloadsWithThoseAges() {
        GraphActivity graph = openGraph();
        shadowOf(graph).clickMenuItem(R.id.Edit_Graph_Range);
        Intent intent = shadowOf(graph).getNextStartedActivity();
        Activity range = open(intent);
        SeekBar start = range.findViewById(R.id.seekBarStart);
        ((SeekBar) range.findViewById(R.id.seekBarEnd)).setProgress(8);
        // With the end at 8, a start of 8 is held at 7, so the start stays below the end.
        start.setProgress(8);
        assertEquals(7, start.getProgress());
        start.setProgress(3);
        range.findViewById(R.id.btnSelectRange).performClick();
        // Both bars count weeks from 17: a start of 3 gives week 20 and an end of 8 gives week 25.
        assertEquals(20, app.get_graphStartWeek());
        assertEquals(25, app.get_graphEndWeek());

        // RESULT_OK makes the graph load again, and idle() lets the loaded data reach the chart.
        shadowOf(graph).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        LineChart chart = graph.findViewById(R.id.chart);
        List<ILineDataSet> sets = chart.getData().getDataSets();
        // Two sets remain, and the lower line keeps only weeks 20 and 25.
        assertEquals(2, sets.size());
        assertEquals("20:45.0 25:53.3", points(sets.get(0)));
        assertEquals(20, chart.getXAxis().getAxisMinimum(), 0);
    }

    @Test
    public void withTheApiOutOfReachEachScreenStaysUpEmptyAndSavesNothing() throws Exception {
        // Both lists load while the API answers; only the taps happen offline.
        ListActivity variety = open(tapRow(4));
        ListActivity standard = open(tapRow(5));
        goOffline();
        shadowOf(variety.getListView()).performItemClick(1);
        shadowOf(standard.getListView()).performItemClick(3);
        idle();
        // A failed call neither closes a screen nor changes the flock: the bird stays 1 and the
        // attribute 0.
        assertFalse(variety.isFinishing() || standard.isFinishing());
        assertEquals(1, savedFlock().get_birdID());
        assertEquals(0, savedFlock().get_attributeID());

        // Screens opened offline stay up with nothing in them, the graph gets no data, and a DAO
        // lookup gives null.
        assertEquals("", rows(((ListActivity) open(tapRow(4))).getListView()));
        assertEquals("", rows(((ListActivity) open(tapRow(5))).getListView()));
        main.findViewById(R.id.btnStandards).performClick();
        assertEquals("", rows(((ListActivity) open(shadowOf(main).getNextStartedActivity())).getListView()));
        assertNull(((LineChart) openGraph().findViewById(R.id.chart)).getData());
        assertNull(new dbAgeDAO().getAge(18));
    }

    @Test
    public void daoLookupsByIdAndName() {
        // Lookups by ID and by name agree: bird 2 is Hy-Line Brown, and Hy-Line Brown is bird 2.
        assertEquals(18, new dbAgeDAO().getAge(18).getAge());
        assertEquals("Hy-Line Brown", new dbBirdDAO().getBird(2).getBirdtype());
        assertEquals(2, new dbBirdDAO().getBird("Hy-Line Brown").getID());
        assertEquals("[Hy-Line W-36, Hy-Line Brown]", new dbBirdDAO().getAllBirds().toString());
        assertEquals("Egg Weight", new dbAttributeDAO().getAttribute(3).getAttributeName());
        assertEquals(3, new dbAttributeDAO().getAttribute("Egg Weight").getID());
        assertEquals(4, new dbAttributeDAO().getAllAttributes().size());
        // get_id returns a long, while getFlock takes an int.
        assertEquals("Flock 1", new dbFlockDAO(app).getFlock((int) savedFlock().get_id()).get_flockName());
    }

    @Test
    public void unknownLookupsGiveNullAndAMissingValueGivesZero() {
        assertNull(new dbBirdDAO().getBird("No Such Bird"));
        assertNull(new dbAttributeDAO().getAttribute(99));
        // With no matching data, the value falls back to 0 and the label to an empty string.
        assertEquals(0, new dbBirdDataDAO().getSelectValue(18, 1, 4, "Commercial Layer"), 0);
        assertEquals("", new dbBirdDataDAO().getSelectValueLabel(18, 1, 4, "Commercial Layer"));
    }
}
