package com.obveren.ewheel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.obveren.ewheel.dataaccess.DBHelper;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.helpers.EWheelApplication;
import com.obveren.ewheel.helpers.VariableStore;
import com.obveren.ewheel.objects.dbFlock;
import com.sun.net.httpserver.HttpServer;

import api.EWheelApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Runs the app as Robolectric starts it, pointed at the API stand-in of stubs/server, with a database
 * of its own for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static HttpServer api;
    EWheelApplication app;
    MainActivity main;

    @BeforeClass
    public static void startApi() throws Exception {
        if (api == null) {
            api = EWheelApiStub.start(0);
            System.setProperty("ewheel.api", EWheelApiStub.url(api));
        }
    }

    @Before
    public void setUp() {
        app = (EWheelApplication) RuntimeEnvironment.getApplication();
        // Background tasks run at once; their results wait for the main looper to idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** DBHelper keeps its helper and database in static fields, which outlive a test. */
    @After
    public void forgetDatabase() throws Exception {
        DBHelper.getInstance(app).close();
        forget(DBHelper.class, "databaseHelper", "db");
    }

    /** VariableStore keeps the address it read first, which outlives a test too. */
    @After
    public void backOnline() throws Exception {
        apiAt(EWheelApiStub.url(api));
    }

    static void forget(Class<?> owner, String... names) throws Exception {
        for (String name : names) {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static void apiAt(String url) throws Exception {
        System.setProperty("ewheel.api", url);
        forget(VariableStore.class, "mInstance");
    }

    /** Points the app at an address on this machine where no server answers, as when the phone is offline. */
    static void goOffline() throws Exception {
        apiAt("http://127.0.0.1:1/ashx/ewApi.ashx");
    }

    /** Starts the app again from its database, as after the process ended. */
    void restart() throws Exception {
        forgetDatabase();
        app.onCreate();
    }

    /** Starts the app's launcher screen, as a phone's home screen does. */
    MainActivity startMain() {
        return main = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the main screen, taps a row of its list and returns what that starts. */
    Intent tapRow(int position) {
        ListView list = startMain().findViewById(android.R.id.list);
        shadowOf(list).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the screen that the app asked for, as Android would. */
    static <T extends Activity> T open(Intent intent) {
        return Robolectric.buildActivity((Class<T>) shadowOf(intent).getIntentClass(), intent).setup().get();
    }

    dbFlock savedFlock() {
        return new dbFlockDAO(app).getFlockList().get(0);
    }

    /** A date as the app keeps it, MM/dd/yyyy, so many days from today. */
    static String daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("MM/dd/yyyy").format(day.getTime());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
