package com.obtafen.torrentsearch.events.data;

import com.obtafen.torrentsearch.model.Torrent;

import java.util.List;

/**
 * Event containing the list of Torrent t search.
 * 
 *
 */
public class DataTorrentEvent extends DataEvent {
	/**
	 * List is held as given; later changes to it show through.
	 */
	private List<Torrent> mListTorrent;
	public DataTorrentEvent(List<Torrent> listTorrent){
		this.mListTorrent=listTorrent;
	}
	public List<Torrent> getListTorrent() {
		return mListTorrent;
	}
	
}
