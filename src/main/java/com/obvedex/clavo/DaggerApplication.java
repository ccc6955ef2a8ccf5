/*
 * Builds one Dagger object graph from ApplicationModule and RestModule when the application is
 * created, and hands it out for field injection. The graph exists only after onCreate; calling
 * inject earlier would dereference a null graph.
 */
package com.obvedex.clavo;

import android.app.Application;

import com.obvedex.clavo.module.ApplicationModule;
import com.obvedex.clavo.module.RestModule;

import dagger.ObjectGraph;

/**
 * Application that holds the global Dagger object graph (application Context + REST stack).
 */
public class DaggerApplication extends Application {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(new ApplicationModule(this), new RestModule());
    }

    public ObjectGraph getGlobalObjectGraph() {
        return objectGraph;
    }

    public void inject(Object object) {
        // Fills the @Inject fields of the given object, as DiscountsActivity and
        // SetLocationActivity do with inject(this) before they use their controllers.
        objectGraph.inject(object);
    }
}
