/*
 * Row view for one torrent: bindView copies its title, category, uploader, date, size and counts
 * into the text views and wires the action button to a menu. The menu offers two actions. Viewing
 * details starts DetailActivity_ with the torrent's hash, title and download link, and downloading
 * clicks the content view. onMenuOpen shows a PopupMenu and falls back to an AlertDialog list with
 * the same two actions when its check fails.
 */
package com.obtafen.torrentsearch.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.activities.DetailActivity_;
import com.obtafen.torrentsearch.model.Torrent;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_torrent)
public class ViewTorrent extends FrameLayout {

  @ViewById(R.id.action)
  View mAction;

  @ViewById(R.id.title)
  TextView mTitle;

  @ViewById(R.id.seed)
  TextView mSeed;

  @ViewById(R.id.leech)
  TextView mLeech;

  @ViewById(R.id.completed)
  TextView mCompleted;

  @ViewById(R.id.uploaded)
  TextView mUploaded;

  @ViewById(R.id.size)
  TextView mSize;

  @ViewById(R.id.uploadeddate)
  TextView mUploadedDate;

  public ViewTorrent(Context context) {
    super(context);
  }

  public ViewTorrent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewTorrent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void bindView(final Torrent torrent){
    // isTablet is a boolean resource, so its value follows the device's resource qualifiers.
    boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);
    mTitle.setText(torrent.getTorrent_title());
    mUploaded.setText(torrent.getTorrent_category()+" "+getContext().getString(R.string.uploaded_by)+" "+torrent.getUploader_username());
    mUploadedDate.setText(torrent.getUpload_date());
    mSize.setText(torrent.getSize());
    // Concatenating with an empty string passes the counts as text; for example, a leech count of
    // 12 is shown as "12".
    mLeech.setText(""+torrent.getLeeches());
    mSeed.setText("" + torrent.getSeeds());
    mCompleted.setText(""+torrent.getDownload_count());
    // Tablets reserve exactly two lines for the title; other devices keep the layout's line
    // setting.
    if(isTablet){
      mTitle.setMinLines(2);
      mTitle.setLines(2);
    }
    mAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onMenuOpen(mAction, torrent);
      }
    });
  }

  public void onMenuOpen(View v, final Torrent selectedTorrent){
    try {
      // Loading this class only serves as a check. If it cannot be loaded, or an Error is thrown
      // while the popup is built, the catch opens the dialog menu instead.
      Class.forName("android.support.v7.internal.view.menu.MenuBuilder");
      PopupMenu popupMenu = new PopupMenu(this.getContext(), v);
      popupMenu.inflate(R.menu.popup_torrent);
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
          switch (menuItem.getItemId()){
            case R.id.view_detail:
              DetailActivity_.intent(getContext()).mHash(selectedTorrent.getTorrent_hash()).mTitle(selectedTorrent.getTorrent_title()).mClick(selectedTorrent.getDownload_link()).start();
              break;
            case R.id.download:
              // Download works by clicking the view with id content, so that view needs a click
              // listener; findViewById searches this view and its children.
              findViewById(R.id.content).callOnClick();
              break;
          }
          return false;
        }
      });
      popupMenu.show();
    } catch (ClassNotFoundException |Error e){
      openAlternativeMenu(selectedTorrent);
    }
  }

  public void openAlternativeMenu(final Torrent selectedTorrent) {
    final String[] actions = {getContext().getString(R.string.popup_view_detail), getContext().getString(R.string.popup_download)};
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(selectedTorrent.getTorrent_title())
        .setItems(actions, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // The indices follow the actions array: 0 is view detail and 1 is download.
            if (which == 0) {
              DetailActivity_.intent(getContext()).mHash(selectedTorrent.getTorrent_hash()).mTitle(selectedTorrent.getTorrent_title()).mClick(selectedTorrent.getDownload_link()).start();
            } else if (which == 1) {
              findViewById(R.id.content).callOnClick();
            }
          }
        });
    builder.create().show();
  }
}
