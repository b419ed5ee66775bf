// Stand-in for the support library's NotificationCompat, handing on to the framework's Notification.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ab {
    public static class d {
        private final Notification.Builder builder;
        /** The actions the next a() builds in. */
        public ArrayList<Notification.Action> v = new ArrayList<Notification.Action>();

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public d a(int icon) { builder.setSmallIcon(icon); return this; }
        public d a(CharSequence title) { builder.setContentTitle(title); return this; }
        public d b(CharSequence text) { builder.setContentText(text); return this; }
        public d c(CharSequence ticker) { builder.setTicker(ticker); return this; }
        public d a(long when) { builder.setWhen(when); return this; }
        public d a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public d a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public d a(Uri sound) { builder.setSound(sound); return this; }
        public d a(Bitmap largeIcon) { builder.setLargeIcon(largeIcon); return this; }
        public d a(f style) { builder.setStyle(style.style); return this; }
        public d a(b_2 style) { builder.setStyle(style.style); return this; }
        public d b(int defaults) { builder.setDefaults(defaults); return this; }
        public d c(int priority) { builder.setPriority(priority); return this; }
        public d a(int max, int progress, boolean indeterminate) { builder.setProgress(max, progress, indeterminate); return this; }

        public d a(int icon, CharSequence title, PendingIntent intent) {
            v.add(new Notification.Action(icon, title, intent));
            return this;
        }

        public Notification a() {
            builder.setActions(v.toArray(new Notification.Action[0]));
            return builder.build();
        }
    }

    public static class f {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public f a(CharSequence text) { style.bigText(text); return this; }
    }

    public static class b_2 {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public b_2 a(CharSequence title) { style.setBigContentTitle(title); return this; }
        public b_2 b(CharSequence summary) { style.setSummaryText(summary); return this; }
        public b_2 a(Bitmap picture) { style.bigPicture(picture); return this; }
    }
}
