/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.obvimex.princesses;

import android.app.Application;

public final class PrincessesApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
