package com.obveren.ewheel;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: starts the app under Robolectric as a phone would, against the API stand-in, and
 * prints what its main screen shows. Run it with `mvn -q test -Dtest=StartApp`.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.fragpager);
        System.out.println("Page: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        System.out.println(((TextView) activity.findViewById(R.id.txtVersion)).getText());
        ListView list = pager.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
        Button graph = activity.findViewById(R.id.btnGraph);
        System.out.println("[" + ((Button) activity.findViewById(R.id.btnStandards)).getText() + "] [" + graph.getText()
                + "] Graph " + (graph.isEnabled() ? "enabled" : "disabled"));
    }
}
