/*
 * Checks the statistics tab screen and the lucky picker's most-drawn lists against a StatsServer
 * that serves a three-draw file. Each test first starts MainActivity with the server's base URL in
 * a system property and waits until the URL is stored under baseurlcacheEuro. The stats pass
 * through a cache file, eurojackpotcache, made of four '&'-joined JSON parts keyed by date. The
 * first test shows that a part dated another day is fetched again, while stats fetched today are
 * reused after the server stops. The lucky picker test writes a today-dated part to control what
 * the lists hold.
 */
package com.fennolia.tech.euromillions;

import static com.fennolia.tech.euromillions.Screens.tapAndOpen;
import static com.fennolia.tech.euromillions.Screens.texts;
import static com.fennolia.tech.euromillions.Screens.waitUntil;
import static com.fennolia.tech.euromillions.TicketsTest.cell;
import static com.fennolia.tech.euromillions.TicketsTest.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * A fresh server for each test, serving the temporary draws file written in startServer.
     */
    private StatsServer server;

    /** Three draws that all hold 7; 12 and the stars 3 9 come twice. */
    @Before
    public void startServer() throws Exception {
        Path draws = Files.createTempFile("draws", ".txt");
        // Thirteen prizes and thirteen winner counts, so each line has the five fields DrawData
        // requires. The assertions below use only the drawn numbers.
        String prizes = ";1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00 1.00;1 1 1 1 1 1 1 1 1 1 1 1 1\n";
        // The second draw lists its stars as 9 3, which still counts as the pair 3 9. Its 2 7 12
        // is the triple that sorts first in the triples tab.
        Files.writeString(draws, "03-01-2020;7 12 23 38 45;3 9" + prizes + "07-01-2020;2 7 12 33 48;9 3" + prizes + "10-01-2020;7 14 19 30 41;2 5" + prizes);
        server = StatsServer.start(draws, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as a user does, so that it stores the stats base address. */
    private static MainActivity startApp(String statsBase) {
        System.setProperty("euro_new_url", statsBase);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the stored value keeps later screens from opening before the base address is
        // on file.
        waitUntil(() -> IstatistikKaydetOkut.jsonReadToFile(main, "baseurlcacheEuro").equals(statsBase));
        return main;
    }

    /** The first row of each tab, switching to each in turn. */
    private static List<List<String>> firstRows(Statistics screen) {
        // The pager gets its adapter only after the stats have loaded, so no page can be read
        // before then.
        waitUntil(() -> screen.viewPager.getAdapter() != null);
        List<List<String>> rows = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            screen.viewPager.setCurrentItem(tab, false);
            // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>,
            // and this tag is how the page for a tab is found.
            String tag = "android:switcher:" + R.id.view_pager + ":" + tab;
            waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
            // The RecyclerView binds its rows after the page is shown, so the helper waits for at
            // least one child before reading row 0.
            waitUntil(() -> ((RecyclerView) page.getView()).getChildCount() > 0);
            rows.add(texts(((RecyclerView) page.getView()).getChildAt(0)));
        }
        return rows;
    }

    @Test
    public void statisticsTabsCountTheDrawsAndReuseTheSameDayCache() {
        MainActivity main = startApp(server.baseUrl());
        // Dated a past day rather than today, and holding a single entry 9 with count 99. A screen
        // that trusted this part would show 09 and 99, so the expected rows prove the data was
        // fetched again.
        String stale = "{\"date\":{\"01/01/2020\":{\"9\":99}}}";
        // Four parts joined by '&', the same number as the tabs.
        IstatistikKaydetOkut.jsonWriteToFile(main, "eurojackpotcache", stale + "&" + stale + "&" + stale + "&" + stale);
        Statistics screen = tapAndOpen(main, "Statistics", Statistics.class);
        // One row per tab, in order: the single 07 drawn 3 times, the star pair 03 09 twice, the
        // pair 07 12 twice, and the triple 02 07 12 once.
        List<List<String>> expected = Arrays.asList(Arrays.asList("07", "3"), Arrays.asList("03", "09", "2"),
                Arrays.asList("07", "12", "2"), Arrays.asList("02", "07", "12", "1"));
        assertEquals(expected, firstRows(screen));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("Singles", tabs.getTabAt(0).getText().toString());
        assertEquals("Triples", tabs.getTabAt(3).getText().toString());

        // With the server gone, the next opening can get these rows only from the cache that the
        // first fetch wrote today.
        server.stop();
        assertEquals(expected, firstRows(tapAndOpen(main, "Statistics", Statistics.class)));
        // A screen built directly and then recreated must show the same rows. firstRows on the
        // recreated activity finds the restored fragments by their tags.
        ActivityController<Statistics> shown = Robolectric.buildActivity(Statistics.class).setup();
        firstRows(shown.get());
        assertEquals("re-created tabs keep their own rows", expected, firstRows(shown.recreate().get()));

        // A one-slot array, so the lambda can hand the opened activity back.
        Statistics[] leaving = new Statistics[1];
        Screens.backWhileLoading(() -> leaving[0] = tapAndOpen(main, "Statistics", Statistics.class));
        assertTrue(leaving[0].isFinishing());
        assertNull("Back while loading fills no tabs on the closed screen", leaving[0].viewPager.getAdapter());
    }

    private static ListView mostDrawn(Dialog numbers, int button) {
        // Remembers the current latest dialog so the wait below can tell when the list dialog has
        // opened. The list appears only once the stats are loaded.
        Dialog before = ShadowDialog.getLatestDialog();
        numbers.findViewById(button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog().findViewById(R.id.listView);
    }

    private static void tap(ListView list, int row) {
        // The list is not laid out here, so a row view is built from the adapter to pass as the
        // clicked view. The row index doubles as the item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void luckyPickerTicksMostDrawnRowsIntoTheDialog() {
        startApp(server.baseUrl());
        SansliHissediyorum screen = Robolectric.buildActivity(SansliHissediyorum.class).setup().get();
        // Adds a line to the picker and opens its number dialog, whose buttons open the most-drawn
        // lists.
        Dialog numbers = TicketsTest.openLine(TicketsTest.addLine(screen));

        ListView singles = mostDrawn(numbers, R.id.teklicokcikans);
        // Items read number:flag;count. Flag 0 marks a number not yet ticked in the dialog; the
        // triples row below shows 7:1 and 12:1 after the pair tap.
        assertEquals("7:0;3", singles.getAdapter().getItem(0));
        tap(singles, 0);
        assertTrue(selected(cell(numbers, 7, false)));
        // A second tap on the same row unticks 7 again.
        tap(singles, 0);
        assertFalse(selected(cell(numbers, 7, false)));

        ListView pairs = mostDrawn(numbers, R.id.ikillercokciakn);
        assertEquals("7:0,12:0;2", pairs.getAdapter().getItem(0));
        tap(pairs, 0);
        assertTrue(selected(cell(numbers, 7, false)) && selected(cell(numbers, 12, false)));

        ListView triples = mostDrawn(numbers, R.id.uclulercokciakn);
        // 2 is still 0, while 7 and 12, ticked by the pair row, are 1.
        assertEquals("2:0,7:1,12:1;1", triples.getAdapter().getItem(0));
        tap(triples, 0);
        // 7 stays ticked, so a row tap adds its numbers rather than toggling those already on the
        // line.
        assertTrue(selected(cell(numbers, 2, false)) && selected(cell(numbers, 7, false)));

        // The random button of the still-open triples dialog picks a row and names it in a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.rasgelesec).performClick();
        String picked = ShadowToast.getTextOfLatestToast().replace("Picked Number:  ", "");
        boolean ticked = false;
        for (int row = 0; row < triples.getCount(); row++) {
            // A row matches only when every flag in it is :1. For example, 2:1,7:1,12:1;1 strips
            // to 2,7,12;1, which starts with a toasted 2,7,12 followed by ';'.
            ticked |= ((String) triples.getAdapter().getItem(row)).replace(":1", "").startsWith(picked + ";");
        }
        assertTrue("the picked row is ticked", ticked);

        // Once every number of the only triple is on the line, the list is empty and its random pick does nothing.
        String part = "{\"date\":{\"" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\":{\"2,7,12\":1}}}";
        IstatistikKaydetOkut.jsonWriteToFile(screen, "eurojackpotcache", part + "&" + part + "&" + part + "&" + part);
        Dialog fresh = TicketsTest.openLine(TicketsTest.addLine(screen));
        for (int number : new int[]{2, 7, 12}) cell(fresh, number, false).performClick();
        ListView allChosen = mostDrawn(fresh, R.id.uclulercokciakn);
        assertEquals(0, allChosen.getCount());
        // Nothing is asserted here: the test passes as long as the click on the empty list throws
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.rasgelesec).performClick();
    }

    @Test
    public void withoutServerOrCacheBothScreensShowTheirError() {
        // Nothing is cached yet in this test's fresh app, and no server is started at this
        // address, so both screens' fetches fail.
        MainActivity main = startApp("http://127.0.0.1:9");
        tapAndOpen(main, "Statistics", Statistics.class);
        // The error dialog appears only once the fetch has failed, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Kısa bir süreliğine hizmet veremediğimiz için üzgünüz :(",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        SansliHissediyorum screen = Robolectric.buildActivity(SansliHissediyorum.class).setup().get();
        Dialog numbers = TicketsTest.openLine(TicketsTest.addLine(screen));
        numbers.findViewById(R.id.teklicokcikans).performClick();
        // The picker reports its own message in a new dialog over the number dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != numbers);
        assertEquals("The service is unavailable now :(",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
