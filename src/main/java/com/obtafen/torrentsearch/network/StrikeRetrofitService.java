/*
 * Declares the HTTP GET calls the client makes, each with a path appended to the endpoint. @Query
 * values are added as URL parameters, and a Callback receives the parsed reply asynchronously.
 */
package com.obtafen.torrentsearch.network;

import com.obtafen.torrentsearch.model.CountTorrent;
import com.obtafen.torrentsearch.model.ResponseTorrent;
import com.obtafen.torrentsearch.model.TorrentDescription;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Interface of Retrofit
 */
public interface StrikeRetrofitService {
  //------------------------------------------------------------------------------------------------
  //METHODS

  @GET("/torrents/search/")
  void searchTorrent(@Query("phrase") String phrase, Callback<ResponseTorrent> response);

  /**
   * Same path as searchTorrent; only the extra category parameter differs.
   */
  @GET("/torrents/search/")
  void searchTorrentWithCategory(@Query("phrase") String phrase, @Query("category") String category, Callback<ResponseTorrent> response);

  /**
   * Top list of a category; no search phrase is sent.
   */
  @GET("/torrents/top/")
  void searchCategoryTorrent(@Query("category") String category, Callback<ResponseTorrent> response);

  @GET("/torrents/count/")
  void countTorrent(Callback<CountTorrent> response);

  @GET("/torrents/descriptions/")
  void getDescription(@Query("hash") String hash, Callback<TorrentDescription> response);
}
