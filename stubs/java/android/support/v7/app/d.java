// Stand-in for the support library's AlertDialog, handing on to the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d {
    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
        }

        public a_2 a(CharSequence title) { builder.setTitle(title); return this; }
        public a_2 b(CharSequence message) { builder.setMessage(message); return this; }
        public a_2 a(String text, DialogInterface.OnClickListener listener) { builder.setPositiveButton(text, listener); return this; }
        public AlertDialog c() { return builder.show(); }
    }
}
