/*
 * Abstract base that keeps the DaggerApplication captured in onAttach for the injection helpers
 * and posts a view-tracking event on each start.
 */
package com.obvedex.clavo.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obvedex.clavo.DaggerApplication;
import com.obvedex.clavo.event.SendViewTrackerEvent;
import com.obvedex.clavo.util.Bus;

public abstract class BaseFragment extends Fragment {

    DaggerApplication application;

    public BaseFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // inject and injectUsingModule dereference this field, so they only work after onAttach
        // has run.
        application = (DaggerApplication) activity.getApplication();

    }

    @Override
    public void onStart() {
        super.onStart();
        String viewName = getViewName();
        // Subclasses that return null from getViewName are not tracked.
        if( viewName != null ) {
            Bus.postEvent(new SendViewTrackerEvent(viewName));
        }

    }

    public void injectUsingModule( Object module, Object injectTarget )
    {
        application.getGlobalObjectGraph().plus(module).inject(injectTarget);
    }

    public void inject( Object target )
    {
        application.inject(target);
    }

    public abstract String getViewName();

}
