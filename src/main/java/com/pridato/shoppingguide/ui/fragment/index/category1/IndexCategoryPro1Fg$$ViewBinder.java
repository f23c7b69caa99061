/*
 * Copies the fragment's eight layout views into its annotated fields, and clears them again when
 * the view is torn down. bind looks up each view by id in the source with findRequiredView, then
 * casts it to the field's type with castView. The quoted field text is only used to describe the
 * field in the error ButterKnife raises when an id is missing from the layout.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;

/**
 * The type bound lets the binder write straight into the fragment's package-private fields.
 */
public class IndexCategoryPro1Fg$$ViewBinder<T extends com.pridato.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view is stored in its field
        // before the next lookup overwrites it.
        View view;
        // R.id.relative_search_keyword_bac
        view = finder.findRequiredView(source, R.id.relative_search_keyword_bac, "field 'relativeSearchKeywordBac'");
        target.relativeSearchKeywordBac = finder.castView(view,R.id.relative_search_keyword_bac,"field 'relativeSearchKeywordBac'");
        // R.id.tv_search_keyword
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'");
        target.tvSearch = finder.castView(view,R.id.tv_search_keyword,"field 'tvSearch'");
        // R.id.linear_loading
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view,R.id.linear_loading,"field 'linearLoading'");
        // R.id.linear_category_base
        view = finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'");
        target.linearCategoryBase = finder.castView(view,R.id.linear_category_base,"field 'linearCategoryBase'");
        // R.id.image_error_reminder
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view,R.id.image_error_reminder,"field 'imageErrorReminder'");
        // R.id.tv_error_reminder
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view,R.id.tv_error_reminder,"field 'tvErrorReminder'");
        // R.id.btn_error_reload
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view,R.id.btn_error_reload,"field 'btnErrorReload'");
        // R.id.linear_error_reload
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view,R.id.linear_error_reload,"field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // These nulls are what ButterKnife.unbind applies, so the fields must be treated as empty
        // after the fragment's view is destroyed.
        target.relativeSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
