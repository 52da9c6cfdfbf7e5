package com.ps.boyphotoeditor.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ps.boyphotoeditor.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does and drives it through its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void idle() {
        idle(1000);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // Waits for work that a screen does on another thread.
    void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.call());
    }

}
