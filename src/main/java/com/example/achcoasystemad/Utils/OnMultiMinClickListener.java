package com.example.achcoasystemad.Utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onMultiClick only when MIN_CLICK_DELAY_TIME has passed since this
 * listener's last one, so a burst of taps acts once.
 */
public abstract class OnMultiMinClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
