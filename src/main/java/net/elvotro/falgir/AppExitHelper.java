package net.elvotro.falgir;

import android.app.Activity;

import h.a.a.a;

import java.util.ArrayList;

/** Leaves the app by finishing every open activity. */
public class AppExitHelper {

    public static void exit() {
        for (Activity activity : new ArrayList<>(a.activities)) {
            activity.finish();
        }
    }
}
