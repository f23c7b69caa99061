/*
 * Builds a row of four equal-width text options in code and keeps one sort code, which a click
 * changes and reports to the listener, while setSort changes it without a report. The four views
 * stand for five codes, so both the click handler and the highlight translate between a view index
 * and a code.
 */
package com.pridato.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sort bar of the goods lists: 综合 (0), 销量 (1), 价格 (2 ascending / 3 descending, toggled by
 * repeated clicks), 券额 (4). The selected option is highlighted.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    private final TextView[] options = new TextView[4];
    private int sort;
    private OnOrderChangeListener onOrderChangeListener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        String[] titles = {"综合", "销量", "价格", "券额"};
        // Ten dp of vertical padding, converted to pixels with the screen density.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.length; i++) {
            final int option = i;
            TextView tv = options[i] = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(0, padding, 0, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 价格: 第一次点击升序，再次点击在升序/降序之间切换
                    sort = option == 2 ? (sort == 2 ? 3 : 2) : option == 3 ? 4 : option;
                    updateHighlight();
                    if (onOrderChangeListener != null) {
                        onOrderChangeListener.onOrderChange(sort);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the four options.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateHighlight();
    }

    private void updateHighlight() {
        for (int i = 0; i < options.length; i++) {
            // 2 和 3 都高亮价格
            options[i].setTextColor(i == (sort < 3 ? sort : sort - 1) ? 0xFFE53935 : 0xFF333333);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Sets the sort and its highlight without calling the listener.
     */
    public void setSort(int sort) {
        this.sort = sort;
        updateHighlight();
    }
}
