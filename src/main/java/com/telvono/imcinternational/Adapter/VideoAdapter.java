/*
 * Turns a list of VideoPojo entries into rows. An entry whose type is "currnt" gets the video row
 * layout, and every other entry gets a bare spinner. Binding the last position calls the
 * OnLoadMoreListener once, and isLoading stops it from firing again until the owner calls
 * notifyDataChanged after changing the list. The owner appends and removes entries in the shared
 * list itself; the adapter only reads it.
 */
package com.telvono.imcinternational.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvono.imcinternational.R;
import com.telvono.imcinternational.util.VideoPojo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Video rows and a loading row; binding the last row asks for the next page.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final int TYPE_MOVIE = 0;
	public final int TYPE_LOAD = 1;
	private ArrayList<VideoPojo> video_list;
	Context context;
	OnLoadMoreListener loadMoreListener;
	/**
	 * Set when onLoadMore fires and cleared only in notifyDataChanged, so an owner that never
	 * calls it never gets another page.
	 */
	boolean isLoading = false;
	public VideoAdapter(ArrayList<VideoPojo> video_list, Context context) {
		this.video_list = video_list;
		this.context = context;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType==TYPE_MOVIE){
			return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.video_list_row, parent, false));
		}
		// The loading row has no layout or bound data, so its whole view is a ProgressBar.
		return new LoadHolder(new ProgressBar(context));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// This check runs before the type test, so it also fires when the last row is a loading
		// row. With 5 entries, binding position 4 triggers it; positions 0 to 3 do not.
		if(position>=getItemCount()-1 && !isLoading && loadMoreListener!=null){
			isLoading = true;
			loadMoreListener.onLoadMore();
		}
		if(getItemViewType(position)==TYPE_MOVIE){
			final VideoPojo videoPojo = video_list.get(position);
			VideoHolder videoHolder = (VideoHolder) holder;
			// The thumbnail is stored as a path and joined to the fixed media host here. The
			// placeholder animation shows until Picasso finishes loading.
			Picasso.get()
					.load("http://media-server.example/"+videoPojo.getVideo_thumbnail())
					.placeholder(R.drawable.progress_animation)
					.into(videoHolder.thumbnail);
			videoHolder.name.setText(videoPojo.getVideo_name());
			videoHolder.date.setText(videoPojo.getAdd_date());
			videoHolder.discription.setText(videoPojo.getVideo_description());
			// The listener captures this bind's videoPojo, so a recycled holder gets a fresh
			// listener on every bind.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoPojo.getVideo_link())));
				}
			});
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Comparing from the literal side means a null type, as on a loading entry, falls through
		// to TYPE_LOAD without throwing.
		if("currnt".equals(video_list.get(position).getType())){
			return TYPE_MOVIE;
		}
		return TYPE_LOAD;
	}
	
	@Override
	public int getItemCount() {
		return video_list.size();
	}
	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	/**
	 * Refreshes every row first and then reopens the trigger, so the next bind of the new last row
	 * can ask for another page.
	 */
	public void notifyDataChanged(){
		notifyDataSetChanged();
		isLoading = false;
	}
	public interface OnLoadMoreListener {
		void onLoadMore();
	}
	class VideoHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		TextView name, date, discription;
		public VideoHolder(View view) {
			super(view);
			thumbnail = view.findViewById(R.id.video_thumbnail);
			name = view.findViewById(R.id.video_name);
			date = view.findViewById(R.id.add_date);
			discription = view.findViewById(R.id.video_description);
		}
	}
	class LoadHolder extends RecyclerView.ViewHolder {
		public LoadHolder(View view) {
			super(view);
		}
	}
}
