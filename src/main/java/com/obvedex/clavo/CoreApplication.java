/*
 * Sets up process-wide state when the app starts: the Dagger graph (through super.onCreate), a
 * static application Context, a default handler for uncaught exceptions, and DBFlow.
 * setActivityContext keeps a weak reference to a fragment's hosting activity.
 */
package com.obvedex.clavo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.obvedex.clavo.util.UnCaughtExceptionHandler;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.ref.WeakReference;

public class CoreApplication extends DaggerApplication {

    public static Context sApplication;

    // the screen currently in front (weak, so a finished activity is not kept alive)
    private static WeakReference<Activity> sActivityContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // The handler is installed before FlowManager.init, so an exception thrown while DBFlow
        // starts also reaches it.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtExceptionHandler(this));
        FlowManager.init(this);
    }

    public static void setActivityContext(Fragment fragment) {
        sActivityContext = new WeakReference<>(fragment.getActivity());
    }
}
