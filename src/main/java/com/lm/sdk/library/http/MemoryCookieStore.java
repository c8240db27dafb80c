/*
 * Keeps cookies in memory keyed by host only, so the URL's path and scheme are ignored and
 * everything is lost with the object. Adding cookies for a known host first removes stored cookies
 * that share a name with any incoming one, so a newer cookie replaces an older one of the same
 * name.
 */
package com.lm.sdk.library.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> cookieList = allCookies.get(url.host());
        if (cookieList != null) {
            //避免重复清除cookie
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                String oldName = iterator.next().name();
                Iterator<Cookie> iterator1 = cookieList.iterator();
                // For example, stored [a, b] and incoming [b, c]: the old b is removed, then b and
                // c are appended, giving [a, b (new), c].
                while (oldName != null && iterator1.hasNext()) {
                    String newName = iterator1.next().name();
                    if (newName != null && oldName.equals(newName)) {
                        iterator1.remove();
                    }
                }
            }
            cookieList.addAll(cookies);
        } else {
            // The caller's own list is stored, and later adds for this host append to it.
            allCookies.put(url.host(), cookies);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl url) {
        // get never returns null: an unknown host gets an empty list that is stored and returned,
        // so adding to the returned list changes the store.
        List<Cookie> cookies = allCookies.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(url.host(), cookies);
        }
        return cookies;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        Iterator<String> iterator = allCookies.keySet().iterator();
        while (iterator.hasNext()) {
            // Copies every host's list into a new list, so changing the result leaves the store
            // untouched.
            cookies.addAll(allCookies.get(iterator.next()));
        }
        return cookies;

    }

    @Override
    public boolean remove(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(url.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }
}
