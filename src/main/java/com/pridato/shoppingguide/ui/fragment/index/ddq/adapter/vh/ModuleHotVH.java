/*
 * Shows one module row as a three-column grid of goods and opens a goods detail page when an item
 * is tapped. setData keeps the DdqNewListBean and its list in fields, then calls setupHotGoods. On
 * the first non-empty list, setupHotGoods builds a RecHotNewAdapter; later calls only refresh it.
 * The decoration made in the constructor and the adapter both outlive each setData call, so a
 * recycled holder keeps its adapter and click listener.
 */
package com.pridato.shoppingguide.ui.fragment.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.model.IntentGoodsDetailBean;
import com.pridato.shoppingguide.ui.fragment.index.ddq.adapter.RecHotNewAdapter;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.pridato.shoppingguide.util.intent.IntentUtil;

import java.util.List;

public final class ModuleHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.item_recycler_ddq_module)
    RecyclerView mRecyclerViewHot;

    @Bind(R.id.linear_recycler_module_title_base)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.img_recycler_module_title)
    ImageView img_recycler_module_title;
    @Bind(R.id.tv_recycler_module_title)
    TextView tv_recycler_module_title;

    private SpaceItemDecoration decoration;

    private RecHotNewAdapter adapter;
    private GridLayoutManager layoutManager;

    private DdqNewListBean listBean;
    private List<DdqNewListBean.ListBean> list;

    private Context context;
    private Activity activity;


    public ModuleHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        // Kept as a field so that removeItemDecoration in setupHotGoods gets the same instance
        // that was added; the numeric arguments are passed through unchanged.
        decoration = new SpaceItemDecoration(context, 10017, 5);
    }


    private void setupHotGoods() {

        // list.size() is read directly, so the bean's list must be non-null. An empty list skips
        // the grid setup and only passes the empty list to an adapter that already exists.
        if (list.size() > 0) {
            layoutManager = new GridLayoutManager(activity, 3);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Remove first so the decoration is never added twice
            mRecyclerViewHot.removeItemDecoration(decoration);
            mRecyclerViewHot.addItemDecoration(decoration);

            if (adapter != null) {
                AppLogger.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter!=null");
                adapter.refreshData(list);
            } else {
                AppLogger.log("HomeModuleHotNewVH_setHotNewData---->mHotGoodsAdapter==null");
                adapter = new RecHotNewAdapter(context, listBean.getType(), list);
                // Each tap builds a fresh IntentGoodsDetailBean from the adapter's item at that
                // position: its id and title, plus the fixed from-type 20009. It then navigates
                // with the activity as the starting point.
                adapter.setOnItemClickListener(new RecHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View convertView, int position) {
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                        intentGoodsDetailBean.setFromType(20009);
                        intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                        IntentUtil.toGoodsDetail(activity, intentGoodsDetailBean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);


                // Reached only on the branch that creates the adapter, so each holder adds its
                // touch listener once rather than on every setData.
                setupScrollListener();
            }
        } else if (adapter != null) {
            adapter.refreshData(list);
        }
    }


    public void setupScrollListener() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }
        });

    }


    private void setupTitle() {

    }

    public void setData(DdqNewListBean bean) {
        this.listBean = bean;
        this.list = listBean.getList();

        // Turned off on every bind so the inner grid hands scrolling to its parent instead of
        // scrolling itself.
        mRecyclerViewHot.setNestedScrollingEnabled(false);

        setupTitle();
        setupHotGoods();
    }

    @Override
    public void onClick(View v) {
    }

}
