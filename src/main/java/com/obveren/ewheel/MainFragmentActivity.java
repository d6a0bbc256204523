/*
 * A list page that shows the active flock's settings from the shared application object: grow or
 * layer type, start date, number of weeks, end date, variety and standard. Tapping a row opens the
 * matching selection screen for a result. When any result comes back, onActivityResult rebuilds
 * the whole list from the application, so changes made there appear. A footer under the list holds
 * buttons that open the standards screen and the graph. The graph button is enabled only once a
 * variety and a standard are set.
 */
package com.obveren.ewheel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.helpers.MainListAdapter;
import com.obveren.ewheel.helpers.MainListItem;

import java.util.ArrayList;

public class MainFragmentActivity extends ListFragment {
    private ArrayList<MainListItem> data;
    Button btnStandards;
    Button btnGraph;
    EWheelApplication app;
    Context appContext;
    dbFlockDAO fData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
        setMenuVisibility(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        // Runs after the fragment's view exists, so getListView and getView return the inflated
        // layout here.
        super.onActivityCreated(savedInstanceState);


        appContext = getActivity().getApplicationContext();
        app = (EWheelApplication) appContext;

        ListView lv = getListView();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View footer = inflater.inflate(R.layout.activity_main_footer,
                (ViewGroup) getView().findViewById(R.id.activity_main_footer_root));

        // The footer is added as not selectable, so taps on it never reach the item click listener
        // below. It is added before setListData sets the adapter.
        lv.addFooterView(footer, null, false);

        lv.setTextFilterEnabled(true);

        btnStandards = (Button) getView().findViewById(R.id.btnStandards);
        btnGraph = (Button) getView().findViewById(R.id.btnGraph);


        // Also sets the graph button's enabled state, so it must run after btnGraph is looked up
        // above.
        setListData(getActivity());


        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                           int position, long id) {
                Toast.makeText(appContext,
                        "You long clicked on: " + parent.getItemAtPosition(position).toString(),
                        Toast.LENGTH_SHORT).show();
                return true;

            }

        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both date rows open DateSelectActivity, with the row title passed as "DateType"
                // so that screen knows which date it edits. The other rows are sent by title to
                // their own screens. A title with no match opens nothing.
                if(((MainListItem) parent.getItemAtPosition(position)).get("title")!= "Start Date" &&
                        ((MainListItem) parent.getItemAtPosition(position)).get("title")!= "End Date" ){

                    if(((MainListItem) parent.getItemAtPosition(position)).get("title")== "Variety"){

                        Intent birdSelect = new Intent(view.getContext(), BirdSelectActivity.class);
                        // Every screen is started with request code 0, and onActivityResult does
                        // not check codes, so any return triggers a rebuild.
                        startActivityForResult(birdSelect, 0);

                    } else if(((MainListItem) parent.getItemAtPosition(position)).get("title")== "Number of Weeks"){

                        Intent weekSelect = new Intent(view.getContext(), WeekSelectActivity.class);
                        startActivityForResult(weekSelect, 0);

                    } else if(((MainListItem) parent.getItemAtPosition(position)).get("title")== "Standard"){

                        Intent attrSelect = new Intent(view.getContext(), AttributeSelectActivity.class);
                        startActivityForResult(attrSelect, 0);

                    }else if(((MainListItem) parent.getItemAtPosition(position)).get("title")== "Grow or Layer"){

                        Intent PPLSelect = new Intent(view.getContext(), PPLSelectActivity.class);
                        startActivityForResult(PPLSelect, 0);

                    }

                } else {
                    Intent dateSelect = new Intent(view.getContext(), DateSelectActivity.class);
                    dateSelect.putExtra("DateType", ((MainListItem) parent.getItemAtPosition(position)).get("title"));
                    startActivityForResult(dateSelect, 0);
                }



            }
        });



        btnStandards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(appContext, ViewStandards.class);

                startActivity(myIntent);
            }

        });

        btnGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(appContext, GraphActivity.class);
                startActivity(myIntent);
            }

        });

    }
    /**
     * The context is used only for the adapter; settings are read through app.
     */
    protected void setListData(Context context){
        // Row order here is the order the user sees. The click handler depends on these exact
        // title strings.
        data = new ArrayList<MainListItem>();

        data.add(new MainListItem("Grow or Layer", app.PPL()));
        data.add(new MainListItem("Start Date", app.StartDate()));
        data.add(new MainListItem("Number of Weeks", Integer.toString(app.NumberOfWeeks())));
        data.add(new MainListItem("End Date", app.EndDate()));
        data.add(new MainListItem("Variety", app.BirdType()));
        data.add(new MainListItem("Standard", app.AttributeName()));


        MainListAdapter adapter = new MainListAdapter(context, R.layout.list_main, data);

        setListAdapter(adapter);

        //enable graph button only when there's a variety and attribute selected.
        if(app.AttributeName().length() >0 && app.BirdType().length() >0 ){
            btnGraph.setEnabled(true);
        } else {
            btnGraph.setEnabled(false);
        }

    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)   {
        // Ignores the request and result codes, so a cancelled selection also rebuilds the list.
        // The rebuild simply shows the settings unchanged.
        setListData(getActivity());
    }
}
