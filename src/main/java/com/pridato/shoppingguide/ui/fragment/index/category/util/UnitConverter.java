/*
 * Converts dp to pixels with the system density, rounding: 3dp at 1.5 gives 5.
 */
package com.pridato.shoppingguide.ui.fragment.index.category.util;

import android.content.res.Resources;

public class UnitConverter {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
