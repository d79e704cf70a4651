/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (see PersistentCookieJar): each cookie is kept in the
 * given SharedPreferences under its domain, path and name, as its Set-Cookie text.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String[] key = entry.getKey().split("\t", 3);
            if (key.length < 3 || !(entry.getValue() instanceof String)) continue;
            HttpUrl url = HttpUrl.parse("https://" + key[0] + key[1]);
            Cookie cookie = url == null ? null : Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // The cookie is kept as its Set-Cookie text under a tab-separated key, while the
            // library keeps a hex-encoded serialized cookie under its own key, so neither reads
            // the other's entries.
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + "\t" + cookie.path() + "\t" + cookie.name();
    }
}
