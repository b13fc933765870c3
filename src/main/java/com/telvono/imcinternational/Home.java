/*
 * Launcher screen with two vertical lists, video categories and greeting categories, each filled
 * by its own request when a network is up. Each DataListener appends to the list its adapter
 * already holds and then refreshes that adapter. When the video categories arrive, a Tab1 fragment
 * goes into tab1_container with the first category's id as its "type" argument, so Tab1 appears
 * only after that request succeeds. The two requests are independent and may finish in either
 * order.
 */
package com.telvono.imcinternational;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.telvono.imcinternational.Adapter.CategoryAdapter;
import com.telvono.imcinternational.Adapter.GreatingAdapterList;
import com.telvono.imcinternational.Rest.DataListener;
import com.telvono.imcinternational.Rest.LoadingDialog;
import com.telvono.imcinternational.Rest.NetworkController;
import com.telvono.imcinternational.util.Cat_pojo;
import com.telvono.imcinternational.util.CheckNetwork;
import com.telvono.imcinternational.util.Greating_pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: video and greeting categories, and Tab1 with the first category's videos.
 */
public class Home extends AppCompatActivity {
    RecyclerView category_recyclerview, greating_recyclerview;
    ArrayList<Cat_pojo> cat_list = new ArrayList<>();
    ArrayList<Greating_pojo> greating_list = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    GreatingAdapterList greatingAdapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        category_recyclerview = findViewById(R.id.category_recyclerview);
        greating_recyclerview = findViewById(R.id.greating_recyclerview);
        categoryAdapter = new CategoryAdapter(cat_list, this);
        category_recyclerview.setAdapter(categoryAdapter);
        category_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        greatingAdapterList = new GreatingAdapterList(greating_list, this);
        greating_recyclerview.setAdapter(greatingAdapterList);
        greating_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both requests start only when a network is up. Offline, the toast is all that appears:
        // both lists stay empty and no Tab1 is added.
        if (CheckNetwork.isInternetAvailable(Home.this)) //returns true if internet available
        {
            getcategory();
            getgreatingcategory();
        }else{
            Toast.makeText(Home.this,"No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }
    void getcategory(){
        NetworkController.getInstance().getcategory(new LoadingDialog(Home.this), new DataListener(Home.this) {
            @Override
            public void onData(JSONArray array) throws JSONException {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject final_object = array.getJSONObject(i);
                    cat_list.add(new Cat_pojo(final_object.getString("id"),final_object.getString("category_name")));
                }
                // The list refresh comes before the fragment work, so the category rows show even
                // if the steps after it throw.
                categoryAdapter.notifyDataSetChanged();
                Tab1 tab1 = new Tab1();
                Bundle bundle = new Bundle();
                // Entry 0's id becomes Tab1's "type". For example, a first category with id "1"
                // gives Tab1 the type "1". With an empty array, get(0) throws
                // IndexOutOfBoundsException and no Tab1 is added.
                bundle.putString("type",cat_list.get(0).getId());
                tab1.setArguments(bundle);
                // replace removes any fragment already in tab1_container, so only one Tab1 sits
                // there at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.tab1_container,tab1).commit();
            }
        });
    }
    void getgreatingcategory(){
        NetworkController.getInstance().getgreatingcategory(new LoadingDialog(Home.this), new DataListener(Home.this) {
            @Override
            public void onData(JSONArray array) throws JSONException {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject final_object = array.getJSONObject(i);
                    // Greeting categories keep their "title" for display, unlike the grid entries
                    // in GreatingListActivity, which store an empty one.
                    greating_list.add(new Greating_pojo(final_object.getString("id"),final_object.getString("title"),final_object.getString("image")));
                }
                greatingAdapterList.notifyDataSetChanged();
            }
        });
    }
}
