// Plain stand-in for the push service's RemoteMessage: its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<String, String>();

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Copies every key, unlike the library, which drops reserved keys.
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
