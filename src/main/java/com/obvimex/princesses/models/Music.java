package com.obvimex.princesses.models;

import d.l.e_2;
import d.l.g;
import d.l.o;

public final class Music implements g {

    // Creates the single instance when the class is loaded
    static {
        new Music();
    }

    /**
     * Both handlers are empty, so these lifecycle events change nothing.
     */
    @o(e_2.a.ON_PAUSE)
    public final void pause() {
    }

    @o(e_2.a.ON_RESUME)
    public final void resume() {
    }


}
