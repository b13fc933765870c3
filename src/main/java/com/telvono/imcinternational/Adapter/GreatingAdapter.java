/*
 * Shows greeting images in a grid and opens the detail share screen for a tapped image. Picasso
 * loads each image from a fixed base address plus the item's image name. The position is stored in
 * the row's tag, and the click handler reads it back to find the item.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telvono.imcinternational.DetailShareGreating;
import com.telvono.imcinternational.R;
import com.telvono.imcinternational.util.Greating_pojo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GreatingAdapter extends RecyclerView.Adapter<GreatingAdapter.ViewHolder> {
	private List<Greating_pojo> grating_list;
	public final int TYPE_MOVIE = 0;
	public final int TYPE_LOAD = 1;
	boolean isLoading = false, isMoreDataAvailable = true;
	Context context;
	public GreatingAdapter(List<Greating_pojo> grating_list, Context context) {
		this.grating_list = grating_list;
		this.context = context;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listgrid_item, parent, false));
		
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// fit with centerInside scales the whole image down to the view without cropping. The
		// animated placeholder shows while the image loads.
		Picasso.get()
				.load("http://media-server.example/"+grating_list.get(position).getImage())
				.fit()
				.centerInside()
				.placeholder(R.drawable.progress_animation)
				.into(holder.imageView);
		// The tag holds the position from the last bind, so a recycled row always resolves to the
		// entry it currently shows.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int itemPosition = (int) v.getTag();
				Greating_pojo greating_pojo = grating_list.get(itemPosition);
				// Only a non-empty image name is passed on, under the key "imageId". An empty name
				// shows a short wait message and opens nothing.
				if(!greating_pojo.getImage().equals("") ){
					Intent intent = new Intent(context, DetailShareGreating.class);
					Bundle bundle = new Bundle();
					bundle.putString("imageId",grating_list.get(itemPosition).getImage());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					Toast.makeText(context,"Wait image is loading",Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
	
	@Override
	public int getItemCount() {
		return grating_list.size();
	}
	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		ProgressBar progressBar;
		public ViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.imageView);
			progressBar = view.findViewById(R.id.progressBar);
		}
	}
}
