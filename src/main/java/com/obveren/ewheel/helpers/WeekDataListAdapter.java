package com.obveren.ewheel.helpers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obveren.ewheel.objects.dbWeekData;

import java.util.List;

/**
 * Shows each standard of the week as a row of its own, "Name : Value", in the layout's TextView.
 */
public class WeekDataListAdapter extends ArrayAdapter<dbWeekData> {

    public WeekDataListAdapter(Context context, int resource, List<dbWeekData> objects) {
        super(context, resource, objects);
    }
}
