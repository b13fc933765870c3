package com.telvono.imcinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideosTest extends AppTest {
    static final String NO_NETWORK = "No network available, please check your WiFi or Data connection";

    static VideoList startVideoList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoList.class).putExtra("type", "1");
        return Robolectric.buildActivity(VideoList.class, intent).setup().get();
    }

    static void scrollToEndUntilLoadingRow(RecyclerView list, VideoList videoList) {
        int size = videoList.arraylist.size();
        list.setSelection(size - 1);
        for (int i = 0; i < 100 && videoList.arraylist.size() == size; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(videoList.arraylist.get(size).getType());
    }

    @Test
    public void homeListsCategoriesWithIconsByPosition() throws Exception {
        RecyclerView list = startHome().findViewById(R.id.category_recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Training", text(row(list, 0), R.id.profile_name));
        assertEquals("Product Videos", text(row(list, 1), R.id.profile_name));
        ImageView icon = row(list, 1).findViewById(R.id.profile_image);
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
        waitFor(() -> rows(list) == 1 && list.getChildCount() > 0);
        assertEquals("Skin care range", text(row(list, 0), R.id.video_name));
        videoList.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(videoList.isFinishing());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilOnePastTheEnd() throws Exception {
        VideoList videoList = startVideoList();
        RecyclerView list = videoList.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 5 && list.getChildCount() > 0);
        assertTrue(list.getLastVisiblePosition() < 4);
        scrollToEndUntilLoadingRow(list, videoList);
        waitFor(() -> videoList.arraylist.get(5).getType() != null);
        assertEquals("Leading a team", videoList.arraylist.get(5).getVideo_name());
        scrollToEndUntilLoadingRow(list, videoList);
        waitFor(() -> videoList.arraylist.size() == 6);
        for (int i = 0; i < 10; i++) {
            list.setSelection(i % 2 * 5);
            waitFor(() -> true);
        }
        assertEquals(6, videoList.arraylist.size());
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tappingVideoOpensItsLink() throws Exception {
        VideoList videoList = startVideoList();
        RecyclerView list = videoList.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        row(list, 0).performClick();
        Intent intent = shadowOf(videoList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://videos.example/1", intent.getDataString());
    }

    @Test
    public void homeHostsTab1WithTheFirstCategoryVideos() throws Exception {
        Home home = startHome();
        waitFor(() -> home.findViewById(R.id.tab1_container).findViewById(R.id.recyclerview) != null);
        RecyclerView list = home.findViewById(R.id.tab1_container).findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 5 && list.getChildCount() > 0);
        assertEquals("Getting started", text(row(list, 0), R.id.video_name));
    }

    @Test
    public void withoutNetworkListsToastInsteadOfFetchingAndPullRunsOnRefresh() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoList videoList = startVideoList();
        waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        ShadowToast.reset();
        videoList.findViewById(R.id.swiperefreshlayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 20, 0));
        videoList.findViewById(R.id.swiperefreshlayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 200, 0));
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }
}
