package com.obveren.ewheel.helpers;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.obveren.ewheel.R;

import java.util.ArrayList;

/**
 * Shows each MainListItem's title and selected value. The items themselves are the rows, so the
 * list hands them back to its click handlers, and the list can be filtered by text.
 */
public class MainListAdapter extends SimpleAdapter {

    public MainListAdapter(Context context, int resource, ArrayList<MainListItem> data) {
        super(context, data, resource, new String[]{"title", "selected"}, new int[]{R.id.txtTitle, R.id.txtSelected});
    }
}
