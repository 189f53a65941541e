/*
 * Shows the about dialog: a MaterialDialog whose custom layout holds HTML text with tappable links
 * and a count of indexed torrents fetched in the background. The count request starts while the
 * dialog is being built. Its callback later hides the progress view and, on success, reveals and
 * fills the count section.
 */
package com.obtafen.torrentsearch.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.events.CallbackTorrent;
import com.obtafen.torrentsearch.network.NetworkUtils_;

/**
 * About dialog.
 */
public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialDialog dialog=new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.about_name))
                .titleColorRes(R.color.color_white)
                .backgroundColorRes(R.color.color_primary)
                .positiveText(R.string.dialog_positive)
                .positiveColorRes(R.color.color_white)
                .customView(R.layout.activity_about, true)
                .build();

        TextView message=(TextView)dialog.getCustomView().findViewById(R.id.about_message);
        message.setText(Html.fromHtml(getString(R.string.about)));
        // LinkMovementMethod makes the links parsed by Html.fromHtml respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        NetworkUtils_.getInstance_(getActivity()).countTorrent(new CallbackTorrent() {
            @Override
            public void getCountTorrent(long result, boolean error) {
                // Each view lookup is guarded, so a layout missing one of these ids is skipped
                // rather than throwing.
                if(dialog!=null&&dialog.getCustomView()!=null) {
                    // On error only the progress view is hidden, and the count section is left as
                    // the layout defines it.
                    if(error) {
                        if(dialog.getCustomView().findViewById(R.id.progress)!=null) {
                            dialog.getCustomView().findViewById(R.id.progress).setVisibility(View.GONE);
                        }
                        return;
                    }else{
                        if(dialog.getCustomView().findViewById(R.id.progress)!=null) {
                            dialog.getCustomView().findViewById(R.id.progress).setVisibility(View.GONE);
                        }
                        if(dialog.getCustomView().findViewById(R.id.indexed_torrent)!=null) {
                            dialog.getCustomView().findViewById(R.id.indexed_torrent).setVisibility(View.VISIBLE);
                        }
                        // The long count is shown as plain decimal text; for example, 12345
                        // becomes "12345" with no grouping.
                        if(dialog.getCustomView().findViewById(R.id.counttorrent)!=null) {
                            ((TextView)dialog.getCustomView().findViewById(R.id.counttorrent)).setText(result+"");
                        }
                    }
                }
            }
        });

        return dialog;
    }
}
