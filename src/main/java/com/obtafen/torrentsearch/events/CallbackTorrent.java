/*
 * Receives a torrent count, with error set when the count request failed.
 */
package com.obtafen.torrentsearch.events;

public interface CallbackTorrent {
    public void getCountTorrent(long result, boolean error);
};
