/*
 * Activity that shows the videos of one category, as opened from CategoryAdapter, with a banner
 * ad, pull-to-refresh and loading of more pages on scroll. The "type" and "category_name" extras
 * give the request key and the action bar title. The first page is fetched when a runnable posted
 * to the refresh layout runs. Load-more events raise current_page and call loadMore, which adds a
 * placeholder row that the reply handlers in getvideolist remove. The list is shared with
 * VideoAdapter by reference, so each change here is followed by a notify call. The ad view's
 * pause, resume and destroy follow the activity lifecycle.
 */
package com.telvono.imcinternational;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.telvono.imcinternational.Adapter.VideoAdapter;
import com.telvono.imcinternational.Rest.LoadingDialog;
import com.telvono.imcinternational.Rest.NetworkController;
import com.telvono.imcinternational.Rest.ResponseListener;
import com.telvono.imcinternational.util.CheckNetwork;
import com.telvono.imcinternational.util.VideoPojo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class VideoList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate before the adapter is built from it, and shared with that adapter by
     * reference.
     */
    public ArrayList<VideoPojo> arraylist;
    String type="";
    String category_name = "";

    VideoAdapter videoAdapter;
    private int currentpage = 0;
    int pagecount = 1;

    private boolean userScrolled = true;
    private boolean loading = true;

    /**
     * Pages start at 1; while a page above 1 is awaited, loadMore's progress placeholder ends the
     * list.
     */
    private int current_page=1;
    private AdView oAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and this call then
        // throws.
        actionBar.setDisplayHomeAsUpEnabled(true);
        arraylist = new ArrayList<>();
        // Starts the ads SDK with the app id from resources before the banner below requests an
        // ad.
        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        oAdView = findViewById(R.id.ads2);
        // The request marks one device as a test device, so ads on that device are served as test
        // ads.
        oAdView.loadAd(new AdRequest.Builder()
                .addTestDevice("5A421C4DAE4A5188565779A4EE70CB25").build());
        Intent intent = getIntent();
        // Both extras are put by CategoryAdapter's click handler. type is sent with every page
        // request.
        type = intent.getStringExtra("type");
        category_name = intent.getStringExtra("category_name");
        actionBar.setTitle(category_name);
        // Must run before the adapter is set below, because it looks up recyclerview.
        init();
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The fetch runs after layout, so the spinner can show. By then videoAdapter, assigned
        // below, already exists.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (CheckNetwork.isInternetAvailable(VideoList.this)) //returns true if internet available
                        {
                            swipeRefreshLayout.setRefreshing(true);
                            getvideolist(current_page);
                        }else{
                            Toast.makeText(VideoList.this,"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        videoAdapter = new VideoAdapter(arraylist, VideoList.this);
        recyclerview.setAdapter(videoAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Posting defers the page increment and the row insert until the adapter's current
        // callback has returned. Each event moves the page by one.
        videoAdapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        current_page++;
                        loadMore(current_page);
                    }
                });
            }
        });
    }
    private void init(){
        recyclerview = findViewById(R.id.recyclerview);
    }
    /**
     * Unlike Tab1, a status other than "1" is ignored without a message, and the "msg" field is
     * never read.
     */
    void getvideolist(int current_page){
        NetworkController.getInstance().getvideo(current_page,type,new LoadingDialog(VideoList.this), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog mDialog) throws IOException, JSONException {

                // The field, not the parameter, tells whether a placeholder from loadMore ends the
                // list. It is removed before the reply is examined.
                if(VideoList.this.current_page>1){
                    arraylist.remove(arraylist.size() - 1);
                }
                // An unsuccessful HTTP status skips parsing but still reaches the notify call and
                // the spinner stop below.
                if (response.isSuccessful()){
                    JSONObject json_object = new JSONObject(response.body().toString());
                    if (json_object.getString("status").equals("1")) {
                        // Only a page-1 reply clears the list, so a refresh replaces the rows and
                        // later pages append.
                        if(current_page==1){
                            arraylist.clear();
                        }
                        JSONArray array = json_object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject final_object = array.getJSONObject(i);
                            // The index passed is the position within this page, so every page
                            // starts again at 0.
                            arraylist.add(new VideoPojo(i, "currnt",final_object.getString("id"),final_object.getString("video_thumbnail"),final_object.getString("add_date"),final_object.getString("video_name"),final_object.getString("video_link"),final_object.getString("video_description")));
                        }
                        videoAdapter.notifyDataChanged();
                    }
                }
                // Runs after every reply so the placeholder removal and any new rows are drawn
                // together.
                videoAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onResponseFailure(Throwable t, Dialog mDialog) {
                // Shows the error text, dismisses the dialog this request used and drops the
                // placeholder on the same page test as the success path.
                Toast.makeText(VideoList.this,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
                if(VideoList.this.current_page>1){
                    arraylist.remove(arraylist.size() - 1);
                }
                videoAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and every other item is also reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the banner so it stops work while the activity is not in the
        // foreground.
        if (oAdView != null) {
            oAdView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        if (oAdView != null) {
            oAdView.resume();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources go with the activity.
        if (oAdView != null) {
            oAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Appends an all-null entry as the progress row and notifies it before the request; with no
     * network it is removed again.
     */
    private void loadMore(int current_page) {
        //add loading progress view
        arraylist.add(new VideoPojo(0,null,null,null,null, null, null, null));

        // The insert notice makes the progress row appear at the new last index before the request
        // starts.
        videoAdapter.notifyItemInserted(arraylist.size() - 1);
        if (CheckNetwork.isInternetAvailable(VideoList.this)) //returns true if internet available
        {
            getvideolist(current_page);
        }else{
            arraylist.remove(arraylist.size() - 1);
            videoAdapter.notifyDataSetChanged();
            Toast.makeText(VideoList.this,"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting current_page to 1 makes the success handler skip placeholder removal and clear
        // the old rows.
        swipeRefreshLayout.setRefreshing(true);
        if (CheckNetwork.isInternetAvailable(VideoList.this)) //returns true if internet available
        {
           current_page=1;
           getvideolist(current_page);
        }else{
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(VideoList.this,"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }
}
