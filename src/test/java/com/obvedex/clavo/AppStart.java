package com.obvedex.clavo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): not a test, run only when asked with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the backend stand-in, launches the launcher activity in Robolectric as Android would, lets the app
 * settle, follows every activity it starts, and for each screen reached prints the activity and its visible
 * texts and writes target/screens/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.backend();
        AppDriver driver = new AppDriver();
        driver.onLeave = screen -> show(driver, screen);
        driver.launch();
        show(driver, driver.current());
        AppDriver.stopBackend();
    }

    private static void show(AppDriver driver, Activity screen) {
        int n = driver.screens.indexOf(screen) + 1;
        System.out.println("== screen " + n + ": " + screen.getClass().getName());
        for (String text : driver.visibleTexts()) {
            System.out.println("   " + text);
        }
        try {
            File png = driver.screenshot(new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("   picture: " + png.getPath());
        } catch (Exception e) {
            System.out.println("   no picture: " + e);
        }
    }
}
