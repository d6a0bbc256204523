/*
 * Lists the standard week data for the active bird, age and type held in the shared application
 * settings. An AsyncTask runs the query in the background and hands the rows to a
 * WeekDataListAdapter on the UI thread.
 */
package com.obveren.ewheel;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.obveren.ewheel.dataaccess.dbWeekDataDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.helpers.WeekDataListAdapter;
import com.obveren.ewheel.objects.dbWeekData;

import java.util.List;

public class ViewStandards extends ListActivity{

    EWheelApplication app;
    dbWeekDataDAO wData;
    ListView lv;
    WeekDataListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_standards);


        app = (EWheelApplication) getApplicationContext();



        wData = new dbWeekDataDAO();

        new RetrieveWeekDataTask().execute();
    }


    class RetrieveWeekDataTask extends AsyncTask<Void, Void, List<dbWeekData>> {

        /**
         * Holds any failure from the query. onPostExecute only checks for a null result.
         */
        private Exception exception;

        protected  List<dbWeekData> doInBackground(Void... urls) {
            try {

                // The bird id, age id and type are read from the application when the task runs,
                // not when the screen is created.
                return wData.getWeekData(app.BirdID(), app.AgeID(), app.PPL());

            } catch (Exception e) {
                this.exception = e;

                return null;
            }
        }

        /**
         * Runs on the UI thread after the query. On failure the list is left empty.
         */
        protected void onPostExecute(List<dbWeekData> weekDataFeed) {
            if (weekDataFeed == null) return;

            // ViewStandards.this supplies the activity as the adapter's context, because a bare
            // "this" here would be the task.
            adapter = new WeekDataListAdapter(ViewStandards.this, R.layout.list_standards, weekDataFeed);
            setListAdapter(adapter);
        }
    }
}
