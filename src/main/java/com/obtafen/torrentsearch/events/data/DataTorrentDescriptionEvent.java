/*
 * Bus event carrying a TorrentDescription, told apart from other DataEvent subclasses by its type.
 */
package com.obtafen.torrentsearch.events.data;

import com.obtafen.torrentsearch.model.TorrentDescription;

public class DataTorrentDescriptionEvent extends DataEvent {
	private TorrentDescription mDescription;
	
	public DataTorrentDescriptionEvent(TorrentDescription description){
		this.mDescription=description;
	}

	public TorrentDescription getDescription() {
		return mDescription;
	}
	
}
