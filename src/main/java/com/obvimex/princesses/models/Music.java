/*
 * Declares handlers for the ON_PAUSE and ON_RESUME lifecycle events of an observed owner; both
 * handlers have empty bodies.
 */
package com.obvimex.princesses.models;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class Music implements LifecycleObserver {

    // Creates the single instance when the class is loaded
    static {
        new Music();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
    }


}
