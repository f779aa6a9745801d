/*
 * Keeps the session in a private preferences file named "session", one JSON string per key. Each
 * Preference turns a model to JSON with Gson on write and parses it back on every read, so nothing
 * is cached in memory here. The UserSession methods are shortcuts over the token and driver
 * entries; driverStatus is reached through preferences directly.
 */
package com.lorrorix.travel.data.session;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrorix.travel.data.model.DriverStatus;
import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.data.model.UserInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in driver's session, kept in the app's preferences: the token, the driver and the
 * driver's approval state.
 */
@Singleton
public class UserSession {

    public final Preferences preferences;

    @Inject
    public UserSession(Application application, Gson gson) {
        preferences = new Preferences(application.getSharedPreferences("session", Context.MODE_PRIVATE), gson);
    }

    public boolean isLoggedIn() {
        // Parses the stored token on each call; a token written as null also reads back as null,
        // giving false.
        return preferences.token.read().value() != null;
    }

    public Token token() {
        return preferences.token.read().value();
    }

    public void setToken(Token token) {
        preferences.token.write(token);
    }

    public UserInfo driver() {
        return preferences.driver.read().value();
    }

    public long driverId() {
        // Needs a stored driver: with none, driver() returns null and this throws
        // NullPointerException.
        return driver().getId();
    }

    public void setDriver(UserInfo driver) {
        preferences.driver.write(driver);
    }

    public void clear() {
        // Removes every key in the file, driver status included; apply updates memory at once and
        // writes to disk later.
        preferences.shared.edit().clear().apply();
    }

    public static class Preferences {
        final SharedPreferences shared;
        public final Preference<Token> token;
        public final Preference<UserInfo> driver;
        public final Preference<DriverStatus> driverStatus;

        Preferences(SharedPreferences shared, Gson gson) {
            this.shared = shared;
            token = new Preference<>(shared, gson, "token", Token.class);
            driver = new Preference<>(shared, gson, "driver", UserInfo.class);
            driverStatus = new Preference<>(shared, gson, "driver_status", DriverStatus.class);
        }
    }

    /** One stored value, kept as JSON. */
    public static class Preference<T> {
        private final SharedPreferences shared;
        private final Gson gson;
        private final String key;
        private final Class<T> type;

        Preference(SharedPreferences shared, Gson gson, String key, Class<T> type) {
            this.shared = shared;
            this.gson = gson;
            this.key = key;
            this.type = type;
        }

        public Value<T> read() {
            // Example: with no stored string, getString returns null, Gson's fromJson returns null
            // for it, and value() is null.
            return new Value<>(gson.fromJson(shared.getString(key, null), type));
        }

        public void write(T value) {
            // Example: writing null stores the text "null", which reads back as null.
            shared.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /** What read() finds: value() is null where nothing is stored. */
    public static class Value<T> {
        private final T value;

        Value(T value) {
            this.value = value;
        }

        public T value() {
            return value;
        }
    }
}
