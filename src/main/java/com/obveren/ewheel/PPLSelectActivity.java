/*
 * Offers four flock types in a list. Picking one stores it in the application settings and on the
 * current flock, saves that flock through dbFlockDAO, and closes the screen. Picking a grow type
 * while AgeID is above 20 or is 0 first shows a Yes/No dialog. Yes resets the age and the number
 * of weeks to 1 and sets the end date to one week from today, then saves. No leaves the screen
 * open with nothing changed.
 */
package com.obveren.ewheel;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obveren.ewheel.dataaccess.dbBirdDAO;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbFlock;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PPLSelectActivity  extends ListActivity{

    String selected;
    ListView lv;
    dbBirdDAO bData;
    EWheelApplication app;
    boolean Continue;


    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppl_select);

        app = (EWheelApplication) getApplicationContext();


        // These strings are what get stored as the flock's type.
        String values[] = {"Commercial Grow", "Commercial Layer", "Parent Grow", "Parent Layer" };

        final List<String> list = Arrays.asList(values);

        lv = getListView();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  R.layout.list_simple, R.id.listItem, list);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Kept in a field because finishSelect may run later, from the dialog callback,
                // not only from this click.
                selected = lv.getItemAtPosition(position).toString();

                // Choosing a grow type while AgeID is over 20, or 0 for above 90 weeks, asks for
                // confirmation before the week settings are changed.
                if((lv.getItemAtPosition(position).toString()=="Commercial Grow" || lv.getItemAtPosition(position).toString()=="Parent Grow") &&
                        (app.AgeID()>20 || app.AgeID()==0)){

                    // Only reached for a grow type with an out-of-range AgeID. Saving then waits
                    // for the user's answer.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    Continue = true;

                                    // For example, with AgeID 25 this sets the age and weeks to 1
                                    // and the end date to today plus 7 days. The start date is
                                    // left as it was, and the end date is counted from today, not
                                    // from it.
                                    app.setAgeID(1);
                                    app.setNumberOfWeeks(1);

                                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("MM/dd/yyyy");
                                    Calendar cal = Calendar.getInstance();
                                    cal.add(Calendar.DAY_OF_YEAR, 7);
                                    app.setEndDate(timeStampFormat.format(cal.getTime()));
                                    finishSelect();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Nothing is saved and the list stays open for another choice.
                                    Continue = false;
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getListView().getContext());
                    builder.setMessage("Current Week selection is not valid for " +
                        lv.getItemAtPosition(position).toString() +
                        ". Making this selection will change the number of weeks to a valid value. Continue?")
                           .setPositiveButton("Yes", dialogClickListener)
                           .setNegativeButton("No", dialogClickListener).show();


                }else{

                    finishSelect();
                }
            }
        });
    }

    /**
     * Copies the chosen type and the current week and date settings onto the flock at the current
     * page, then persists that flock.
     */
    private void finishSelect(){
        // The application settings get the new type first. The current week and date settings are
        // then copied onto the flock so the stored record matches what the main list shows.
        app.setPPL(selected);
        final dbFlockDAO fData = new dbFlockDAO(app);

        app.FlockList().get(app.CurrentFlockLocation()).set_pplType(selected);
        app.FlockList().get(app.CurrentFlockLocation()).set_ageID(app.AgeID());
        app.FlockList().get(app.CurrentFlockLocation()).set_numberOfWeeks(app.NumberOfWeeks());
        app.FlockList().get(app.CurrentFlockLocation()).set_startDate(app.StartDate());
        app.FlockList().get(app.CurrentFlockLocation()).set_endDate(app.EndDate());


        // Saves the whole flock object, not just the changed fields.
        fData.updateFlock(app.FlockList().get(app.CurrentFlockLocation()));



        // Closing the screen returns a result to the main list fragment, which rebuilds its rows
        // from the application settings.
        finish();
    }
}
