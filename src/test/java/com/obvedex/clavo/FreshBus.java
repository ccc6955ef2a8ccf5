package com.obvedex.clavo;

import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;

/**
 * Gives each test a new app-wide EventBus, as each start of the app's process has one. Robolectric keeps
 * statics for the JVM, and a test that ends on a screen leaves that screen's controllers subscribed, so
 * without this the next test's answers would also reach the last test's screens.
 */
public class FreshBus extends ExternalResource {

    @Override
    protected void before() {
        reset();
    }

    @Override
    protected void after() {
        reset();
    }

    public static void reset() {
        try {
            java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
