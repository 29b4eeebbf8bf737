/* Stand-in for OkGo 3's DBCookieStore (com.lzy.okgo): keeps cookies per host on the device, so that they outlive
 * the process until they expire. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        // Cookies are kept in SharedPreferences as one string set per host, where OkGo keeps them
        // in an SQLite table.
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = loadCookies(url);
        for (Cookie c : cookies) {
            kept.removeIf(old -> old.name().equals(c.name()) && old.path().equals(c.path()));
            if (c.expiresAt() > System.currentTimeMillis()) kept.add(c);
        }
        Set<String> lines = new HashSet<>();
        for (Cookie c : kept) lines.add(c.toString());
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie c = Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis() && c.matches(url)) cookies.add(c);
        }
        return cookies;
    }
}
