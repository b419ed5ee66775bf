// Plain stand-in for the push service's RemoteMessage: its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, String> data = new HashMap<String, String>();

    public b_2(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public Map<String, String> a() {
        return data;
    }
}
