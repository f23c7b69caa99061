/*
 * Connects each view field of the personal page fragment to its view in the inflated layout, and
 * clears those fields again when the view is torn down. `bind` runs once per view creation, from
 * `ButterKnife.bind(this, view)` in the fragment's `onCreateView`, so `source` is that fragment's
 * root view. It fills the fields in pairs of steps: look the view up by id, then cast it to the
 * field's declared type. `unbind` is reached through `ButterKnife.unbind` in `onDestroyView` and
 * nulls the same 25 fields. Until `bind` has run, and again after `unbind`, the fragment's getters
 * return null.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;

/**
 * The bound on `T` lets the binder assign the fragment's package-private view fields directly.
 * That works only because this class and the fragment share one package. Moving either class, or
 * making a bound field private, would stop these assignments from compiling.
 */
public class IndexPersonalFragment$$ViewBinder<T extends com.pridato.shoppingguide.ui.fragment.index.IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view just long enough to cast it. It is reassigned for
        // every field, so no state is kept between pairs.
        View view;
        // `findRequiredView` searches under the root view for the given id and throws if it is
        // absent. The quoted text names the field in that error, so a layout that lacks any one of
        // these 25 ids makes the whole `bind` call fail before later fields are set.
        view = finder.findRequiredView(source, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");
        // `castView` converts the found view to the field's declared type, here
        // `PullToZoomScrollViewEx`. If the layout declares a different widget class under this id,
        // the cast fails with an error naming this field rather than returning a wrong object.
        target.zoomScrollViewPersonal = finder.castView(view, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");
        view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMyOrder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyOrder'");
        view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
        view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
        view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
        view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        // The cache size row and its text are separate ids. The text view is bound on its own so
        // the presenter can rewrite the size without touching the row.
        view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
        view = finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearPersonalUpdateOld = finder.castView(view, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        view = finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.linearVersionNameOld = finder.castView(view, R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(view, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameOld = finder.castView(view, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(view, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        view = finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearPersonalUpdatePro = finder.castView(view, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        view = finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.linearVersionNamePro = finder.castView(view, R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(view, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNamePro = finder.castView(view, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(view, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // The id and the field name differ here. The id is `linear_download_status` while the
        // field is `linearDownloadStatusPro`, and the description string quotes the field. An
        // error for this entry therefore names the field, not the layout id.
        view = finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        target.linearDownloadStatusPro = finder.castView(view, R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // This field keeps its underscore name exactly as declared in the fragment. The quoted
        // description must match it for error messages to point at the right member.
        view = finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        target.tv_personal_app_update_download_status = finder.castView(view, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference taken in `bind`, in the same order, so the fragment stops holding
        // views of a destroyed hierarchy. No view is changed, only the fields. Any presenter call
        // that reads these fields after this point receives null.
        target.zoomScrollViewPersonal = null;
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
    }
}
