/*
 * Drives three screens under Robolectric against a local results server that serves one draw
 * (balls 5 7 21 33 44, stars 4 8) on one date. The screens are the past-draw view, the ticket
 * check and the saved ticket check. Each test reads a date the screen offers, starts the server on
 * that date, lets the screen load, then idles the main looper until results show. Two tests also
 * press Back during a load and assert that no result dialog appears on the finishing screen.
 */
package com.fennolia.tech.euromillions;

import static com.fennolia.tech.euromillions.Screens.texts;
import static com.fennolia.tech.euromillions.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ResultsSite;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Thirteen values each, for categories 1 to 13 in order: category 1 pays 56000000.00 with 0
     * winners, and category 13 pays 4.30 with 901118 winners.
     */
    private static final String PRIZES = "56000000.00 402310.55 52188.10 2945.80 181.40 81.20 58.75 18.30 13.70 11.65 9.20 6.55 4.30";
    private static final String WINNERS = "0 3 6 24 540 962 1255 12720 25980 58340 67412 409230 901118";
    private ResultsSite site;

    /** Serves one draw (balls 5 7 21 33 44, stars 4 8) on the given date, as the results site does. */
    private void serveDrawOn(String date) throws Exception {
        Path draws = Files.createTempFile("draws", ".txt");
        // One line per draw: date; five balls; two stars; prizes; winner counts.
        Files.writeString(draws, date + ";5 7 21 33 44;4 8;" + PRIZES + ";" + WINNERS + "\n");
        site = ResultsSite.start(draws, 443);
    }

    @After
    public void stopSite() {
        // site is null when a test fails before serveDrawOn.
        if (site != null) site.stop();
    }

    private static Dialog waitForDialogAfter(Dialog before) {
        // Waits for an AlertDialog other than before, so an earlier result is not taken for the
        // new one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pastDrawsShowTheChosenDrawOrNothing() throws Exception {
        // Only create runs first, so the date picker can be read and the server started on its
        // first date before the screen resumes and fetches.
        ActivityController<Draw> controller = Robolectric.buildActivity(Draw.class).create();
        Spinner dates = controller.get().findViewById(R.id.spinsayisal);
        serveDrawOn((String) dates.getItemAtPosition(0));
        Draw screen = controller.start().resume().visible().get();
        LinearLayout balls = screen.findViewById(R.id.sayilarsonuc);
        waitUntil(() -> !((TextView) balls.getChildAt(0)).getText().toString().isEmpty());

        assertEquals(Arrays.asList("5", "7", "21", "33", "44", "+", "4", "8"), texts(balls));
        LinearLayout rows = screen.findViewById(R.id.sonucsayisal);
        // Row 1 is category 1 and row 13 is category 13: 901118 winners show as "901,118" and 4.30
        // as "€4.30".
        assertEquals(Arrays.asList("5+2", "0", "€56,000,000.00"), texts(rows.getChildAt(1)));
        assertEquals(Arrays.asList("2+0", "901,118", "€4.30"), texts(rows.getChildAt(13)));

        // The second date has no draw on the server, so the ball slots empty and each row keeps
        // only its category label.
        dates.setSelection(1, false);
        waitUntil(() -> ((TextView) balls.getChildAt(0)).getText().toString().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("", "", "", "", "", "+", "", ""), texts(balls));
        assertEquals(Arrays.asList("5+2", "", ""), texts(rows.getChildAt(1)));
    }

    /** The check screen's cell showing text (a number 1-50, or "+ n" for a star). */
    private static View cell(TicketCheck screen, String text) {
        int[] rows = {R.id.ilkline, R.id.ikililine, R.id.ucluliline, R.id.dortluliline, R.id.beslililine, R.id.altilililine, R.id.sekizlililine, R.id.dokuzliline};
        for (int row : rows) {
            View found = Screens.withText(screen.findViewById(row), text);
            if (found != null) return found;
        }
        throw new AssertionError("no cell " + text);
    }

    private static boolean selected(View cell) {
        // A cell counts as selected when its background is a plain #f6cf0f colour.
        return cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == Color.parseColor("#f6cf0f");
    }

    private static String check(TicketCheck screen, String... picks) {
        for (String pick : picks) cell(screen, pick).performClick();
        assertTrue(screen.checks.isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        screen.checks.performClick();
        return message(waitForDialogAfter(before));
    }

    @Test
    public void ticketCheckShowsTheCategoryAndHighlightsMatches() throws Exception {
        ActivityController<TicketCheck> controller = Robolectric.buildActivity(TicketCheck.class).create();
        String date = (String) ((Spinner) controller.get().findViewById(R.id.spinsayisal)).getItemAtPosition(0);
        serveDrawOn(date);
        TicketCheck screen = controller.start().resume().visible().get();

        // Five balls and one star leave the check button disabled.
        for (String pick : new String[]{"44", "5", "33", "7", "21", "+ 4"}) cell(screen, pick).performClick();
        assertFalse("needs two stars", screen.checks.isEnabled());
        // Tapping "+ 1" twice selects and then deselects it.
        cell(screen, "+ 1").performClick();
        cell(screen, "+ 1").performClick();
        cell(screen, "9").performClick();
        assertFalse("a sixth number is refused", selected(cell(screen, "9")));
        // Picks are shown sorted: 44 5 33 7 21 become 5 7 21 33 44, with star 4 and one empty star
        // slot.
        assertEquals(Arrays.asList("5", "7", "21", "33", "44", "+", "4", ""), texts(screen.sayilarLayout));
        assertEquals("PRIZE CATEGORY 1 : 5+2\n\n€56,000,000.00\n\nDRAWN NUMBERS FROM " + date, check(screen, "+ 8"));
        PorterDuffColorFilter win = new PorterDuffColorFilter(screen.getResources().getColor(R.color.winColor), PorterDuff.Mode.MULTIPLY);
        // Slot 5 holds the "+" separator, so only slots 0-4, 6 and 7 get the win tint.
        for (int slot : new int[]{0, 1, 2, 3, 4, 6, 7}) assertEquals(win, screen.sayilarLayout.getChildAt(slot).getBackground().getColorFilter());

        screen.clear.performClick();
        assertEquals(Arrays.asList("", "", "", "", "", "+", "", ""), texts(screen.sayilarLayout));
        assertFalse(screen.checks.isEnabled());
        for (String pick : new String[]{"5", "44", "+ 4", "+ 8"}) assertFalse(selected(cell(screen, pick)));

        // 5, 7 and 21 match three balls and star 4 matches one, giving 3+1: category 9, the ninth
        // prize, 13.70.
        assertTrue(check(screen, "5", "7", "21", "1", "2", "+ 4", "+ 9").startsWith("PRIZE CATEGORY 9 : 3+1\n\n€13.70"));
        screen.clear.performClick();
        // Only ball 5 matches and no star does, which pays no prize.
        assertTrue(check(screen, "5", "1", "2", "3", "4", "+ 1", "+ 2").startsWith("NO PRIZE"));

        Dialog loading = Screens.backWhileLoading(() -> screen.checks.performClick());
        assertTrue(screen.isFinishing());
        assertSame("Back while loading shows no result on the closed screen", loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedTicketCheckAddsUpEveryWinningLine() throws Exception {
        OyunTurleri ticket = new OyunTurleri();
        ticket.setName("euroJackPot");
        ticket.setDate("01.12.2026");
        ticket.setNumaralar("5^0:7^0:21^0:1^0:2^0:+:4^0:9^0-5^0:7^0:10^0:11^0:12^0:+:1^0:2^0-1^0:2^0:3^0:4^0:6^0:+:4^0:8^0-5^0:7^0:21^0:33^0:44^0:+:4^0:9^0-");
        ticket.setOkundu("0");
        // The file name matches the ticket's game name.
        new KuponKaydet().writeToFile(new ArrayList<>(Collections.singletonList(ticket)), RuntimeEnvironment.getApplication(), "euroJackPot");
        KayitliKuponlariGoster screen = Robolectric.buildActivity(KayitliKuponlariGoster.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Creates the list's child rows so they can be clicked.
        shadowOf(list).populateItems();

        // Tapping the ticket opens a dialog, and its negative button leads to the list of draw
        // dates.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, dates.getListView().getCount());
        // The fourth offered date is used, and the server is started with the draw on it.
        String date = (String) dates.getListView().getItemAtPosition(3);
        serveDrawOn(date);
        shadowOf(dates.getListView()).performItemClick(3);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String result = message(waitForDialogAfter(dates));
        assertEquals("\nPRIZE CATEGORY 9 : 3+1 \nPrice : 13.70 €\nLine 1 Numbers Matched :5 7 21 +4 \n"
                + "\nPRIZE CATEGORY 13 : 2+0 \nPrice : 4.30 €\nLine 2 Numbers Matched :5 7 \n"
                + "\nPRIZE CATEGORY 2 : 5+1 \nPrice : 402,310.55 €\nLine 4 Numbers Matched :5 7 21 33 44 +4 \n"
                + "\n\nTotal Price: 402.328,55 €\n\nDRAWN NUMBERS DATE " + date, result);

        // The check is repeated, pressing Back while the result is still loading.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(again.getListView()).performItemClick(3);
        Dialog loading = Screens.backWhileLoading(() -> again.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(screen.isFinishing());
        assertSame("Back while loading shows no result on the closed screen", loading, ShadowDialog.getLatestDialog());
    }
}
