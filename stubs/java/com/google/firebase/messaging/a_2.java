// Plain stand-in for the push service's FirebaseMessaging: keeps the topics subscribed to.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    private static final a_2 instance = new a_2();
    public final Set<String> topics = new LinkedHashSet<String>();

    public static a_2 a() {
        return instance;
    }

    public void a(String topic) {
        topics.add(topic);
    }
}
