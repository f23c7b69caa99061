package com.pridato.shoppingguide.util;

/**
 * Page names for the visit statistics.
 */
public class PageNameUtil {

    /**
     * @return prefix and name joined by "_", e.g. "f_nine_九块九"
     */
    public static String pageName(String prefix, String name) {
        return prefix + "_" + name;
    }
}
