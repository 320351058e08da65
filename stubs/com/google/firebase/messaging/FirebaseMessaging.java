// Stand-in for Firebase Messaging (not served here): a topic subscription is only recorded.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing here; the Firebase call returns a Task that completes when the subscription
     * is made.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
