/*
 * Draws a line chart of a bird attribute's standard values by age in weeks, with an optional red
 * marker at the current week. onCreate chooses a full load or an age-range load from the
 * application's graph start week, and returning from GraphAgeRangeActivity reloads by range.
 * RetrieveGraphDataTask fetches the rows and the selected value in the background into activity
 * fields. On the UI thread it then builds one or two line series, resets and tracks the axis
 * bounds, and rebuilds the chart data and both axis label views.
 */
package com.obveren.ewheel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obveren.ewheel.dataaccess.dbBirdDataDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbBirdData;

import java.util.ArrayList;
import java.util.List;

public class GraphActivity extends Activity {
    // Text view drawn rotated by 90 degrees, used as the vertical axis label
    public class VerticalTextView extends AppCompatTextView {
        /**
         * true draws text reading downward. false, chosen when the gravity asks for bottom, draws
         * it reading upward.
         */
        final boolean topDown;
        public VerticalTextView(Context context, AttributeSet attrs){
            super(context, attrs);
            final int gravity = getGravity();
            // Bottom vertical gravity is replaced by top while the horizontal part is kept, and
            // the text is then rotated the other way instead.
            if (Gravity.isVertical(gravity)
                    && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
                topDown = false;
            } else
                topDown = true;
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
            // Measuring with the width and height specs swapped, then swapping the result, gives
            // the view the size of its text laid on its side. For example, a 120×30 text measures
            // 30 wide and 120 tall.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
        @Override
        protected void onDraw(Canvas canvas){
            TextPaint textPaint = getPaint();
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
            canvas.save();

            // Top-down shifts right by the width and turns 90 degrees clockwise. Bottom-up shifts
            // down by the height and turns 90 degrees counter-clockwise. Either way, the layout's
            // origin lands on a corner of the view.
            if (topDown) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            // Padding is applied in the rotated frame before the text layout is drawn. save and
            // restore keep the rotation from affecting later drawing.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
        }
    }

    EWheelApplication app;
    dbBirdDataDAO birdDataDAO;
    /**
     * These are starting bounds that any real point replaces: any value below 40000, or any age
     * below 130. Each load sets them back first, so a reload's axes fit the data it shows.
     */
    double lowVal = 40000;
    double highVal = 0;
    int lowAge = 130;
    int highAge = 0;
    LineChart chart;
    Activity activity;
    /**
     * Set by the background task and read in onPostExecute. A value of 0 or less means no marker
     * is drawn.
     */
    double SelectValue;
    String SelectValueLabel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        app = (EWheelApplication) getApplicationContext();
        activity=this;

        chart = (LineChart) findViewById(R.id.chart);
        // A start week of 0 means no age range has been chosen, so the full statistics are loaded.
        if (app.get_graphStartWeek() == 0){
            this.loadGraph(false);
        } else {
            this.loadGraph((true));
        }
    }

    private void loadGraph(boolean byRange) {
        new RetrieveGraphDataTask().execute(byRange);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.graphmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case R.id.Edit_Graph_Range:
                Intent intent = new Intent(this, GraphAgeRangeActivity.class);
                startActivityForResult(intent, 0);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Reloads by range whatever the request or result code, including after a cancelled
            // edit.
            loadGraph(true);
    }

    class RetrieveGraphDataTask extends AsyncTask<Boolean, Void, List<dbBirdData>> {

        private Exception exception;

        protected List<dbBirdData> doInBackground(Boolean... byRange) {
            try {
                birdDataDAO = new dbBirdDataDAO();
                List<dbBirdData> data;
                // byRange[0] picks the query. Both branches also fetch the selected value and its
                // label into the activity's fields before returning.
                if (byRange[0]) {
                    data = birdDataDAO.getBirdDataStatByAgeRange(app.BirdID(), app.AttributeID(), app.get_graphStartWeek(), app.get_graphEndWeek(), app.PPL());
                } else {
                    data = birdDataDAO.getBirdDataStat(app.BirdID(), app.AttributeID(), app.PPL());
                }
                SelectValue = birdDataDAO.getSelectValue(app.AgeID(), app.BirdID(), app.AttributeID(), app.PPL());
                SelectValueLabel = birdDataDAO.getSelectValueLabel(app.AgeID(), app.BirdID(), app.AttributeID(), app.PPL());
                return data;
            } catch (Exception e) {
                this.exception = e;

                return null;
            }
        }

