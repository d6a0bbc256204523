/*
 * Lets the user choose a start and end week for a graph with two seek bars, and saves that pair on
 * the shared EWheelApplication when Done is pressed. Each bar's progress is an offset from a base
 * week held in modifier. For any type other than "Pullet" the offset is 17 and progress runs
 * 0..98, so weeks 17..115 can be chosen. For "Pullet" the offset is 1 and progress runs 0..19, so
 * weeks 1..20 can be chosen. The change listeners keep the start bar strictly below the end bar
 * and keep the labels in step.
 */
package com.obveren.ewheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obveren.ewheel.helpers.EWheelApplication;

public class GraphAgeRangeActivity extends Activity
{
    Button btnDone;
    EWheelApplication app;
    SeekBar sbStart;
    SeekBar sbEnd;
    TextView tvStart;
    TextView tvEnd;
    /**
     * The week number shown at progress 0: adding it turns progress into a week, and subtracting
     * it turns a stored week back into progress.
     */
    int modifier;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_age_range);

        btnDone = (Button)findViewById(R.id.btnSelectRange);
        app = (EWheelApplication)getApplicationContext();
        sbStart = (SeekBar)findViewById(R.id.seekBarStart);
        sbEnd = (SeekBar)findViewById(R.id.seekBarEnd);
        tvStart = (TextView)findViewById(R.id.txtStart);
        tvEnd = (TextView)findViewById(R.id.txtEnd);

        if(!app.PPL().equals("Pullet")) {
            sbStart.setMax(98);
            sbEnd.setMax(98);
            modifier = 17;
        }
        else{
            sbStart.setMax(19);
            sbEnd.setMax(19);
            modifier = 1;
        }

        // A stored start week of 0 means no range has been chosen yet, so the full span is
        // selected. Otherwise the stored weeks are turned back into progress: for a non-Pullet
        // type, week 30 becomes progress 13.
        if(app.get_graphStartWeek()!=0){
            sbStart.setProgress(app.get_graphStartWeek()-modifier);
            sbEnd.setProgress(app.get_graphEndWeek()-modifier);
        }else{
            if(!app.PPL().equals("Pullet")) {
                sbStart.setProgress(0);
                sbEnd.setProgress(98);
            }else{
                sbStart.setProgress(0);
                sbEnd.setProgress(19);
            }
        }

        setStartLabel(sbStart.getProgress() + modifier);
        setEndLabel(sbEnd.getProgress() + modifier);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Week numbers, not raw progress, are written back, so the stored values
                        // match what the labels showed.
                        app.set_graphStartWeek(sbStart.getProgress()+modifier);
                        app.set_graphEndWeek(sbEnd.getProgress()+modifier);
                        finish();
                    }
                });

        sbStart.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Start may not reach end: with end at progress 40, dragging start to 45 snaps it
                // to 39. Calling setProgress re-enters this listener, which then takes the else
                // branch.
                if (seekBar.getProgress() >= sbEnd.getProgress()) {
                    seekBar.setProgress(sbEnd.getProgress() - 1);
                    setStartLabel(seekBar.getProgress()+modifier);
                } else {
                    setStartLabel(seekBar.getProgress()+modifier);
                }
            }

        });

        sbEnd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Mirror of the start rule: with start at progress 10, dragging end to 5 snaps it
                // to 11.
                if (seekBar.getProgress() <= sbStart.getProgress()) {
                    seekBar.setProgress(sbStart.getProgress() + 1);
                    setEndLabel(seekBar.getProgress()+modifier);
                } else {
                    setEndLabel(seekBar.getProgress()+modifier);
                }
            }

        });

    }

    /**
     * Takes a week number, already offset by modifier, not a bar position.
     */
    public void setStartLabel(int i){
        tvStart.setText("Week " + Integer.toString(i));
    }

    public void setEndLabel(int i){
        tvEnd.setText("to Week " + Integer.toString(i));
    }



}
