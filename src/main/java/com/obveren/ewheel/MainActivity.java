/*
 * Hosts a pager with one page per flock in the application's FlockList, and an options menu that
 * adds, renames or deletes flocks. Each menu action first changes the database through dbFlockDAO
 * and then mirrors the change in FlockList. It then attaches a newly built SectionsPagerAdapter so
 * the page count and titles are read again, and moves to the affected page. Scrolling the pager
 * writes the page position into the application's current flock location. The edit and delete
 * actions read that location to find the active flock. The installed version name is shown in a
 * label at the bottom.
 */
package com.obveren.ewheel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.objects.dbFlock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null if the package lookup fails, in which case the label reads "vnull".
     */
    String version;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    EWheelApplication app;
    dbFlockDAO fData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = (EWheelApplication)getApplicationContext();

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        mViewPager = (ViewPager) findViewById(R.id.fragpager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // onPageScrolled fires repeatedly during a drag, and its position is the leftmost page in
        // view. The current flock location therefore follows the pager as it moves, not only once
        // it settles.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels){
                app.setCurrentFlockLocation(position);
            }
        });

        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView tvVersion = (TextView) findViewById(R.id.txtVersion);
        tvVersion.setText("v"+version);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated once per menu selection, before the switch, and used by whichever dialog that
        // selection builds.
        final View textEntryView = factory.inflate(R.layout.flock_name_dialog, null);

        switch(item.getItemId()){


            case (R.id.Add_Flock_Menu):
                new AlertDialog.Builder(this)
                    .setTitle(R.string.flock_name_title_New)
                    .setView(textEntryView)
                    .setPositiveButton(R.string.flock_add_button, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            EditText txtFlockName = (EditText) ((Dialog)dialog).findViewById(R.id.txtFlockName);
                            SimpleDateFormat timeStampFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Calendar cal = Calendar.getInstance();

                            // Create New Flock with defaults
                            app.setPPL("Commercial Layer");
                            // Defaults are written into the application's current settings, so the
                            // new flock also becomes the active settings. The start date is today,
                            // formatted as MM/dd/yyyy.
                            app.setStartDate(timeStampFormat.format(cal.getTime()));
                            app.setNumberOfWeeks(18);
                            app.setAgeID(18);
                            // 126 days is 18 weeks times 7, which matches the 18 weeks set above.
                            // The end date is therefore 18 weeks after today.
                            cal.add(Calendar.DAY_OF_YEAR, 126);
                            app.setEndDate(timeStampFormat.format(cal.getTime()));
                            app.setBirdID(1);
                            app.setBirdType("Hy-Line W-36");
                            app.setAttributeID(0);
                            app.setAttributeName("");

                            String flockName = txtFlockName.getText().toString();



                            // The id of 0 is a placeholder. The real row id comes back from the
                            // insert below and is set on the object before it joins FlockList.
                            dbFlock flock = new dbFlock(0,
                                    flockName,
                                    app.PPL(),
                                    app.StartDate(),
                                    app.NumberOfWeeks(),
                                    app.AgeID(),
                                    app.EndDate(),
                                    app.BirdID(),
                                    app.BirdType(),
                                    app.AttributeID(),
                                    app.AttributeName());




                            fData = new dbFlockDAO(getBaseContext());

                            // The flock is inserted before it is added to FlockList, so every
                            // flock in the list carries its database id. Edit and delete depend on
                            // that id.
                            Long rowID = fData.addFlock(flock);
                            flock.set_id(rowID);


                            // The new flock is appended, which makes it the last page. That is why
                            // the pager then moves to index size()-1.
                            List<dbFlock> fl = app.FlockList();
                            fl.add(flock);
                            app.setFlockList(fl);




                            // A new adapter is attached so the pager asks getCount and
                            // getPageTitle again and the added flock shows up as a page.
                            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


                            mViewPager.setAdapter(mSectionsPagerAdapter);
                            mViewPager.setCurrentItem(app.FlockList().size()-1, true);

                        }
                    })
                    .setNegativeButton(R.string.flock_add_cancel_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            /* User clicked cancel */
                        }
                    })
                    .show();


                return true;

            case(R.id.Edit_Flock_Menu):

                new AlertDialog.Builder(this)
                        .setTitle(R.string.flock_name_title_Edit)
                        .setView(textEntryView)
                        .setPositiveButton(R.string.flock_edit_button, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                EditText txtFlockName = (EditText) ((Dialog)dialog).findViewById(R.id.txtFlockName);
                                String flockName = txtFlockName.getText().toString();

                                // Rename acts on the flock at the current location. The database
                                // is updated first, and then the in-memory name that getPageTitle
                                // reads.
                                Long FlockID = app.FlockList().get(app.CurrentFlockLocation()).get_id();
                                fData = new dbFlockDAO(getBaseContext());
                                fData.updateFlockName(FlockID, flockName);

                                app.FlockList().get(app.CurrentFlockLocation()).set_flockName(flockName);

                                mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

                                mViewPager.setAdapter(mSectionsPagerAdapter);
                                mViewPager.setCurrentItem(app.CurrentFlockLocation(), true);

                            }
                        })
                        .setNegativeButton(R.string.flock_add_cancel_button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            /* User clicked cancel */
                            }
                        })
                        .show();


                return true;

            case (R.id.Delete_Flock_Menu):

                // Deleting the last flock is refused, so FlockList never becomes empty and the
                // pager always has a page to show.
                if(app.FlockList().size() > 1) {
                    fData = new dbFlockDAO(this);
                    Long FlockID = app.FlockList().get(app.CurrentFlockLocation()).get_id();

                    // FlockList is changed only if the database reports the delete succeeded. On
                    // failure nothing changes and no message is shown.
                    if(fData.deleteFlock(FlockID)){
                        List<dbFlock> fl = app.FlockList();
                        fl.remove(app.CurrentFlockLocation());
                        app.setFlockList(fl);
                        // Moves to the previous page. Deleting index 2 selects 1. Deleting index 0
                        // stays at 0, which now holds the flock that was at index 1.
                        app.setCurrentFlockLocation(Math.max(app.CurrentFlockLocation()-1, 0));
                        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mSectionsPagerAdapter);
                        mViewPager.setCurrentItem(app.CurrentFlockLocation(), true);

                        Toast delToast = Toast.makeText(this, "Flock Removed", Toast.LENGTH_SHORT);
                        delToast.show();
                    }


                }
                else
                {
                    Toast toast = Toast.makeText(this, "You must keep at least one flock.", Toast.LENGTH_LONG);
                    toast.show();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Takes its page count and titles live from app.FlockList. Every page is a new
     * MainFragmentActivity whatever the position, and that fragment reads the active settings from
     * the application, not from per-page arguments.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new MainFragmentActivity();
        }

        @Override
        public int getCount() {

            return app.FlockList().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return app.FlockList().get(position).get_flockName();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
