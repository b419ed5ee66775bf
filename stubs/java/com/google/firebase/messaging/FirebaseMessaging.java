// Plain stand-in for the push service's FirebaseMessaging: keeps the topics subscribed to.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<String>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Only records the topic, whereas Firebase subscribes it on its server.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
