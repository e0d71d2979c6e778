/*
 * Robolectric tests for making and keeping tickets: the standard generator's spinners and
 * generated rows, the lucky picker's number dialog and lines, and the saved-tickets list with its
 * deletes. Each path ends in the euroJackPot file, which is read back with ReadCSV to check what
 * was saved. A ticket holds its numbers as columns like 1^0:2^0:3^0:4^0:5^0:+:1^0:2^0-: five main
 * numbers, a plus, two stars and a dash per column. The static helpers cell, selected, addLine and
 * openLine find the dialog's cells and lines, and StatisticsTest reuses them.
 */
package com.fennolia.tech.euromillions;

import static com.fennolia.tech.euromillions.Screens.texts;
import static com.fennolia.tech.euromillions.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    /**
     * Used to write and read the same euroJackPot file that the screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Picks the position whose text equals item, without animation.
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i, false);
        }
        // The test goes on only once the spinner reports the item as selected.
        waitUntil(() -> spinner.getSelectedItem().equals(item));
    }

    /** The main numbers and stars that Generate put in row i of the standard generator. */
    private static List<Integer> row(standartnumarator screen, int i) {
        // Row i of the five row slots. Children 1-5 hold the main numbers and 7-8 the stars; the
        // other children are skipped.
        LinearLayout row = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.sanstopurastgelesayilar)).getChildAt(i);
        List<Integer> numbers = new ArrayList<>();
        for (int k : new int[]{1, 2, 3, 4, 5, 7, 8}) numbers.add(Integer.parseInt(((TextView) row.getChildAt(k)).getText().toString()));
        return numbers;
    }

    @Test
    public void standardGeneratorFillsTheChosenRowsAndSavesOnce() {
        standartnumarator screen = Robolectric.buildActivity(standartnumarator.class).setup().get();
        waitUntil(() -> screen.bittisayi != null);
        // Range end 50 and three columns, so three rows get filled.
        select(screen.findViewById(R.id.sansbitis), "50");
        select(screen.findViewById(R.id.sanskolonsayisi), "3");
        screen.findViewById(R.id.sansbuton).performClick();

        LinearLayout rows = screen.findViewById(R.id.sanstopurastgelesayilar);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).getVisibility());
            List<Integer> numbers = row(screen, i);
            for (int k = 0; k < 5; k++) assertTrue(numbers.get(k) >= 1 && numbers.get(k) <= 50);
            // Strictly rising, so the five main numbers are both sorted and distinct.
            for (int k = 1; k < 5; k++) assertTrue(numbers.get(k - 1) < numbers.get(k));
            assertTrue(numbers.get(5) >= 1 && numbers.get(5) <= 12 && numbers.get(6) >= 1 && numbers.get(6) <= 12);
            // The two stars must differ; their order is not checked.
            assertFalse(numbers.get(5).equals(numbers.get(6)));
        }
        // Only as many of the five row slots as columns chosen are shown, so rows 3 and 4 stay
        // invisible.
        assertEquals(View.INVISIBLE, rows.getChildAt(3).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(4).getVisibility());

        screen.findViewById(R.id.sanskuponkaydet).performClick();
        assertEquals("The ticket has been saved", ShadowToast.getTextOfLatestToast());
        List<OyunTurleri> saved = new ReadCSV().readFromFile(context, "euroJackPot");
        assertEquals(1, saved.size());
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), saved.get(0).getDate());
        // Three columns. Each has five main numbers written n^0 and joined by ':', then '+', then
        // two stars each led by ':', then '-'.
        assertTrue(saved.get(0).getNumaralar().matches("((\\d+\\^0:){5}\\+(:\\d+\\^0){2}-){3}"));
        List<Integer> first = row(screen, 0);
        // The saved columns follow the shown rows: column 1 starts with row 0's first two numbers.
        assertTrue(saved.get(0).getNumaralar().startsWith(first.get(0) + "^0:" + first.get(1) + "^0:"));

        // Saving again finds no ticket to save, so the file still holds one.
        screen.findViewById(R.id.sanskuponkaydet).performClick();
        assertEquals("Please create a ticket.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ReadCSV().readFromFile(context, "euroJackPot").size());
    }

    @Test
    public void uniqueModeLimitsColumnsToTheRangeAndRepeatsNoNumber() {
        standartnumarator screen = Robolectric.buildActivity(standartnumarator.class).setup().get();
        waitUntil(() -> screen.bittisayi != null);
        // The range 30-50 holds 21 numbers. In unique mode each column takes 5, so at most 4
        // columns fit (5 columns would need 25); this is why the spinner offers 4 items.
        select(screen.findViewById(R.id.sansbaslangıc), "30");
        select(screen.findViewById(R.id.sansbitis), "50");
        ((CheckBox) screen.findViewById(R.id.sanscheck)).performClick();
        Spinner columns = screen.findViewById(R.id.sanskolonsayisi);
        assertEquals(4, columns.getCount());
        select(columns, "4");
        screen.findViewById(R.id.sansbuton).performClick();

        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // subList(0, 5) takes only the main numbers; the stars are not checked for repeats.
            for (int number : row(screen, i).subList(0, 5)) {
                assertTrue(number >= 30 && number <= 50);
                // seen.add returns false for a number already seen in any earlier column.
                assertTrue("repeated " + number, seen.add(number));
            }
        }
    }

    /** The number dialog's cell of a main number (1-50) or, with star, of a star (1-12). */
    static LinearLayout cell(Dialog dialog, int number, boolean star) {
        int[] rows = {R.id.ilkline, R.id.ikililine, R.id.ucluliline, R.id.dortluliline, R.id.beslililine, R.id.altilililine};
        // Stars 1-6 sit in one row and 7-12 in the other, six per row. For example, star 9 is
        // child (9-1)%6 = 2 of the second row.
        if (star) return (LinearLayout) ((LinearLayout) dialog.findViewById(number < 7 ? R.id.sekizlililine : R.id.dokuzliline)).getChildAt((number - 1) % 6);
        // Main numbers fill six rows of nine. For example, 40 is in row (40-1)/9 = 4 at child
        // (40-1)%9 = 3, and 50 is in row 5 at child 4.
        return (LinearLayout) ((LinearLayout) dialog.findViewById(rows[(number - 1) / 9])).getChildAt((number - 1) % 9);
    }

    static boolean selected(View cell) {
        // A cell counts as ticked only when its background is a ColorDrawable in blue. The cast
        // throws for any other kind of drawable.
        return ((ColorDrawable) cell.getBackground()).getColor() == Color.BLUE;
    }

    static LinearLayout addLine(SansliHissediyorum screen) {
        LinearLayout lines = screen.findViewById(R.id.onnumararastgelesayilar);
        screen.findViewById(R.id.fab).performClick();
        // The new line is the second-to-last child. The layout keeps one more child after the
        // lines, and that child is the only one left once the ticket is saved.
        return (LinearLayout) lines.getChildAt(lines.getChildCount() - 2);
    }

    static Dialog openLine(LinearLayout line) {
        line.performClick();
        // Tapping a line opens its number dialog, which then becomes the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void luckyPickerWritesPicksToLinesAndSavesThemAsOneTicket() {
        SansliHissediyorum screen = Robolectric.buildActivity(SansliHissediyorum.class).setup().get();
        screen.findViewById(R.id.onnumarakuponkaydet).performClick();
        // With no line added, saving is refused.
        assertEquals("Please create a ticket.", ShadowToast.getTextOfLatestToast());

        LinearLayout line = addLine(screen);
        // A new line shows its label and seven 00 placeholders: five numbers and two stars.
        assertEquals(Arrays.asList("L.", "00", "00", "00", "00", "00", "00", "00"), texts(line));
        // Running the main looper's queued tasks lays the new line out, so it gets a visible area.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the line is laid out on screen", line.getGlobalVisibleRect(new Rect()));
        Dialog dialog = openLine(line);
        // The sixth main number, 1, must be refused, just as the third star tapped below.
        for (int number : new int[]{40, 3, 25, 17, 49, 1}) cell(dialog, number, false).performClick();
        for (int star : new int[]{9, 4, 1}) cell(dialog, star, true).performClick();
        assertFalse("a sixth number is refused", selected(cell(dialog, 1, false)));
        assertFalse("a third star is refused", selected(cell(dialog, 1, true)));
        dialog.findViewById(R.id.Tamam_bildirim).performClick();
        // Main numbers are shown sorted and zero-padded, while stars keep their pick order, 9
        // before 4.
        assertEquals(Arrays.asList("L.", "03", "17", "25", "40", "49", "+ 9", "+ 4"), texts(line));

        dialog = openLine(line);
        for (int number : new int[]{3, 17, 25, 40, 49}) assertTrue(selected(cell(dialog, number, false)));
        assertTrue(selected(cell(dialog, 9, true)) && selected(cell(dialog, 4, true)));
        // Back closes the dialog without Tamam_bildirim, and the line must still show both stars.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Back keeps both stars", Arrays.asList("L.", "03", "17", "25", "40", "49", "+ 9", "+ 4"), texts(line));

        LinearLayout second = addLine(screen);
        dialog = openLine(second);
        // Each star is tapped twice, so 5 and 6 both end unticked.
        for (int star : new int[]{5, 6, 5, 6}) cell(dialog, star, true).performClick();
        dialog.findViewById(R.id.Tamam_bildirim).performClick();
        assertEquals("stars picked and dropped again stay off the line", "00", texts(second).get(1));
        dialog = openLine(second);
        cell(dialog, 7, true).performClick();
        // Star 7 plus main numbers 7-11 leave one star slot free. Main 7 and star 7 are separate
        // cells.
        for (int number : new int[]{7, 8, 9, 10, 11}) cell(dialog, number, false).performClick();
        Button random = dialog.findViewById(R.id.rastgelee);
        assertTrue("one star is still free", random.isEnabled());
        // The loop ends as soon as the button turns disabled, after at most 300 taps.
        for (int i = 0; i < 300 && random.isEnabled(); i++) random.performClick();
        dialog.findViewById(R.id.Tamam_bildirim).performClick();
        List<String> picks = texts(second);
        assertEquals(Arrays.asList("L.", "07", "08", "09", "10", "11", "+ 7"), picks.subList(0, 7));
        // The random star differs from 7, the star already on the line.
        assertTrue(picks.get(7).matches("\\+ \\d+") && !picks.get(7).equals("+ 7"));

        screen.findViewById(R.id.onnumarakuponkaydet).performClick();
        List<OyunTurleri> saved = new ReadCSV().readFromFile(context, "euroJackPot");
        assertEquals(1, saved.size());
        // Both lines go into one ticket, and the first line's column comes first with its stars in
        // pick order.
        assertTrue(saved.get(0).getNumaralar().startsWith("3^0:17^0:25^0:40^0:49^0:+:9^0:4^0:-"));
        // split drops the trailing empty string after the final '-', so two columns give length 2.
        assertEquals(2, saved.get(0).getNumaralar().split("-").length);
        // Saving clears the lines, leaving only the one other child.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.onnumararastgelesayilar)).getChildCount());
    }

    private static OyunTurleri ticket(String date, String numbers) {
        OyunTurleri ticket = new OyunTurleri();
        ticket.setName("euroJackPot");
        ticket.setDate(date);
        ticket.setKazanc(0.0);
        ticket.setNumaralar(numbers);
        ticket.setOkundu("0");
        return ticket;
    }

    @Test
    public void savedTicketsListNewestFirstAndDelete() {
        OyunTurleri older = ticket("28.11.2026", "1^0:2^0:3^0:4^0:5^0:+:1^0:2^0-");
        OyunTurleri newer = ticket("03.12.2026", "6^0:7^0:8^0:9^0:10^0:+:3^0:4^0-11^0:12^0:13^0:14^0:15^0:+:5^0:6^0-");
        // Written in date order, older ticket first.
        new KuponKaydet().writeToFile(new ArrayList<>(Arrays.asList(older, newer)), context, "euroJackPot");
        assertEquals(Arrays.asList(older, newer), new ReadCSV().readFromFile(context, "euroJackPot"));

        ActivityController<KayitliKuponlariGoster> controller = Robolectric.buildActivity(KayitliKuponlariGoster.class).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("both rows are laid out on screen", 2, list.getChildCount());
        // The later-dated ticket is row 0. Each column becomes one text line of numbers and a
        // plus, with every number followed by a space.
        assertEquals("6 7 8 9 10 + 3 4 \n11 12 13 14 15 + 5 6 ", texts(list.getChildAt(0)).get(0));

        // Tapping a row asks whether to delete it, and the positive button confirms.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the adapter to drop to one row before reading the file.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList(older), new ReadCSV().readFromFile(context, "euroJackPot"));
        // A new screen reads the file again and shows the one remaining ticket.
        ListView reopened = Robolectric.buildActivity(KayitliKuponlariGoster.class).setup().get().findViewById(R.id.listView);
        assertEquals(1, reopened.getCount());

        // The Silme_id menu item, once confirmed, deletes every ticket.
        shadowOf(controller.get()).clickMenuItem(R.id.Silme_id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(new ReadCSV().readFromFile(context, "euroJackPot").isEmpty());
        // A file that was never written reads as an empty list rather than an error.
        assertTrue(new ReadCSV().readFromFile(context, "noSuchFile").isEmpty());
    }
}
