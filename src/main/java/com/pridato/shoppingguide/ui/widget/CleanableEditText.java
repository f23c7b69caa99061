/*
 * Adds nothing to AppCompatEditText: each of its three constructors passes its arguments straight
 * to the matching super constructor, so it behaves as a plain AppCompatEditText that layouts name
 * by this class.
 */
package com.pridato.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The search box's EditText.
 */
public class CleanableEditText extends AppCompatEditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
