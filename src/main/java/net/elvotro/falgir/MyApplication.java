package net.elvotro.falgir;

import android.app.Application;

import h.a.a.a;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // The callbacks are registered here so they see every activity, including the first one.
        registerActivityLifecycleCallbacks(
                new a());
        super.onCreate();
    }
}