        protected void onPostExecute(List<dbBirdData> newData) {
            // A failed query leaves the chart without data.
            if (newData == null) return;
            String dataLabel = "Standard Value";
            lowVal = 40000;
            highVal = 0;
            lowAge = 130;
            highAge = 0;

            List<Entry> entries = new ArrayList<Entry>();
            List<Entry> entries2 = new ArrayList<Entry>();

            boolean hasRange = false;

            for (dbBirdData data : newData) {
                // A label containing a dash holds a range. The part before the dash goes to the
                // lower series and can lower lowVal, and the part after it goes to the upper
                // series and can raise highVal. For example, "1.2-1.5" at age 10 adds (10, 1.2) to
                // entries and (10, 1.5) to entries2. Other rows plot getvalue, which can move both
                // bounds.
                if (data.getlabelValue().contains("-")) {
                    String[] perVal = data.getlabelValue().split("-");
                    entries.add(new Entry(data.getage(), Float.parseFloat(perVal[0].replace("-", ""))));
                    if (lowVal > Double.parseDouble(perVal[0].replace("-", ""))) {
                        lowVal = Double.parseDouble(perVal[0].replace("-", ""));
                    }
                    entries2.add(new Entry(data.getage(), Float.parseFloat(perVal[1].trim())));
                    if (Double.parseDouble(perVal[1].trim()) > highVal) {
                        highVal = Double.parseDouble(perVal[1].trim());
                    }
                    hasRange = true;
                } else {
                    entries.add(new Entry(data.getage(), (float) data.getvalue()));
                    if (data.getvalue() > highVal) {
                        highVal = data.getvalue();
                    }
                    if (lowVal > data.getvalue()) {
                        lowVal = data.getvalue();
                    }
                }
                if (data.getage() > highAge) {
                    highAge = data.getage();
                }
                if (lowAge > data.getage()) {
                    lowAge = data.getage();
                }
            }

            List<ILineDataSet> lineDataSet = new ArrayList<ILineDataSet>();
            LineDataSet myData = new LineDataSet(entries, dataLabel);
            myData.setColor(Color.BLUE);
            myData.setDrawValues(false);
            lineDataSet.add(myData);
            // The upper series is added only when some row had a range. It shares the lower
            // series' blue and has an empty legend label.
            if (hasRange == true) {
                LineDataSet myData2 = new LineDataSet(entries2, "");
                myData2.setColor(Color.BLUE);
                myData2.setDrawValues(false);
                lineDataSet.add(myData2);
            }
            //Add Selected Value
            int currWeek = app.NumberOfWeeks();
            // The marker is a vertical red line at the current week, running from 0 through the
            // selected value up to highVal. It is drawn only when the value is positive and the
            // week lies within the plotted ages. With ages 1 to 20, week 8, value 2.3 and highVal
            // 3.1, it holds (8, 0), (8, 2.3) and (8, 3.1).
            if (SelectValue > 0 && (lowAge <= currWeek && currWeek <= highAge)) {
                List<Entry> entriesSelect = new ArrayList<Entry>();
                entriesSelect.add(new Entry(currWeek, 0));
                entriesSelect.add(new Entry(currWeek, (float) SelectValue));
                entriesSelect.add(new Entry(currWeek, (float) highVal));
                LineDataSet selectSet = new LineDataSet(entriesSelect, "Selected Value");
                selectSet.setColor(Color.RED);
                selectSet.setDrawValues(false);
                lineDataSet.add(selectSet);
            }

            LineData line_data = new LineData(lineDataSet);
            // The axes start at the smallest age and value seen instead of 0. With no rows, the
            // starting bounds 130 and 40000 become these minimums.
            chart.getXAxis().setAxisMinimum(lowAge);
            chart.getAxisLeft().setAxisMinimum((float)lowVal);
            //make Labels
            TextView tvX = new TextView(activity);
            tvX.setText("Age \n(in Weeks)");
            FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            params.setMargins(0,0,0,20);
            VerticalTextView tvY = new VerticalTextView(activity, null);
            tvY.setText("Value");
            FrameLayout.LayoutParams paramsY =new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // The rotated value label sits on the chart's right edge, centered vertically.
            paramsY.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
            // Each load replaces the chart's pair of axis label views.
            chart.removeAllViews();
            chart.addView(tvX,params);
            chart.addView(tvY,paramsY);
            chart.setData(line_data);
            chart.invalidate();
        }
    }
}
