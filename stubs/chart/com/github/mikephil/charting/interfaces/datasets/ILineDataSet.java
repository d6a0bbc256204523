/*
 * Stand-in for the line data set type of the MPAndroidChart library, which no registry here
 * serves: what the chart reads to draw a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();
    Entry getEntryForIndex(int index);
    String getLabel();
    int getColor();
    boolean isDrawValuesEnabled();
}
