package com.pridato.shoppingguide.ui.fragment.index.ddq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.shoppingguide.model.DdqNewListBean;

import java.util.List;

// SKELETON: to be written
public class RecHotNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View convertView, int position);
    }

    private List<DdqNewListBean.ListBean> list;

    public RecHotNewAdapter(Context context, int type, List<DdqNewListBean.ListBean> list) {
        this.list = list;
    }

    public void refreshData(List<DdqNewListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public DdqNewListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
