/*
 * Binds a list of DdqNewListBean.ListBean items to item_goods cells in a RecyclerView, filling
 * each cell's title, price and picture and passing taps to the registered OnItemClickListener. The
 * adapter keeps the list reference it was given, at construction or through refreshData. It reads
 * that list on every count, bind and getItem call, so the list must match what the adapter was
 * last told.
 */
package com.pridato.shoppingguide.ui.fragment.index.ddq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 热门模块的商品格子：图片、标题、价格；点击交给 OnItemClickListener
 */
public class RecHotNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View convertView, int position);
    }

    private Context context;
    private List<DdqNewListBean.ListBean> list;
    private OnItemClickListener listener;

    public RecHotNewAdapter(Context context, int type, List<DdqNewListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new list reference and redraws every cell; no per-item change is worked out.
     */
    public void refreshData(List<DdqNewListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DdqNewListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell, and the cell's views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The price is formatted with two decimals, so a price of 9.9 shows as ¥9.90.
        DdqNewListBean.ListBean goods = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).setText(String.format("¥%.2f", goods.getPrice()));
        PicLoader.load(context, goods.getPic(), (ImageView) holder.itemView.findViewById(R.id.img_goods_pic));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after items move without a rebind.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
