/*
 * Shared Robolectric setup for the app tests. A static block starts a local API server from a JSON
 * data file and points imc.base_url at it. Each test then registers Picasso's provider. Helpers
 * launch Home from the package's launch intent, poll the main looper until a condition holds, and
 * look up rows and their texts.
 */
package com.telvono.imcinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        try {
            // A static block runs before any test creates a NetworkController, which reads this
            // property only once.
            System.setProperty("imc.base_url", ApiServer.start("stubs/server/data.json"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void installPicasso() {
        // Picasso.get() takes its context from this content provider, so it has to be set up
        // before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Each round sleeps 50 ms and then drains the main looper, so callbacks posted by
     * NetworkController get to run. After 200 rounds, about 10 seconds, the final assertion fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        int tries = 0;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!condition.getAsBoolean() && ++tries < 200);
        assertTrue(condition.getAsBoolean());
    }

    static Home startHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telvono.imcinternational");
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Home.class, launch).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // Turns an adapter position into a child index, which is valid only while that row is on
        // screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
