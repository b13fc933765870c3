/*
 * Checks the greeting flow against the local server. Home lists two greeting categories, and
 * tapping the second starts GreatingListActivity with its id in a two-column grid. Tapping an
 * image with a path opens DetailShareGreating, whose share button sends the full address through a
 * chooser. An entry with an empty path only toasts.
 */
package com.telvono.imcinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GreetingsTest extends AppTest {
    @Test
    public void homeListsGreetingCategoriesAndOpensTheirGrid() throws Exception {
        Home home = startHome();
        RecyclerView categories = home.findViewById(R.id.greating_recyclerview);
        // The categories arrive asynchronously, so the test waits until both rows are laid out.
        waitFor(() -> categories.getChildCount() == 2);
        assertEquals("Festivals", text(row(categories, 0), R.id.textView));
        assertEquals("Birthdays", text(row(categories, 1), R.id.textView));
        row(categories, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The id comes from the second row's category, so the data file's second greeting category
        // has id "2".
        assertEquals("2", intent.getStringExtra("category_id"));
        GreatingListActivity greetings = Robolectric.buildActivity(GreatingListActivity.class, intent).setup().get();
        RecyclerView grid = greetings.findViewById(R.id.recyclerview);
        // Category 2 holds one greeting in the data file, so the grid settles at a single entry.
        waitFor(() -> grid.getCount() == 1);
        assertEquals(2, grid.getNumColumns());
    }

    @Test
    public void tappingGreetingOpensItsImageToShareUnlessThePathIsEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreatingListActivity.class).putExtra("category_id", "1");
        GreatingListActivity greetings = Robolectric.buildActivity(GreatingListActivity.class, intent).setup().get();
        RecyclerView grid = greetings.findViewById(R.id.recyclerview);
        // Category 1 holds two greetings. The second has an empty image path, so tapping it must
        // toast and start nothing.
        waitFor(() -> grid.getChildCount() == 2);
        row(grid, 1).performClick();
        assertEquals("Wait image is loading", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(greetings).getNextStartedActivity());
        row(grid, 0).performClick();
        Intent detail = shadowOf(greetings).getNextStartedActivity();
        // The extra carries the bare path; DetailShareGreating adds the host itself.
        assertEquals("lights.png", detail.getStringExtra("imageId"));
        DetailShareGreating share = Robolectric.buildActivity(DetailShareGreating.class, detail).setup().get();
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the fixed media host followed by the image id, the same address the
        // detail screen loaded.
        assertEquals("http://media-server.example/lights.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
