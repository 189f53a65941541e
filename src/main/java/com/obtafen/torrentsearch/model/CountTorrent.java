/*
 * Holds an indexed torrent count, stored in message behind the indexed_torrents accessors.
 */
package com.obtafen.torrentsearch.model;

public class CountTorrent {

	long message;

	public long getIndexed_torrents() {
		return message;
	}

	public void setIndexed_torrents(long indexed_torrents) {
		this.message = indexed_torrents;
	}

}
