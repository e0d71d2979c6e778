package com.fennolia.tech.euromillions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import standin.ResultsSite;
import standin.StatsServer;

/**
 * Not a test: the README's start command runs it. It starts the stand-ins of stubs/server on the
 * draws file (-Ddraws=..., default stubs/server/draws.txt), launches the start activity under
 * Robolectric and prints what the screen shows. With -Dopen="<button text>" it taps that button
 * and prints the screen it opens, once that screen has loaded (-Dwait seconds, default 5).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Path draws = Path.of(System.getProperty("draws", "stubs/server/draws.txt"));
        ResultsSite site = ResultsSite.start(draws, 443);
        StatsServer stats = StatsServer.start(draws, 0);
        System.setProperty("euro_new_url", stats.baseUrl());
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            print(main);
            String open = System.getProperty("open", "");
            if (!open.isEmpty()) {
                Screens.withText(main.getWindow().getDecorView(), open).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                long until = System.currentTimeMillis() + 1000L * Integer.getInteger("wait", 5);
                while (System.currentTimeMillis() < until) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                print(screen);
            }
        } finally {
            site.stop();
            stats.stop();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            if (!text.isEmpty()) System.out.println(text);
        }
    }
}
