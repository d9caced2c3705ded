/*
 * Lifecycle callbacks that track open activities in a static list and count started ones; the
 * first start launches BackgroundSoundService and the stop that brings the count back to zero ends
 * it.
 */
package net.elvotro.falgir;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sees every activity of the app. It keeps the open ones for AppExitHelper.exit(), and plays the
 * background music while at least one of them is on screen.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Added on create and removed on destroy, so it holds every activity not yet destroyed.
     */
    public static final List<Activity> activities = new ArrayList<>();

    public int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before stopping the previous one, so going from the
        // menu to a screen counts 1, 2, 1 and the music keeps running.
        if (startedCount++ == 0) {
            activity.startService(new Intent(activity, BackgroundSoundService.class));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            activity.stopService(new Intent(activity, BackgroundSoundService.class));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
