/*
 * Finishes every activity recorded by AppLifecycleCallbacks.
 */
package net.elvotro.falgir;

import android.app.Activity;

import java.util.ArrayList;

/** Leaves the app by finishing every open activity. */
public class AppExitHelper {

    public static void exit() {
        // Loops over a copy, since onActivityDestroyed removes entries from the shared list.
        for (Activity activity : new ArrayList<>(AppLifecycleCallbacks.activities)) {
            activity.finish();
        }
    }
}
