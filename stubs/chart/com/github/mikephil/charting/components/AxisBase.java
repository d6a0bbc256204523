/*
 * Stand-in for an axis of the MPAndroidChart library, which no registry here serves: it keeps
 * where the axis starts.
 */
package com.github.mikephil.charting.components;

public class AxisBase {
    private float axisMinimum;

    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
}
