/*
 * Stand-in for the LineChart of the MPAndroidChart library, which no registry here serves. It has
 * only the members the app calls and those a test reads back: it holds the chart's data and axes
 * and draws each data set as a line in its colour, from the axis minimums to the data's highest
 * values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends FrameLayout {
    private final AxisBase xAxis = new AxisBase();
    private final AxisBase axisLeft = new AxisBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public AxisBase getXAxis() { return xAxis; }
    public AxisBase getAxisLeft() { return axisLeft; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float minX = xAxis.getAxisMinimum(), minY = axisLeft.getAxisMinimum();
        float maxX = minX + 1, maxY = minY + 1;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
            }
        }
        float scaleX = getWidth() / (maxX - minX), scaleY = getHeight() / (maxY - minY);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = (e.getX() - minX) * scaleX, y = getHeight() - (e.getY() - minY) * scaleY;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (set.isDrawValuesEnabled()) canvas.drawText(Float.toString(e.getY()), x, y, new Paint());
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
