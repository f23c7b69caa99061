/*
 * Keeps the search history as one JSON array of strings in private shared preferences, newest word
 * first and each word once. addHistory reads the whole array, edits it and writes it back.
 */
package com.pridato.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：最新的在前，不重复
 */
public class SearchHistoryPrefs {

    private static final String NAME = "search_history_prefs";
    private static final String KEY_WORDS = "search_words";

    public static List<String> getHistory(Context context) {
        List<String> words = new Gson().fromJson(prefs(context).getString(KEY_WORDS, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        // A stored value that parses to null becomes an empty list, so addHistory can add to the
        // result.
        return words == null ? new ArrayList<String>() : words;
    }

    public static void addHistory(Context context, String word) {
        List<String> words = getHistory(context);
        // Removing before inserting at 0 moves a repeated word to the front, e.g. [a, b] plus b
        // gives [b, a].
        words.remove(word);
        words.add(0, word);
        prefs(context).edit().putString(KEY_WORDS, new Gson().toJson(words)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_WORDS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
