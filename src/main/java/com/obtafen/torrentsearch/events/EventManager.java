/*
 * Wraps one static EventBus so that components using this class share a single bus. postToBus
 * drops null events and is marked to run on the UI thread. Exceptions from unregistering are
 * swallowed.
 */
package com.obtafen.torrentsearch.events;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * Utility class to send data over the EventBus.
 */
@EBean(scope = EBean.Scope.Singleton)
public class EventManager {
    private static final EventBus BUS=new EventBus();

    @UiThread
    public void postToBus(Object object) {
        if(object!=null)
            BUS.post(object);
    }

    public void registerToBus(Object object) {
        BUS.register(object);
    }

    public void unRegisterToBus(Object object) {
        try {
            BUS.unregister(object);
        }catch(Exception e){}
    }
}
