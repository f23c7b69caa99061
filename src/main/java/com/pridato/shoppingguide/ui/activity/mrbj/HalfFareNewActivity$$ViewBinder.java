/*
 * ButterKnife's binder for HalfFareNewActivity. bind looks up each @Bind view by id in the source
 * and assigns it straight to the target's field, and unbind clears those fields. The fields must
 * stay non-private for these direct assignments to compile. tabLayout and the floating-button
 * views are not covered here; the activity looks them up itself.
 */
package com.pridato.shoppingguide.ui.activity.mrbj;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;

public class HalfFareNewActivity$$ViewBinder<T extends com.pridato.shoppingguide.ui.activity.mrbj.HalfFareNewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout. castView converts the view to the field's declared type, so layout and field
        // types must match.
        view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
        target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
        target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Once the fields are cleared the views can be released; any later use of them sees null.
        target.indicatorBase = null;
        target.viewpager = null;
        target.relativeTabBac = null;
        target.tvTitle = null;
        target.imgTitle = null;
        target.linearLeftBack = null;
        target.linearLoading = null;
    }
}
