/*
 * Sends torrent search, top-list, count and description requests to the web API and turns each
 * asynchronous reply into an event. The constructor builds a RestAdapter on OkHttp against WS_URL
 * and creates the StrikeRetrofitService proxy that every method uses, and each method returns at
 * once. Each reply, success or failure, is posted once through mEventManager, with null standing
 * for a failure or an empty body. The exception is the countTorrent overload, which answers a
 * CallbackTorrent instead.
 */
package com.obtafen.torrentsearch.network;

import android.text.TextUtils;

import com.obtafen.torrentsearch.events.CallbackTorrent;
import com.obtafen.torrentsearch.events.EventManager;
import com.obtafen.torrentsearch.events.data.DataCountTorrentEvent;
import com.obtafen.torrentsearch.events.data.DataTorrentDescriptionEvent;
import com.obtafen.torrentsearch.events.data.DataTorrentEvent;
import com.obtafen.torrentsearch.model.CountTorrent;
import com.obtafen.torrentsearch.model.ResponseTorrent;
import com.obtafen.torrentsearch.model.Torrent;
import com.obtafen.torrentsearch.model.TorrentDescription;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Network Utils
 */
@EBean(scope = EBean.Scope.Singleton)
public class NetworkUtils {
  //------------------------------------------------------------------------------------------------
  //DATA MEMBERS

  private RestAdapter mRestAdapter;

  /**
   * Proxy from the adapter; each call queues one HTTP request and later calls the given Callback
   * with the parsed body or a RetrofitError.
   */
  private StrikeRetrofitService mService;

  /**
   * Injected after construction; the callbacks read it only when a reply comes back.
   */
  @Bean
  protected EventManager mEventManager;

  /**
   * Read only once, when the constructor builds the adapter. Assigning a new value afterwards does
   * not change where requests go. The system property torrentsearch.ws_url points it elsewhere.
   */
  public String WS_URL = System.getProperty("torrentsearch.ws_url", "https://getstrike.net/api/v2");

  //------------------------------------------------------------------------------------------------
  //CONSTRUCTORS

  public NetworkUtils() {
    // Field initialisers run before this body, so WS_URL already holds the property or default
    // value here.
    mRestAdapter = new RestAdapter.Builder()
        .setEndpoint(WS_URL)
        .setClient(new OkClient(new OkHttpClient()))
        .build();

    // BASIC logs each request's method and URL plus the response status and time, but not headers
    // or bodies.
    mRestAdapter.setLogLevel(RestAdapter.LogLevel.BASIC);
    mService = mRestAdapter.create(StrikeRetrofitService.class);
  }
  //------------------------------------------------------------------------------------------------
  //METHODS

  /**
   * Searching torrent
   * @param search string to search
   * @param category selected category
   */
  public void searchTorrent(String search, String category) {
    // A blank query falls back to the category's top list, so an empty search still shows results.
    if(search == null || TextUtils.isEmpty(search)){
      searchCategory(category);
    } else {
      // "All" in any letter case drops the category parameter, so "all" and "ALL" both search
      // every category.
      if (category.equalsIgnoreCase("All")){
        mService.searchTorrent(search, new Callback<ResponseTorrent>() {
          @Override
          public void success(ResponseTorrent responseTorrent, Response response) {
            List<Torrent> torrents = null;
            if (responseTorrent != null){
              torrents = responseTorrent.getTorrents();
            }
            mEventManager.postToBus(new DataTorrentEvent(torrents));
          }

          @Override
          public void failure(RetrofitError error) {
            // A failure and a reply without a body both post a DataTorrentEvent holding null, so
            // subscribers cannot tell them apart.
            mEventManager.postToBus(new DataTorrentEvent(null));
          }
        });
      } else {
        mService.searchTorrentWithCategory(search, category, new Callback<ResponseTorrent>() {
          @Override
          public void success(ResponseTorrent responseTorrent, Response response) {
            List<Torrent> torrents = null;
            if (responseTorrent != null){
              torrents = responseTorrent.getTorrents();
            }
            mEventManager.postToBus(new DataTorrentEvent(torrents));
          }

          @Override
          public void failure(RetrofitError error) {
            mEventManager.postToBus(new DataTorrentEvent(null));
          }
        });
      }
    }
  }

  /**
   * Searching a category of torrent
   * @param category selected category
   */
  public void searchCategory(String category) {
    mService.searchCategoryTorrent(category, new Callback<ResponseTorrent>() {
      @Override
      public void success(ResponseTorrent responseTorrent, Response response) {
        List<Torrent> torrents = null;
        if (responseTorrent != null){
          torrents = responseTorrent.getTorrents();
        }
        mEventManager.postToBus(new DataTorrentEvent(torrents));
      }

      @Override
      public void failure(RetrofitError error) {
        mEventManager.postToBus(new DataTorrentEvent(null));
      }
    });
  }

  /**
   * Number of Torrent hosted
   */
  public void countTorrent() {
    // Posts the parsed CountTorrent as it is, or null on failure, so readers must check for null.
    mService.countTorrent(new Callback<CountTorrent>() {
      @Override
      public void success(CountTorrent countTorrent, Response response) {
        mEventManager.postToBus(new DataCountTorrentEvent(countTorrent));
      }

      @Override
      public void failure(RetrofitError error) {
        mEventManager.postToBus(new DataCountTorrentEvent(null));
      }
    });
  }

  /**
   * Reports to the given callback instead of the bus. The boolean is an error flag: a failure or
   * an empty body gives (0, true), otherwise (indexed count, false), so a zero with false is a
   * real count.
   */
  public void countTorrent(final CallbackTorrent callback) {
    mService.countTorrent(new Callback<CountTorrent>() {
      @Override
      public void success(CountTorrent countTorrent, Response response) {
        if (countTorrent == null){
          callback.getCountTorrent(0, true);
        } else {
          callback.getCountTorrent(countTorrent.getIndexed_torrents(), false);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        callback.getCountTorrent(0, true);
      }
    });
  }

  /**
   * Getting description of Torrent
   * @param hash of the torrent we want the description from it
   */
  public void getDescription(String hash) {
    // The hash goes out as the hash query parameter, and the description, or null on failure, is
    // posted.
    mService.getDescription(hash, new Callback<TorrentDescription>() {
      @Override
      public void success(TorrentDescription torrentDescription, Response response) {
        mEventManager.postToBus(new DataTorrentDescriptionEvent(torrentDescription));
      }

      @Override
      public void failure(RetrofitError error) {
        mEventManager.postToBus(new DataTorrentDescriptionEvent(null));
      }
    });
  }
}
