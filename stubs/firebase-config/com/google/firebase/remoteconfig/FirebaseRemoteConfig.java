// Stand-in for Firebase Remote Config (not served): in-app defaults from an XML resource, a template that the Remote Config service publishes (Template.publish, the console's part), and fetchAndActivate that makes the published values the active ones.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** The parameters the Remote Config service serves to this app (what the console publishes). */
    public static final class Template {
        private static final Map<String, String> parameters = new LinkedHashMap<>();

        static {
            clear();
        }

        private Template() {
        }

        public static synchronized void publish(String key, String value) {
            parameters.put(key, value);
        }

        /** Back to the service's own template: the migration notices' texts and the new app's store id. */
        public static synchronized void clear() {
            parameters.clear();
            parameters.put("redirect_new_app_android", "{\"drasano_migration_new_app_id\":\"br.com.jalvenex.example.novoapp\","
                    + "\"drasano_migration_title\":\"Estamos de casa nova\",\"drasano_migration_message\":\"Baixe o novo app para continuar assistindo.\","
                    + "\"drasano_migration_button\":\"Baixar\",\"drasano_migration_information\":\"Saiba mais\","
                    + "\"drasano_migration_information_url\":\"https://www.streaming.example/novo-app\"}");
            parameters.put("migration_communication_android", "{\"migration_communication_new_app_id\":\"br.com.jalvenex.example.novoapp\","
                    + "\"migration_communication_title\":\"Novidades a caminho\",\"migration_communication_message\":\"O serviço vai mudar de endereço.\","
                    + "\"migration_communication_button_title\":\"Baixar\",\"migration_communication_information_button_title\":\"Saiba mais\","
                    + "\"migration_communication_information_url\":\"https://www.streaming.example/novo-app\"}");
        }

        static synchronized Map<String, String> current() {
            return new HashMap<>(parameters);
        }
    }

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** Reads a defaults file: defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value == null ? DEFAULT_VALUE_FOR_STRING : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Takes the published template and makes it active; true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        // Reads the Template in this process and never goes to the network. The minimum fetch
        // interval kept by setConfigSettingsAsync is ignored, so each call activates whatever was
        // last published. The real library fetches from the Remote Config service and may answer
        // from an earlier fetch until that interval has passed.
        Map<String, String> fetched = Template.current();
        synchronized (this) {
            boolean changed = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : DEFAULT_VALUE_FOR_STRING;
    }
}
