/*
 * Lists the attributes for the bird type held in the shared application state and stores the one
 * the user taps. RetrieveAttributesTask loads the list off the UI thread and installs an adapter
 * when it finishes. A tap starts RetrieveAttributeTask, which looks the attribute up by its
 * displayed text and copies its ID and name into the application and into the current flock entry.
 * It then saves that flock through dbFlockDAO and closes the screen. Both tasks read bData and
 * app, so onCreate must set them before starting either task.
 */
package com.obveren.ewheel;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obveren.ewheel.dataaccess.dbAttributeDAO;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbAttribute;

import java.util.List;

public class AttributeSelectActivity extends ListActivity {
    EWheelApplication app;
    ListView lv ;
    dbAttributeDAO bData;
    ArrayAdapter<dbAttribute> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bird_select);
        app = (EWheelApplication) getApplicationContext();
        bData = new dbAttributeDAO();
        this.lv = this.getListView();
        View header = getLayoutInflater().inflate(R.layout.attribute_select_header, (ViewGroup) findViewById(R.id.attribute_select_header_root));
        // The header is added before any adapter is set, as older ListView versions require.
        // Passing false makes it unselectable, so taps only come from attribute rows.
        lv.addHeaderView(header, null, false);
        // adapter is still null at this point, so the list stays empty until
        // RetrieveAttributesTask installs a filled one.
        lv.setAdapter(adapter);
        new RetrieveAttributesTask().execute();
        lv.setOnItemClickListener(
                new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                        // getItemAtPosition accounts for the header offset. toString gives the
                        // same text the ArrayAdapter shows, so the row's visible label is the
                        // lookup key.
                        new RetrieveAttributeTask().execute(lv.getItemAtPosition(position).toString());
                    }
                });
    }
    class RetrieveAttributesTask extends AsyncTask<Void, Void, List<dbAttribute>> {

        private Exception exception;

        protected List<dbAttribute> doInBackground(Void... urls) {
            try {
                return  bData.getAttributesByBirdType(app.BirdID(), app.PPL());
            } catch (Exception e) {
                this.exception = e;

                return null;
            }
        }

        protected void onPostExecute(List<dbAttribute> newData) {
            // A failed query leaves the list empty.
            if (newData == null) return;
            adapter = new ArrayAdapter<dbAttribute>(AttributeSelectActivity.this, R.layout.list_simple, R.id.listItem,  newData);
            lv.setAdapter(adapter);
        }
    }
    class RetrieveAttributeTask extends AsyncTask<String, Void, dbAttribute> {

        private Exception exception;

        protected dbAttribute doInBackground(String... urls) {
            try {
                return  bData.getAttribute(urls[0]);
            } catch (Exception e) {
                this.exception = e;

                return null;
            }
        }

        protected void onPostExecute(dbAttribute bird) {
            // A failed lookup saves nothing and keeps the screen open.
            if (bird == null) return;
            // The choice is written twice: to app's own attribute fields and to the flock entry at
            // CurrentFlockLocation, which updateFlock then saves. finish comes last so that both
            // writes happen first.
            app.setAttributeID(bird.getID());
            app.setAttributeName(bird.getAttributeName());
            dbFlockDAO fData = new dbFlockDAO(app);
            app.FlockList().get(app.CurrentFlockLocation()).set_attributeID(bird.getID());
            app.FlockList().get(app.CurrentFlockLocation()).set_attributeName(bird.getAttributeName());
            fData.updateFlock(app.FlockList().get(app.CurrentFlockLocation()));
            AttributeSelectActivity.this.finish();
        }
    }
}
