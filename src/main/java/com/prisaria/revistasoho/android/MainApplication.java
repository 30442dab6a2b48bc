/*
 * Builds the Dagger object graph when the process starts and keeps the application reachable
 * statically. onCreate stores the instance, builds the graph from ApplicationModule, then fills
 * its static injections; the static getters return null before onCreate runs.
 */
package com.prisaria.revistasoho.android;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

/**
 * Builds the app's object graph when the process starts and fills the static injections.
 */
public class MainApplication extends Application {
    private static MainApplication _application;

    private ObjectGraph _applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        _application = this;
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        _applicationGraph.injectStatics();
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }
}
