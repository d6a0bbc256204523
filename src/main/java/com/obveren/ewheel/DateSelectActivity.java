/*
 * Lets the user pick a start or end date, named by the DateType extra, and derives the other end
 * from the number of weeks in the application state. onCreate preloads the picker from the stored
 * date, and onDateChanged keeps dpCal and the weekday label in step with every change. Both
 * buttons write the chosen date and its computed partner into the application as MM/dd/yyyy
 * strings. setFlockData then copies them into the current flock and saves it. Only the select
 * button also closes the screen.
 */
package com.obveren.ewheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectActivity extends Activity implements DatePicker.OnDateChangedListener {
    /**
     * Holds the date last shown by the picker. It starts at the current moment, and both save
     * methods read it.
     */
    Calendar dpCal = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_select);
        Bundle extras = getIntent().getExtras();
        // Only "Start Date" and "End Date" load or save dates below. Any other value leaves the
        // picker on today and saves no dates, though setFlockData still runs.
        final String dateType = extras.getString("DateType");
        this.setTitle("Select " + dateType);

        final EWheelApplication app = (EWheelApplication) getApplicationContext();
        final SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        DatePicker dp = (DatePicker) findViewById(R.id.datePicker);
        TextView dayOfWeek = (TextView) findViewById(R.id.txtDate);
        // Registering this activity as the listener makes every later updateDate call or user
        // change reach onDateChanged.
        dp.init(dpCal.get(Calendar.YEAR), dpCal.get(Calendar.MONTH), dpCal.get(Calendar.DAY_OF_MONTH), this);

        Button btnSetDate = (Button) findViewById(R.id.btnCurrentDate);
        Button btnSelectDate = (Button) findViewById(R.id.btnSelectDate);

        btnSetDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setCurrentDate(dateType);
            }
        });

        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedDate(dateType);
                DateSelectActivity.this.finish();
            }
        });

        Date date = null;
        if (dateType.equals("Start Date")) {
            try {
                date = df.parse(app.StartDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing fails, dpCal keeps the current date, so the picker opens on today.
            if (date != null) dpCal.setTime(date);
            dp.updateDate(dpCal.get(Calendar.YEAR), dpCal.get(Calendar.MONTH), dpCal.get(Calendar.DAY_OF_MONTH));
        } else if (dateType.equals("End Date")) {
            try {
                date = df.parse(app.EndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) dpCal.setTime(date);
            dp.updateDate(dpCal.get(Calendar.YEAR), dpCal.get(Calendar.MONTH), dpCal.get(Calendar.DAY_OF_MONTH));
        }
        SimpleDateFormat df2 = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        dayOfWeek.setText(df2.format(dpCal.getTime()));
    }

    @Override
    public void onDateChanged(DatePicker picker, int year, int month, int day) {
        TextView dayOfWeek = (TextView) findViewById(R.id.txtDate);
        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        dpCal.set(Calendar.YEAR, year);
        dpCal.set(Calendar.MONTH, month);
        dpCal.set(Calendar.DAY_OF_MONTH, day);
        dayOfWeek.setText(df.format(dpCal.getTime()));
    }

    /**
     * Moves the picker to today. updateDate fires onDateChanged, which copies today into dpCal
     * before the lines below read it. For a start date the end date is 7 × NumberOfWeeks days
     * later, and for an end date the start is that many days earlier, so with 6 weeks the two ends
     * lie 42 days apart.
     */
    protected void setCurrentDate(String dateType) {
        EWheelApplication app = (EWheelApplication) getApplicationContext();
        final SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Calendar curDate = Calendar.getInstance();
        DatePicker dp = (DatePicker) findViewById(R.id.datePicker);
        TextView dayOfWeek = (TextView) findViewById(R.id.txtDate);
        dp.updateDate(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH), curDate.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df2 = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        dayOfWeek.setText(df2.format(dpCal.getTime()));
        curDate.set(dpCal.get(Calendar.YEAR), dpCal.get(Calendar.MONTH), dpCal.get(Calendar.DAY_OF_MONTH));
        if (dateType.equals("Start Date")) {
            app.setStartDate(df.format(dpCal.getTime()));
            curDate.add(Calendar.DAY_OF_YEAR, (7 * app.NumberOfWeeks()));
            app.setEndDate(df.format(curDate.getTime()));
        } else if (dateType.equals("End Date")) {
            app.setEndDate(df.format(dpCal.getTime()));
            curDate.add(Calendar.DAY_OF_YEAR, (7 * app.NumberOfWeeks()) * -1);
            app.setStartDate(df.format(curDate.getTime()));
        }
        setFlockData();
    }

    protected void setSelectedDate(String dateType) {
        EWheelApplication app = (EWheelApplication) getApplicationContext();
        final SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Calendar curDate = Calendar.getInstance();
        DatePicker dp = (DatePicker) findViewById(R.id.datePicker);
        dp.clearFocus();   //force reading of updated date
        // set changes only year, month and day, so curDate keeps the current time of day, which
        // the MM/dd/yyyy format drops anyway.
        curDate.set(dpCal.get(Calendar.YEAR), dpCal.get(Calendar.MONTH), dpCal.get(Calendar.DAY_OF_MONTH));

        if (dateType.equals("Start Date")) {
            app.setStartDate(df.format(curDate.getTime()));
            // With NumberOfWeeks 4, the end date is the start date plus 28 days. The End Date
            // branch subtracts the same 28 days.
            curDate.add(Calendar.DAY_OF_YEAR, (7 * app.NumberOfWeeks()));
            app.setEndDate(df.format(curDate.getTime()));
        } else if (dateType.equals("End Date")) {
            app.setEndDate(df.format(curDate.getTime()));
            curDate.add(Calendar.DAY_OF_YEAR, (7 * app.NumberOfWeeks()) * -1);
            app.setStartDate(df.format(curDate.getTime()));
        }
        setFlockData();
    }

    /**
     * Both dates are copied from the application fields, not from the picker, so this must run
     * after the setStartDate and setEndDate calls.
     */
    private void setFlockData() {
        EWheelApplication app = (EWheelApplication) getApplicationContext();
        dbFlockDAO fData = new dbFlockDAO(app);
        app.FlockList().get(app.CurrentFlockLocation()).set_startDate(app.StartDate());
        app.FlockList().get(app.CurrentFlockLocation()).set_endDate(app.EndDate());
        fData.updateFlock(app.FlockList().get(app.CurrentFlockLocation()));
    }
}
