package com.google.firebase;

import android.app.Application;
import android.content.Context;

/*
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common), which is not served here. It only
 * holds the application context that the Remote Config and Firestore stand-ins work in. On a phone
 * firebase-common's FirebaseInitProvider sets the default app up before Application.onCreate; the
 * test host creates no manifest providers, so the stand-in sets it up on first use, from the
 * running application.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The host starts a new application per test, and with it a new default app. */
    public static synchronized FirebaseApp getInstance() {
        Application application = currentApplication();
        if (defaultApp == null || defaultApp.applicationContext != application) {
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    /** Sets the default app up for the given context's application (the app's start calls it). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != applicationContext) {
            defaultApp = new FirebaseApp(applicationContext);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
