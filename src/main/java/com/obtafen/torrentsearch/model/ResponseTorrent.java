package com.obtafen.torrentsearch.model;

import java.util.List;

/**
 * Reply of the search and top routes: the torrents found.
 */
public class ResponseTorrent {

	List<Torrent> torrents;

	public List<Torrent> getTorrents() {
		return torrents;
	}

}
