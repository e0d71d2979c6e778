/*
 * Robolectric tests that drive the app's menus by tapping labelled views and check which activity
 * each tap opens. The first test starts MainActivity with a base URL set through a JVM system
 * property. It waits until that URL is stored, then opens every main section. The second test
 * opens the sub-menus of the generator and checker screens and checks the QR dialog's message.
 */
package com.fennolia.tech.euromillions;

import static com.fennolia.tech.euromillions.Screens.tapAndOpen;
import static com.fennolia.tech.euromillions.Screens.texts;
import static com.fennolia.tech.euromillions.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startStoresStatsBaseAndOpensEverySection() {
        // The remote config's getString reads JVM system properties, so this is the URL
        // MainActivity receives. The test only checks that the URL gets stored.
        System.setProperty("euro_new_url", "http://127.0.0.1:9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storing finishes after setup returns, so the test waits for it before tapping anything.
        waitUntil(() -> IstatistikKaydetOkut.jsonReadToFile(main, "baseurlcacheEuro").equals("http://127.0.0.1:9"));

        tapAndOpen(main, "Number Generators", aragecisnumarator.class);
        tapAndOpen(main, "Ticket Checker", AraGecisChecker.class);
        tapAndOpen(main, "Past Draws", Draw.class);
        tapAndOpen(main, "Statistics", Statistics.class);
        tapAndOpen(main, "Saved Tickets", KayitliKuponlariGoster.class);
        hakkimizdapage about = tapAndOpen(main, "About", hakkimizdapage.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.about_text)));
    }

    @Test
    public void menusOpenTheirScreens() {
        aragecisnumarator generators = Robolectric.buildActivity(aragecisnumarator.class).setup().get();
        tapAndOpen(generators, "Standard Generator", standartnumarator.class);
        tapAndOpen(generators, "Feeling Lucky", SansliHissediyorum.class);

        AraGecisChecker checker = Robolectric.buildActivity(AraGecisChecker.class).setup().get();
        tapAndOpen(checker, "Check Ticket", TicketCheck.class);
        // This tap shows a dialog rather than opening a screen, so the dialog is read from
        // ShadowDialog.
        Screens.withText(checker.getWindow().getDecorView(), "QR Check").performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString().startsWith("We are trying to build qr database"));
    }
}
