// Plain stand-in for the push service's instance id: one random token for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, whereas Firebase returns null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
