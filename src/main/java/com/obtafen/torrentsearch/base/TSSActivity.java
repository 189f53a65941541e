package com.obtafen.torrentsearch.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.activities.DetailActivity;
import com.obtafen.torrentsearch.events.EventManager;
import com.obtafen.torrentsearch.events.data.DataEvent;
import com.obtafen.torrentsearch.network.NetworkUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

/**
 * Activité de base.
 */
@EActivity
public class TSSActivity extends ActionBarActivity {
    @Bean
    protected EventManager mEventManager;

    @Bean
    protected NetworkUtils mNetworkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait except in DetailActivity. Tablets, and DetailActivity,
        // follow the sensor.
        super.onCreate(savedInstanceState);

        //Lock the screen orientation to portrait if the device isn't a tablet
        //and the onCreate method isn't called by the DetailActivity
        if (!getResources().getBoolean(R.bool.isTablet)&&!(this instanceof DetailActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

    }

    /**
     * Registered only while in the foreground, so paused activities receive no bus events.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEventManager.registerToBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEventManager.unRegisterToBus(this);
    }

    /**
     * Manage the data retrieved by the NetworkUtils class
     * @param dataEvent
     */
    public void onEventMainThread(DataEvent dataEvent){
    }


}
