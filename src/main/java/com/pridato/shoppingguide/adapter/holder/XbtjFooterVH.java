/*
 * Footer row holder that exposes its layout and button through static fields. Through
 * bindLoadButton, a tap on that button calls the static YesterdayXbtjPresenter.loadYesterday.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.apresenter.YesterdayXbtjPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {


    private Context appContext;
    private Activity activity;


    /**
     * Static, so each new footer overwrites these fields; they always point at the views of the
     * most recently constructed footer and can be reached from other classes.
     */
    public static LinearLayout yesterdayLayout;
    public static Button loadYesterdayButton;


    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
        // Full width and content height, so the footer spans the list when it is placed in a
        // RecyclerView.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));


        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }


    public void bindLoadButton(){
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YesterdayXbtjPresenter.loadYesterday();
            }
        });
    }


}
