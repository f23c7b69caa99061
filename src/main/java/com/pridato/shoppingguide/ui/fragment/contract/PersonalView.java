/*
 * Exposes the views of the home personal page through getters. They cover the cache size text, the
 * top logo, the share layout, a download status text and layout, and two parallel groups of update
 * and version views, one named Old and one named Pro. getPageActivity returns the host activity.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页我的页面的视图
 */
public interface PersonalView {

    Activity getPageActivity();

    TextView getCacheSizeView();

    ImageView getTopLogoView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionRemindOldView();

    TextView getVersionOldView();

    TextView getVersionNotificationOldView();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionProLayout();

    TextView getVersionRemindProView();

    TextView getVersionProView();

    TextView getVersionNotificationProView();

    TextView getDownloadStatusView();

    LinearLayout getDownloadStatusLayout();
}
