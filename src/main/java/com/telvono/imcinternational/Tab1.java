/*
 * Fragment that shows a paged list of videos for the category type in its arguments, with
 * pull-to-refresh and loading of more pages on scroll. The first page is requested once a runnable
 * posted to the refresh layout runs. Refresh resets to page 1. Each load-more event from the
 * adapter raises current_page and calls loadMore, which appends a placeholder row before it
 * fetches. The reply handlers in getvideolist drop that placeholder, clear the list for page 1,
 * append the parsed videos and notify the adapter, which shares the list by reference.
 */
package com.telvono.imcinternational;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class Tab1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    VideoAdapter videoAdapter;
    /**
     * Handed to VideoAdapter by reference, so each add or remove here is followed by a notify call
     * on the adapter.
     */
    ArrayList<VideoPojo> arraylist = new ArrayList<>();
    /**
     * Pages start at 1; while a page above 1 is awaited, the last list entry is a loading
     * placeholder added by loadMore.
     */
    int current_page=1;
    /**
     * Category key sent with every request, taken from the "type" argument in onCreateView.
     */
    String type="";
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_video_list, container, false);
        // getArguments returns null when the fragment was created without arguments, and this line
        // then throws.
        type = getArguments().getString("type");
        recyclerview = view.findViewById(R.id.recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first fetch runs after layout, so setRefreshing can show the spinner. With no
        // network only a toast appears and the list stays empty.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (CheckNetwork.isInternetAvailable(getContext())) //returns true if internet available
                        {
                            swipeRefreshLayout.setRefreshing(true);
                            getvideolist(current_page);
                        }else{
                            Toast.makeText(getContext(),"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        // The adapter is assigned here, before the posted runnable runs, so videoAdapter is set by
        // the time any reply arrives.
        videoAdapter = new VideoAdapter(arraylist, getActivity());
        recyclerview.setAdapter(videoAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Posting the page increment and loadMore defers the row insert until the current
        // RecyclerView callback has returned. Each event moves the page by one, for example from 1
        // to 2.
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
        return view;
    }
    /**
     * The parameter is the page sent with type, and it shadows the field of the same name. A new
     * LoadingDialog is handed to each request.
     */
    void getvideolist(int current_page){
        NetworkController.getInstance().getvideo(current_page,type,new LoadingDialog(getActivity()), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog mDialog) throws IOException, JSONException {

                // Reads the field, not the parameter, to know whether loadMore put a
                // placeholder at the end; it is removed whatever the reply.
                if(Tab1.this.current_page>1){
                    arraylist.remove(arraylist.size() - 1);
                }
                if (response.isSuccessful()){
                    // The body's text is parsed as an object with "msg" and "status", plus a
                    // "data" array when status is "1". A missing key throws JSONException out of
                    // this callback.
                    JSONObject json_object = new JSONObject(response.body().toString());
                    String message = json_object.getString("msg");
                    if (json_object.getString("status").equals("1")) {
                        // This reads the parameter, so only a page-1 reply replaces the list and
                        // later pages append. A refresh therefore clears the old rows before page
                        // 1 arrives.
                        if(current_page==1){
                            arraylist.clear();
                        }
                        JSONArray array = json_object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject final_object = array.getJSONObject(i);

                            // The first argument is the index within this page, not within the
                            // whole list, so page 2's first video also gets 0.
                            arraylist.add(new VideoPojo(i, "currnt",final_object.getString("id"),final_object.getString("video_thumbnail"),final_object.getString("add_date"),final_object.getString("video_name"),final_object.getString("video_link"),final_object.getString("video_description")));
                        }
                        videoAdapter.notifyDataChanged();
                    }else{
                        // Any exception from showing the server's msg, such as a null activity
                        // after detaching, is caught and printed.
                        try {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for every reply, including an unsuccessful HTTP status, so a removed
                // placeholder is shown as removed and the spinner stops.
                videoAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onResponseFailure(Throwable t, Dialog mDialog) {
                // The failure path dismisses the dialog itself, then drops the placeholder on the
                // same page test as the success path.
                Toast.makeText(getActivity(),t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
                if(Tab1.this.current_page>1){
                    arraylist.remove(arraylist.size() - 1);
                }
                videoAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Appends an all-null item as the progress row, then requests the page; with no network the
     * placeholder is removed again.
     */
    private void loadMore(int current_page) {
        //add loading progress view
        arraylist.add(new VideoPojo(0,null,null,null,null, null, null, null));

        // Notifying the insert lets the adapter show the progress row at the new last index, for
        // example index 10 after ten videos.
        videoAdapter.notifyItemInserted(arraylist.size() - 1);
        if (CheckNetwork.isInternetAvailable(getActivity())) //returns true if internet available
        {
            getvideolist(current_page);
        }else{
            arraylist.remove(arraylist.size() - 1);
            videoAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(),"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        // Setting current_page to 1 before the fetch makes the success handler skip placeholder
        // removal and clear the list.
        swipeRefreshLayout.setRefreshing(true);
        if (CheckNetwork.isInternetAvailable(getActivity())) //returns true if internet available
        {
            current_page=1;
            getvideolist(current_page);
        }else{
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(),"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }
}
