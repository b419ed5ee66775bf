// Stand-in for the shake detector, handing on to seismic 1.0.3's ShakeDetector.
package com.b.a;

import android.hardware.SensorManager;

import com.squareup.seismic.ShakeDetector;

public class a_2 {
    private final ShakeDetector detector;

    public a_2(final a_3 listener) {
        detector = new ShakeDetector(new ShakeDetector.Listener() {
            @Override
            public void hearShake() {
                listener.b();
            }
        });
    }

    public boolean a(SensorManager sensorManager) {
        return detector.start(sensorManager);
    }

    public void a() {
        detector.stop();
    }

    public interface a_3 {
        void b();
    }
}
