/*
 * Shows the activity_faq layout as its own screen, adding nothing beyond inflating it.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Activity;
import android.os.Bundle;

public class FAQActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
