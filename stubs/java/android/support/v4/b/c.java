// Stand-in for the support library's LocalBroadcastManager, handing on to support-v4 19.1.0's LocalBroadcastManager.
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class c {
    private final LocalBroadcastManager manager;

    private c(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static c a(Context context) {
        return new c(LocalBroadcastManager.getInstance(context));
    }

    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void a(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean a(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
