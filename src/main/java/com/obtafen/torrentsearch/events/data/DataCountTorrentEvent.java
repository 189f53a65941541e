/*
 * Bus event carrying a CountTorrent result; subscribers tell it apart from other DataEvent
 * subclasses by its type.
 */
package com.obtafen.torrentsearch.events.data;

import com.obtafen.torrentsearch.model.CountTorrent;

public class DataCountTorrentEvent extends DataEvent {

	private CountTorrent countTorrent;
	public DataCountTorrentEvent(CountTorrent countTorrent){
		this.countTorrent=countTorrent;
	}
	public CountTorrent getCountTorrent() {
		return countTorrent;
	}
	public void setCountTorrent(CountTorrent countTorrent) {
		this.countTorrent = countTorrent;
	}
	
	
}
