/*
 * Checks the video screens against the local server. It covers category rows and icons on Home,
 * opening a category's VideoList, paging by scrolling to the end, pull to refresh, the Tab1
 * fragment on Home, and the offline paths. The helpers drive scrolling and the pull gesture, and
 * they clear the active network so that CheckNetwork reports false.
 */
package com.telvono.imcinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.telvono.imcinternational.util.VideoPojo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideosTest extends AppTest {
    /**
     * Must match, character for character, the toast the screens show when offline.
     */
    static final String NO_NETWORK = "No network available, please check your WiFi or Data connection";

    static VideoList startVideoList() {
        // Opens the video list for category type "1", bypassing Home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoList.class).putExtra("type", "1");
        return Robolectric.buildActivity(VideoList.class, intent).setup().get();
    }

    static void scrollToEndUntilLoadingRow(RecyclerView list, ArrayList<VideoPojo> videos) {
        int size = videos.size();
        // Selecting the last entry binds the final row, and binding it makes VideoAdapter call
        // onLoadMore.
        list.setSelection(size - 1);
        // Runs main-looper tasks one at a time, at most 100, and stops as soon as the list grows.
        // That catches the list while the loading entry is in it and the page has not yet arrived.
        for (int i = 0; i < 100 && videos.size() == size; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The entry at the old size is the loading placeholder, recognised by its null type, which
        // VideoAdapter draws as a spinner.
        assertNull(videos.get(size).getType());
    }

    static void goOffline() {
        // With no active network info, CheckNetwork.isInternetAvailable returns false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static View pullToRefreshSpinner(VideoList videoList) {
        SwipeRefreshLayout swipe = videoList.findViewById(R.id.swiperefreshlayout);
        // A down at y 20 followed by a move to y 200 is a 180-pixel drag, well past the touch
        // slop. With the list at its top, the stubs' SwipeRefreshLayout calls onRefresh on this
        // move.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 200, 0));
        // Child 1 is the spinner that the stubs' SwipeRefreshLayout appends after inflation; child
        // 0 is the list.
        return swipe.getChildAt(1);
    }

    @Test
    public void homeListsCategoriesWithIconsByPosition() throws Exception {
        RecyclerView list = startHome().findViewById(R.id.category_recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Training", text(row(list, 0), R.id.profile_name));
        assertEquals("Product Videos", text(row(list, 1), R.id.profile_name));
        ImageView icon = row(list, 1).findViewById(R.id.profile_image);
        // The second row gets icon_product_video, which shows that icons follow row position.
        assertEquals(R.drawable.icon_product_video, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingCategoryOpensItsFirstPageUnderItsName() throws Exception {
        Home home = startHome();
        RecyclerView categories = home.findViewById(R.id.category_recyclerview);
        waitFor(() -> categories.getChildCount() == 2);
        row(categories, 1).performClick();
        VideoList videoList = Robolectric.buildActivity(VideoList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Product Videos", videoList.getActionBar().getTitle());
        assertTrue(videoList.findViewById(R.id.ads2) instanceof AdView);
        RecyclerView list = videoList.findViewById(R.id.recyclerview);
        // Product Videos holds one video in the data file, so the list settles at one row.
        waitFor(() -> list.getCount() == 1 && list.getChildCount() > 0);
        assertEquals("Skin care range", text(row(list, 0), R.id.video_name));
        row(list, 0).performClick();
        Intent intent = shadowOf(videoList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://videos.example/4", intent.getDataString());
        // The up arrow must finish the screen.
        videoList.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(videoList.isFinishing());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilOnePastTheEnd() throws Exception {
        VideoList videoList = startVideoList();
        RecyclerView list = videoList.findViewById(R.id.recyclerview);
        // Type 1 starts with five videos. The last one is not yet visible, so no page load has
        // fired.
        waitFor(() -> list.getCount() == 5 && list.getChildCount() > 0);
        assertTrue(list.getLastVisiblePosition() < 4);
        scrollToEndUntilLoadingRow(list, videoList.arraylist);
        // When page 2 arrives, the sixth video replaces the placeholder at index 5 in place.
        waitFor(() -> videoList.arraylist.get(5).getType() != null);
        assertEquals("Leading a team", videoList.arraylist.get(5).getVideo_name());
        // A second scroll asks for page 3. That page brings nothing, so the placeholder goes away
        // and the count settles at 6.
        scrollToEndUntilLoadingRow(list, videoList.arraylist);
        waitFor(() -> list.getCount() == 6);
        for (int i = 0; i < 10; i++) {
            // (i + 1) % 2 * 5 gives 5, 0, 5, 0 and so on, binding the last row again and again.
            // The size must stay 6, so no page is requested after an empty one.
            list.setSelection((i + 1) % 2 * 5);
            waitFor(() -> true);
        }
        assertEquals(6, videoList.arraylist.size());
        // One LoadingDialog per request, for pages 1, 2 and 3.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        View spinner = pullToRefreshSpinner(videoList);
        // The refresh reloads only page 1, which drops the list back to five entries and hides the
        // spinner.
        waitFor(() -> list.getCount() == 5 && spinner.getVisibility() == View.GONE);
        goOffline();
        list.setSelection(4);
        // Offline, reaching the end shows the toast instead of requesting a page.
        waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        // No loading entry was appended, so the list keeps five entries.
        assertEquals(5, videoList.arraylist.size());
    }

    @Test
    public void homeHostsTab1WithTheFirstCategoryVideos() throws Exception {
        Home home = startHome();
        // Home commits Tab1 through getSupportFragmentManager, which here returns the framework
        // manager, so the test looks it up there.
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.tab1_container) != null);
        Tab1 tab1 = (Tab1) home.getFragmentManager().findFragmentById(R.id.tab1_container);
        RecyclerView list = tab1.recyclerview;
        waitFor(() -> list.getCount() == 5 && list.getChildCount() > 0);
        assertEquals("Getting started", text(row(list, 0), R.id.video_name));
        scrollToEndUntilLoadingRow(list, tab1.arraylist);
        // Tab1 pages exactly as VideoList does: the placeholder is replaced in place, and an empty
        // page removes it.
        waitFor(() -> tab1.arraylist.get(5).getType() != null);
        scrollToEndUntilLoadingRow(list, tab1.arraylist);
        waitFor(() -> list.getCount() == 6);
    }

    @Test
    public void withoutNetworkListsToastInsteadOfFetchingAndPullRunsOnRefresh() throws Exception {
        goOffline();
        VideoList videoList = startVideoList();
        waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        // No dialog at all shows that no request was started while offline.
        assertNull(ShadowDialog.getLatestDialog());
        // Clears the toast so the next check proves that the refresh itself toasted again.
        ShadowToast.reset();
        // The refresh runs offline but must leave the spinner hidden.
        assertEquals(View.GONE, pullToRefreshSpinner(videoList).getVisibility());
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }
}
