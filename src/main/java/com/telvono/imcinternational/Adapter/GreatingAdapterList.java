/*
 * Lists greeting categories as rows, each with a small thumbnail and a title. Tapping a row opens
 * the greeting list screen for that category. Thumbnails load through Picasso from a fixed base
 * address plus the item's image name, and the row's tag carries its position to the click handler.
 */
package com.telvono.imcinternational.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvono.imcinternational.GreatingListActivity;
import com.telvono.imcinternational.R;
import com.telvono.imcinternational.util.Greating_pojo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GreatingAdapterList extends RecyclerView.Adapter<GreatingAdapterList.ViewHolder> {
	private List<Greating_pojo> grating_list;
	public final int TYPE_MOVIE = 0;
	public final int TYPE_LOAD = 1;
	boolean isLoading = false, isMoreDataAvailable = true;
	Context context;
	public GreatingAdapterList(List<Greating_pojo> grating_list, Context context) {
		this.grating_list = grating_list;
		this.context = context;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Each thumbnail is resized to 50 by 50 pixels, and centerCrop fills that square by
		// cropping the overflow. The logo drawable shows while the image loads.
		Picasso.get()
				.load("http://media-server.example/"+grating_list.get(position).getImage())
				.resize(50,50)
				.placeholder(R.drawable.vestige_telvono_logo)
				.centerCrop()
				.into(holder.imageView);
		holder.name.setText(grating_list.get(position).getTitle());
		// The click handler reads the position back from the tag, so it finds the item this row
		// shows at the time of the tap.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int itemPosition = (int) v.getTag();
				Intent intent = new Intent(context, GreatingListActivity.class);
				Bundle bundle = new Bundle();
				// The item's id goes under "category_id", the extra that the started
				// GreatingListActivity receives.
				bundle.putString("category_id",grating_list.get(itemPosition).getId());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return grating_list.size();
	}
	class ViewHolder extends RecyclerView.ViewHolder {
		public TextView name, date ,discription;
		public ImageView imageView;
		
		public ViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.imageView);
			name = view.findViewById(R.id.textView);
		}
	}
}
