// Stand-in for Firebase Cloud Messaging: push messaging is a service and is not rebuilt here, so a
// topic subscription goes nowhere.
package com.google.firebase.messaging;

public final class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns void here; the real method returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
