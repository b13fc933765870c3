/*
 * Binds category objects to card rows that show the category name and an icon, and opens the video
 * list screen for the tapped category. The icon is picked from the row position, not from the
 * item, so the first five rows always get the same five icons in that order, whatever the list
 * holds. The row count comes from the list passed in, which the adapter keeps by reference.
 */
package com.telvono.imcinternational.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvono.imcinternational.Home;
import com.telvono.imcinternational.R;
import com.telvono.imcinternational.VideoList;
import com.telvono.imcinternational.util.Cat_pojo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
	List<Cat_pojo> cat_pojoArrayList;
	Context context;
	/**
	 * The caller's list is stored as is, so the caller's later changes to it appear after a notify
	 * call.
	 */
	public CategoryAdapter(ArrayList<Cat_pojo> cat_pojoArrayList, Home home) {
		this.cat_pojoArrayList = cat_pojoArrayList;
		this.context = home;
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_row, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// Positions 0 to 4 each map to one drawable, and a position of 5 or more sets no image
		// here.
		if(position==0){
			holder.catImage.setImageResource(R.drawable.icon_tranning);
		}else if(position==1){
			holder.catImage.setImageResource(R.drawable.icon_product_video);
		}else if(position==2){
			holder.catImage.setImageResource(R.drawable.icon_motivation);
		}else if(position==3){
			holder.catImage.setImageResource(R.drawable.icon_other_motivation);
		}else if(position==4){
			holder.catImage.setImageResource(R.drawable.icon_event);
		}
		// Declared final so the click listener below can read this row's item when the row is
		// tapped.
		final Cat_pojo cat_pojo = cat_pojoArrayList.get(position);
		holder.catName.setText(cat_pojo.getCategory_name());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The category id goes under "type" and its name under "category_name". VideoList
				// reads both back to build its request and set its title.
				Intent intent = new Intent(view.getContext(),VideoList.class);
				intent.putExtra("type",cat_pojo.getId());
				intent.putExtra("category_name",cat_pojo.getCategory_name());
				view.getContext().startActivity(intent);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return cat_pojoArrayList.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView catName;
		ImageView catImage;
		CardView catCardview;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			catName = itemView.findViewById(R.id.profile_name);
			catImage = itemView.findViewById(R.id.profile_image);
			catCardview = itemView.findViewById(R.id.cat_cardview);
		}
	}
}
