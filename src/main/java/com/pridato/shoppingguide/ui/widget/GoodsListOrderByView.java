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

    private static final int COLOR_SELECTED = 0xFFE53935;
    private static final int COLOR_NORMAL = 0xFF333333;

    private static final int SORT_DEFAULT = 0;
    private static final int SORT_SALES = 1;
    private static final int SORT_PRICE_ASC = 2;
    private static final int SORT_PRICE_DESC = 3;
    private static final int SORT_COUPON = 4;

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    private TextView tvDefault;
    private TextView tvSales;
    private TextView tvPrice;
    private TextView tvCoupon;

    private int sort = SORT_DEFAULT;
    private OnOrderChangeListener onOrderChangeListener;

    public GoodsListOrderByView(Context context) {
        super(context);
        init(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        tvDefault = addOption(context, "综合");
        tvSales = addOption(context, "销量");
        tvPrice = addOption(context, "价格");
        tvCoupon = addOption(context, "券额");

        tvDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SORT_DEFAULT);
            }
        });
        tvSales.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SORT_SALES);
            }
        });
        tvPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一次点击升序，再次点击在升序/降序之间切换
                changeSort(sort == SORT_PRICE_ASC ? SORT_PRICE_DESC : SORT_PRICE_ASC);
            }
        });
        tvCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SORT_COUPON);
            }
        });
        updateHighlight();
    }

    private TextView addOption(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        tv.setPadding(0, padding, 0, padding);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void changeSort(int newSort) {
        sort = newSort;
        updateHighlight();
        if (onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChange(sort);
        }
    }

    private void updateHighlight() {
        tvDefault.setTextColor(sort == SORT_DEFAULT ? COLOR_SELECTED : COLOR_NORMAL);
        tvSales.setTextColor(sort == SORT_SALES ? COLOR_SELECTED : COLOR_NORMAL);
        tvPrice.setTextColor(sort == SORT_PRICE_ASC || sort == SORT_PRICE_DESC ? COLOR_SELECTED : COLOR_NORMAL);
        tvCoupon.setTextColor(sort == SORT_COUPON ? COLOR_SELECTED : COLOR_NORMAL);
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
