/*
 * Provides one SearchManager per process. getInstance_ builds it on the first call with the
 * application context, gives it a SearchPrefs_ store and lets loadManager run; every later call
 * returns the same object whatever Context is passed. load and save move the superclass's work off
 * the calling thread onto the serial queue named history.
 */
package com.obtafen.torrentsearch.tools;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchManager_
    extends SearchManager
{

    private Context context_;
    /**
     * Because this field is static, the instance and its loaded history outlive any activity;
     * tests clear it by reflection to start afresh.
     */
    private static SearchManager_ instance_;

    private SearchManager_(Context context) {
        context_ = context;
    }

    /**
     * Lazy singleton holding the application context. The history is loaded once, when it is
     * first created.
     */
    public static SearchManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // No notifier is current while the singleton is built, so nothing it creates registers
            // with whichever activity is inside onCreate.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SearchManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Assigned before loadManager so that the preferences store exists when loading starts.
        mSearchData = new SearchPrefs_(context_);
        loadManager();
    }

    @Override
    public void load() {
        // Tasks sharing the history serial run one at a time in submission order, so a save queued
        // after a load does not overlap it. An exception is handed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "history") {


            @Override
            public void execute() {
                try {
                    SearchManager_.super.load();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void save() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "history") {


            @Override
            public void execute() {
                try {
                    SearchManager_.super.save();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
