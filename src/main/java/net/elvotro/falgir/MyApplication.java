/*
 * Registers AppLifecycleCallbacks for all activities as the application starts.
 */
package net.elvotro.falgir;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(
                new AppLifecycleCallbacks());
        super.onCreate();
    }
}
