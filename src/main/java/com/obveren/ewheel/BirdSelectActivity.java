/*
 * Lists every bird type and stores the one the user taps as the current bird. RetrieveBirdDataTask
 * loads all birds off the UI thread and sets the list adapter when done. The click listener looks
 * the tapped row's text up through bData and writes the bird's ID and type into the application
 * and into the current flock entry. It then saves that flock and closes the screen.
 */
package com.obveren.ewheel;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obveren.ewheel.dataaccess.dbBirdDAO;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbBird;

import java.util.List;

public class BirdSelectActivity extends ListActivity {
    EWheelApplication app;
    ListView lv;
    dbBirdDAO bData;
    ArrayAdapter<dbBird> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bird_select);
        app = (EWheelApplication) getApplicationContext();


        bData = new dbBirdDAO();
        new RetrieveBirdDataTask().execute();


        this.lv = this.getListView();
        // adapter is null here, so the list starts empty until the task's onPostExecute calls
        // setListAdapter.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                        // The lookup key is the row's toString text, the same label the
                        // ArrayAdapter displays. This lookup runs on the UI thread, unlike the
                        // list load.
                        dbBird bird = bData.getBird(lv.getItemAtPosition(position).toString());
                        // A failed lookup saves nothing and keeps the screen open.
                        if (bird == null) return;
                        app.setBirdID(bird.getID());
                        app.setBirdType(bird.getBirdtype());
                        dbFlockDAO fData = new dbFlockDAO(app);
                        // The current flock is the entry at CurrentFlockLocation in the shared
                        // FlockList. It is changed in place and then saved, so the in-memory list
                        // and the stored row agree.
                        app.FlockList().get(app.CurrentFlockLocation()).set_birdID(bird.getID());
                        app.FlockList().get(app.CurrentFlockLocation()).set_birdType(bird.getBirdtype());
                        fData.updateFlock(app.FlockList().get(app.CurrentFlockLocation()));
                        BirdSelectActivity.this.finish();
                    }
                });
    }

    class RetrieveBirdDataTask extends AsyncTask<Void, Void, List<dbBird>> {

        private Exception exception;

        protected List<dbBird> doInBackground(Void... urls) {
            try {
                return bData.getAllBirds();
            } catch (Exception e) {
                this.exception = e;

                return null;
            }
        }

        protected void onPostExecute(List<dbBird> newData) {
            // A failed query leaves the list empty.
            if (newData == null) return;
            adapter = new ArrayAdapter<dbBird>(BirdSelectActivity.this, R.layout.list_standards, newData);
            setListAdapter(adapter);
        }
    }
}
