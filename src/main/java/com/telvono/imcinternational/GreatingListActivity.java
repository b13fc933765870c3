/*
 * Shows one category's greetings in a two-column grid. On create it reads "category_id" and, when
 * a network is up, asks NetworkController for that category. The DataListener callback appends
 * each item to greating_list, which the adapter already holds, and then refreshes the adapter.
 * Without a network it only shows a toast, and the grid stays empty.
 */
package com.telvono.imcinternational;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.telvono.imcinternational.Adapter.GreatingAdapter;
import com.telvono.imcinternational.Rest.DataListener;
import com.telvono.imcinternational.Rest.LoadingDialog;
import com.telvono.imcinternational.Rest.NetworkController;
import com.telvono.imcinternational.util.CheckNetwork;
import com.telvono.imcinternational.util.Greating_pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of the greetings of the category passed as "category_id".
 */
public class GreatingListActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    /**
     * Shared with greatingAdapter by reference. Entries are only ever added to this same list,
     * never swapped for a new one, so the adapter sees them after notifyDataSetChanged.
     */
    ArrayList<Greating_pojo> greating_list = new ArrayList<>();
    GreatingAdapter greatingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greating_list);
        recyclerview = findViewById(R.id.recyclerview);
        greatingAdapter = new GreatingAdapter(greating_list, this);
        recyclerview.setAdapter(greatingAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        String category_id = getIntent().getExtras().getString("category_id");
        // The check runs once, at create. A network that comes up later has no effect until the
        // activity is created again.
        if (CheckNetwork.isInternetAvailable(this)) //returns true if internet available
        {
            NetworkController.getInstance().getgreating(category_id, new LoadingDialog(this), new DataListener(this) {
                @Override
                public void onData(JSONArray array) throws JSONException {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject final_object = array.getJSONObject(i);
                        // Only id and image are read here, so the title is stored as an empty
                        // string.
                        greating_list.add(new Greating_pojo(final_object.getString("id"), "", final_object.getString("image")));
                    }
                    greatingAdapter.notifyDataSetChanged();
                }
            });
        }else{
            Toast.makeText(this,"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }
}
