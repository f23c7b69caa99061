/*
 * Shows goods in a RecyclerView as rows in a fixed order. The order is an optional header view,
 * one cell per goods, a load-more row that is always counted but hidden while its text is empty,
 * and an optional footer view. Callers replace or append goods and set the footer text, and every
 * setter calls notifyDataSetChanged, so the whole list rebinds. Positions map to goods by
 * subtracting headerCount. A goods cell click builds an IntentGoodsDetailBean with the adapter's
 * fromType and opens the detail through IntentUtil.
 */
package com.pridato.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.model.IntentGoodsDetailBean;
import com.pridato.shoppingguide.util.intent.IntentUtil;
import com.pridato.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cells of every goods list, with an optional header view on top and a load-more footer at
 * the bottom. A cell click opens the goods detail.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: TYPE_FOOTER is the load-more text row, and TYPE_FOOTER_VIEW is the optional view
     * set by setFooterView.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_VIEW = 3;

    private final Activity activity;
    /**
     * Copied into every detail request made from a goods cell of this adapter.
     */
    private final int fromType;
    /**
     * Owned by the adapter: setData and addData copy the items in, so later changes to the
     * caller's list do not show here.
     */
    private final List<DdqNewListBean.ListBean> goodsList = new ArrayList<>();
    private View headerView;
    private View footerView;
    /**
     * Starts empty, so the load-more row stays hidden until setFooterText gives it text.
     */
    private String footerText = "";

    /**
     * @param fromType where the detail is opened from (IntentGoodsDetailBean.setFromType)
     */
    public GoodsListAdapter(Activity activity, int fromType) {
        this.activity = activity;
        this.fromType = fromType;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * A view under the load-more footer (null: none).
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Replaces all goods. The list must not be null, since addAll throws on null.
     */
    public void setData(List<DdqNewListBean.ListBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the goods already shown, as for a next page.
     */
    public void addData(List<DdqNewListBean.ListBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Text of the footer under the goods ("" hides it).
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyDataSetChanged();
    }

    public String getFooterText() {
        return footerText;
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    /**
     * @param position index among the goods, header not counted
     */
    public DdqNewListBean.ListBean getItem(int position) {
        return goodsList.get(position);
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 goods and a footer view give 1 + 3 + 1 + 1 = 6 rows. With neither
        // view, 3 goods give 4 rows, and no goods still give 1 row for the load-more text.
        return headerCount() + goodsList.size() + 1 + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // With a header and 3 goods, position 0 is the header and 1 to 3 are goods. Position 4
        // equals 1 + 3, so it is the load-more row, and position 5 lies past it, so it is the
        // footer view.
        if (position > headerCount() + goodsList.size()) {
            return TYPE_FOOTER_VIEW;
        }
        return position - headerCount() < goodsList.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is set only if a GridLayoutManager is already on the RecyclerView when
        // the adapter is attached; a layout manager set later gets no lookup.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // header and footer take the whole row
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A goods cell takes one span, while the header, load-more and footer view
                    // rows take the full span count, e.g. both columns of a 2-column grid.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER_VIEW) {
            View view = viewType == TYPE_HEADER ? headerView : footerView;
            // A view can have only one parent, so the header or footer view is removed from its
            // current parent before a new holder wraps it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Replaced with RecyclerView layout params so the view fills the row width and wraps
            // its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterVH(inflater.inflate(R.layout.item_goods_load_more, parent, false));
        }
        return new GoodsVH(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterVH) {
            ((FooterVH) holder).tvLoadMore.setText(footerText);
            // The load-more row stays in the count but collapses to GONE while footerText is
            // empty.
            holder.itemView.setVisibility(footerText.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (holder instanceof GoodsVH) {
            ((GoodsVH) holder).bind(getItem(position - headerCount()));
        }
    }

    /**
     * Non-static so that bind can use the adapter's activity and fromType.
     */
    class GoodsVH extends RecyclerView.ViewHolder {
        ImageView imgGoodsPic;
        TextView tvGoodsTitle;
        TextView tvGoodsPrice;
        TextView tvGoodsCoupon;

        GoodsVH(View itemView) {
            super(itemView);
            imgGoodsPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tvGoodsTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvGoodsCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }

        void bind(final DdqNewListBean.ListBean goods) {
            tvGoodsTitle.setText(goods.getTitle());
            // Two decimals, e.g. a price of 9.9 shows as ¥9.90.
            tvGoodsPrice.setText(String.format("¥%.2f", goods.getPrice()));
            // Coupon text appears only for values above 0, e.g. 5 gives 券5元. Otherwise the text is
            // set empty, so a recycled cell does not keep an earlier coupon.
            tvGoodsCoupon.setText(goods.getCoupon() > 0 ? "券" + goods.getCoupon() + "元" : "");
            PicLoader.load(activity, goods.getPic(), imgGoodsPic);
            // Set on each bind so the click uses the goods now shown in this recycled cell.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                    intentGoodsDetailBean.setId(goods.getId());
                    intentGoodsDetailBean.setFromType(fromType);
                    intentGoodsDetailBean.setGoodsName(goods.getTitle());
                    IntentUtil.toGoodsDetail(activity, intentGoodsDetailBean);
                }
            });
        }
    }

    static class FooterVH extends RecyclerView.ViewHolder {
        TextView tvLoadMore;

        FooterVH(View itemView) {
            super(itemView);
            tvLoadMore = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }
}
