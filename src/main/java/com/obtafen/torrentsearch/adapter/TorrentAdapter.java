/*
 * Feeds a list of Torrent objects into a RecyclerView. Each row is built as a ViewTorrent and
 * filled through its bindView method. Rows in the first row of the grid get extra top padding.
 * Tapping a row's content area asks the user to pick an app to open the torrent's link.
 * setListTorrent swaps in a whole new list and refreshes every row.
 */
package com.obtafen.torrentsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.model.Torrent;
import com.obtafen.torrentsearch.widget.ViewTorrent;
import com.obtafen.torrentsearch.widget.ViewTorrent_;

import java.util.List;

public class TorrentAdapter extends RecyclerView.Adapter<TorrentAdapter.ViewHolder> {
	private List<Torrent> listTorrent;
	private Context mCtx;
	/**
	 * Number of columns in the layout; positions below this value form the first row and get the
	 * top padding.
	 */
	private int spanCount;

	public TorrentAdapter(Context ctx, List<Torrent> listTorrent) {
		this.mCtx = ctx;
		this.listTorrent = listTorrent;
		spanCount = 1;
	}

	public TorrentAdapter(Context ctx, List<Torrent> listTorrent, int spanCount) {
		this.mCtx = ctx;
		this.listTorrent = listTorrent;
		this.spanCount = spanCount;
	}

	public void setListTorrent(List<Torrent> listTorrent) {
		this.listTorrent = listTorrent;
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the adapter, so the new padding only shows as rows are bound again.
	 */
	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewTorrent mView;

		public ViewHolder(ViewTorrent v) {
			super(v);
			mView = v;
		}
	}

	
	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
	                                     int viewtype) {
		ViewTorrent inflatedView = ViewTorrent_.build(mCtx);
		return new ViewHolder(inflatedView);
	}

	/**
	 * Example: with spanCount 2, positions 0 and 1 get 84dp of top padding, converted to pixels
	 * for the screen density. The else branch resets padding on recycled views that once held a
	 * first-row item.
	 */
	public void managePadding(View v, int position){
		if(position<spanCount){
			v.setPadding(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, this.mCtx.getResources().getDisplayMetrics()), 0, 0);
		}else{
			v.setPadding(0,0,0,0);	
		}		
	}
	
	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		
		holder.mView.bindView(listTorrent.get(position));
		managePadding(holder.mView, position);
		
		holder.mView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			
			Intent intentTorrent = new Intent(Intent.ACTION_VIEW);
			intentTorrent.setType("application/x-bittorrent");
			intentTorrent.setData(Uri.parse(listTorrent.get(position).getDownload_link()));
			try {
				// Any exception thrown while starting the chooser is caught and reported with a
				// long toast instead.
				mCtx.startActivity(Intent.createChooser(intentTorrent, mCtx.getString(R.string.chooser)));
			}catch(Exception e){
				Toast.makeText(mCtx, R.string.error_app_torrent, Toast.LENGTH_LONG).show();
			}
			}
		});
	}

	@Override
	public int getItemCount() {
		return listTorrent.size();
	}

	@Override
	public int getItemViewType(int position) {
		if(position==0)
			return 0;
		else
			return 1;
	}
	

    

}
