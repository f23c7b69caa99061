package com.pridato.shoppingguide.ui.fragment.index.category.util;

public class StringUtil {

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
