/*
 * Builds the FirebaseRemoteConfig instance for RemoteConfigProvider's lazy holder and runs on
 * first access. It applies the settings from RemoteConfigSettingsInit to the default app's
 * instance. It then reads key/value pairs from the bundled remote_config_defaults XML resource
 * with a pull parser and installs them as in-app defaults. Malformed entries and parse errors are
 * logged rather than thrown.
 */
package app.config.remote;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wellatra.android.R;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigFactory extends Lambda implements Function0 {
    public static final RemoteConfigFactory instance = new RemoteConfigFactory();

    public RemoteConfigFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        RemoteConfigSettingsInit init = RemoteConfigSettingsInit.instance;
        Intrinsics.checkNotNullParameter(init, "init");
        FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        // Runs the settings block on the fresh builder before build, so the built settings include
        // its values.
        init.invoke(settings);

        FirebaseRemoteConfigSettings settingsHolder = settings.build();
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(app);
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // Both this call and setDefaultsAsync below return tasks that are not awaited, so they may
        // still be pending when the instance is returned.
        remoteConfig.setConfigSettingsAsync(settingsHolder);

        // Read the key/value defaults from the bundled XML resource
        Context context = app.getApplicationContext();
        HashMap defaults = new HashMap<>();


        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                int xmlId = R.xml.remote_config_defaults;
                XmlPullParser parser = resources.getXml(xmlId);
                int eventType = parser.getEventType();
                String tagName = null;
                String keyValue = null;
                String valueValue = null;

                // Event codes are the XmlPullParser constants: 1 END_DOCUMENT ends the loop, 2
                // START_TAG records the tag name, 3 END_TAG closes it, and 4 TEXT carries a tag's
                // text.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tagName = parser.getName();
                    } else if (eventType == 3) {
                        // Closing an entry commits its key and value only if both were seen;
                        // either way both are cleared so nothing carries into the next entry.
                        // Example: an entry with key a and value 1 maps a to 1, and a later entry
                        // with key a overwrites it.
                        if (parser.getName().equals("entry")) {
                            if (keyValue != null && valueValue != null) {
                                defaults.put(keyValue, valueValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }

                            keyValue = null;
                            valueValue = null;
                        }

                        // Clearing the tag name after every end tag means text after a closed tag
                        // is not credited to it.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {

                        byte tagIndex = -1;
                        // The hash narrows the tag name and equals confirms it; key text and value
                        // text are stored, and text under any other tag logs a warning and is
                        // dropped.
                        switch (tagName.hashCode()) {
                            case 106079:
                                if (tagName.equals("key")) {
                                    tagIndex = 0;
                                }
                                break;
                            case 111972721:
                                if (tagName.equals("value")) {
                                    tagIndex = 1;
                                }
                        }

                        switch (tagIndex) {
                            case 0:
                                keyValue = parser.getText();
                                break;
                            case 1:
                                valueValue = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }

                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            // Entries committed before the error stay in the map and are still installed below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }

        remoteConfig.setDefaultsAsync(defaults);
        return remoteConfig;
    }
}
