/*
 * Lets the user choose a flock age in weeks with a seek bar and two step buttons, then saves that
 * age on the current flock. The seek bar progress starts at zero, so the shown weeks are progress
 * plus modifier. "Commercial Grow" and "Parent Grow" flocks allow 1 to 20 weeks, and every other
 * type allows 18 to 401. The seek bar listener keeps the week label, the enabled state of the
 * buttons and the variety text in step. Done copies the weeks, age ID and end date into the
 * application object and the current flock, passes that flock to updateFlock, and closes the
 * screen.
 */
package com.obveren.ewheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obveren.ewheel.dataaccess.dbAgeDAO;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbFlock;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekSelectActivity extends Activity {
	Button btnLessWeek;
	Button btnMoreWeek;
	Button btnDone;
	EWheelApplication app;
	SeekBar sb;
	TextView tvWeek;
	TextView txtVariety;
	/**
	 * Offset that turns seek bar progress into weeks. It is 18 or 1, and it is set in onCreate
	 * before any listener can read it.
	 */
	int modifier;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_select);
        
        btnLessWeek = (Button) findViewById(R.id.btnLessWeek);
        btnMoreWeek = (Button) findViewById(R.id.btnMoreWeek);
        btnDone = (Button)findViewById(R.id.btnSelectWeek);
        app = (EWheelApplication)getApplicationContext();
        sb = (SeekBar)findViewById(R.id.seekBar1);
        tvWeek = (TextView)findViewById(R.id.txtWeekSelect);
        txtVariety = (TextView)findViewById(R.id.txtVariety);
        
        // Non-grow types use max 383 with offset 18, so the weeks run from 18 to 401 (383 + 18).
        if(!app.PPL().equals("Commercial Grow") && !app.PPL().equals("Parent Grow"))
        {
        	sb.setMax(383);
        	modifier = 18;
        	if(app.NumberOfWeeks() == 18)
        		btnLessWeek.setEnabled(false);
        	else if(app.NumberOfWeeks() == 401)
        		btnMoreWeek.setEnabled(false);
        }
        else
        {
        	// Grow types use max 19 with offset 1, so the weeks run from 1 to 20.
        	sb.setMax(19);
        	modifier = 1;
        	if(app.NumberOfWeeks() == 1)
        		btnLessWeek.setEnabled(false);
        	else if(app.NumberOfWeeks() == 20)
            	btnMoreWeek.setEnabled(false);
        }
        // set age label
        this.setAgeLabel(app.NumberOfWeeks());
        // Turns the stored weeks back into progress. For example, a layer flock at 25 weeks gives
        // progress 7.
        sb.setProgress(app.NumberOfWeeks() - modifier);
        String weekLabel;
        // Only a total of exactly 1 takes the singular, and only grow types can reach it.
        weekLabel = sb.getProgress()+modifier==1 ? " Week":" Weeks";
        tvWeek.setText(Integer.toString((sb.getProgress() + modifier)) + weekLabel);
        
        btnLessWeek.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v)
        	{
        		// Changing the progress fires onProgressChanged, which updates the label and
        		// disables this button at the lower end. This handler only has to re-enable the
        		// opposite button.
        		sb.setProgress(sb.getProgress()-1);
        		if(btnMoreWeek.isEnabled() == false)
        			btnMoreWeek.setEnabled(true);
    		}
    	});
        
        btnMoreWeek.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v)
        	{
        		sb.setProgress(sb.getProgress()+1);
        		if(btnLessWeek.isEnabled() == false)
        			btnLessWeek.setEnabled(true);
        	}
        });
        
        btnDone.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v)
        	{
        		dbAgeDAO ageDB = new dbAgeDAO();
        		// Pullet flocks store the weeks as the age ID directly. Other types store it only
        		// up to 90 weeks and store 0 above that, so 95 weeks gives age ID 0.
        		if(app.PPL().equals("Pullet"))
        		{
	        		app.setNumberOfWeeks(sb.getProgress() + modifier);
	            	app.setAgeID((sb.getProgress() + modifier));
        		}
        		else
        		{
        			app.setNumberOfWeeks(sb.getProgress() + modifier);
        			if(sb.getProgress() + modifier <= 90)
        				app.setAgeID((sb.getProgress() + modifier));
        			else
        				app.setAgeID(0);
        		}
            	
            	// The end date is today plus seven days per week, formatted as MM/dd/yyyy. For
            	// example, 20 weeks puts it 140 days ahead.
            	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
               	Calendar c = Calendar.getInstance();
               	c.add(Calendar.DAY_OF_YEAR, 7*(sb.getProgress() + modifier));
               	app.setEndDate(sdf.format(c.getTime()));
            
           		dbFlockDAO flockDB = new dbFlockDAO(app);
           		// This must run after the application setters above, because it copies the freshly
           		// set values into the flock at CurrentFlockLocation. StartDate is passed through
           		// unchanged.
           		app.FlockList().get(app.CurrentFlockLocation()).set_ageID(app.AgeID());
            	app.FlockList().get(app.CurrentFlockLocation()).set_numberOfWeeks(app.NumberOfWeeks());
            	app.FlockList().get(app.CurrentFlockLocation()).set_startDate(app.StartDate());
            	app.FlockList().get(app.CurrentFlockLocation()).set_endDate(app.EndDate());
            	flockDB.updateFlock(app.FlockList().get(app.CurrentFlockLocation()));
            	WeekSelectActivity.this.finish();
        	}
        });
        
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        	{
        		String weekLabel;
                weekLabel = progress+modifier==1 ? " Week":" Weeks";
        		tvWeek.setText(Integer.toString((progress + modifier)) + weekLabel);
        		// Progress 0 is the lower end for every type. The upper end must match the max set
        		// in onCreate: 383 for non-grow types and 19 for grow types.
        		if(progress == 0) {btnLessWeek.setEnabled(false);}
        		else if((progress == 383 && (!app.PPL().equals("Commercial Grow") && !app.PPL().equals("Parent Grow"))) || (progress == 19 && (app.PPL().equals("Commercial Grow") || app.PPL().equals("Parent Grow")))) 
        		{btnMoreWeek.setEnabled(false);}
        		else
        		{
        			if(btnLessWeek.isEnabled() == false)
            			btnLessWeek.setEnabled(true);
            		if(btnMoreWeek.isEnabled() == false)
            			btnMoreWeek.setEnabled(true);
        		}
        		
        		setAgeLabel(progress + modifier);
        	}
        	public void onStartTrackingTouch(SeekBar seekBar){}
        	public void onStopTrackingTouch(SeekBar seekBar){}
        });
    }
    
    /**Sets up the Age Label String and display based on current Age and Pallet type.
    * @param age Age of flock selected
    */
    public void setAgeLabel(int age)
    {
    	// Layer types map age ranges to the lines they cover: 18 only, 19 to 80, 81 to 90, and 91
    	// to 115. Any other age gets the out-of-bounds text.
    	if(app.PPL().equals("Commercial Layer") || app.PPL().equals("Parent Layer"))
    	{
    		if(age == 18)
    			txtVariety.setText("Age for Hy-Line W36, and Hy-Line Brown only.");
    		else if(age > 18 && age < 81)
    			txtVariety.setText("Age for all lines of birds");
    		else if(age > 80 && age < 91)
    			txtVariety.setText("Age for Hy-Line Brown, Lohmann LSL-Lite and Lohmann Brown-Lite only");
    		else if(age > 90 && age < 116)
    			txtVariety.setText("Age for Lohmann LSL-Lite only");
    		else
    			txtVariety.setText("Age outside of variety boundries");
    	}
    	else
    	{
    		// Every type that is not a layer, grow types included, splits at 18 weeks.
    		if(age <= 18)
    			txtVariety.setText("Age for all lines of birds");
    		else
    			txtVariety.setText("Age for Lohmann LSL-Lite and Lohmann Brown-Lite only");
    	}
    }
}
