// Stand-in for Firebase instance id: push messaging is a service and is not rebuilt here, so no
// token is ever issued.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Always null; the real getToken is null only until a token exists.
        return null;
    }
}
