/*
 * Shows the about text with clickable links and, once a torrent count arrives, the number of
 * indexed torrents. buildView fills the text and asks mNetworkUtils for the count while the
 * progress view spins. onEventMainThread then ends the wait and reveals the count only when it is
 * above zero.
 */
package com.obtafen.torrentsearch.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.base.TSSActivity;
import com.obtafen.torrentsearch.events.data.DataCountTorrentEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends TSSActivity {

    @ViewById(R.id.about_message)
    TextView mMessage;

    @ViewById(R.id.counttorrent)
    TextView mCountTorrent;

    @ViewById(R.id.indexed_torrent)
    View mContentTorrent;

    @ViewById(R.id.progress)
    View mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @AfterViews
    public void buildView() {
        mMessage.setText(Html.fromHtml(getString(R.string.about)));
        // Without LinkMovementMethod the links from the HTML render but do not respond to taps.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mNetworkUtils.countTorrent();
    }

    public void onEventMainThread(DataCountTorrentEvent event) {
        // A missing or zero count only hides the spinner, so the count block stays hidden. For
        // example, a count of 0 shows nothing.
        if (event == null || event.getCountTorrent() == null || event.getCountTorrent().getIndexed_torrents() == 0) {
            mProgress.setVisibility(View.GONE);
            return;
        }

        // Appending an empty string turns the number into text. A bare int would be read by
        // setText as a string resource id.
        mCountTorrent.setText(event.getCountTorrent().getIndexed_torrents()+"");
        mProgress.setVisibility(View.GONE);
        mContentTorrent.setVisibility(View.VISIBLE);
    }

}
