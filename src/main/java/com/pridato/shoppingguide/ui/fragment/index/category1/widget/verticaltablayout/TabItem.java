/*
 * A FrameLayout holding one TextView that fills it, centred, single-line and 14sp. setTitle and
 * getTitle write and read that text. getTitleView exposes the TextView so VerticalTabLayout can
 * colour it.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of a VerticalTabLayout: a title centred in its cell.
 */
public class TabItem extends FrameLayout {

    private TextView titleView;

    public TabItem(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // Returns the text currently shown, as a String.
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }
}
