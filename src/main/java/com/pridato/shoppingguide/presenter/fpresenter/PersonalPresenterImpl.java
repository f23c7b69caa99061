/*
 * Drives the personal page. init reads the installed version code and name. fetchData shows the
 * cache size, fetches the app config, and marks each of the two versions, old and pro, as latest
 * or newer. The config stays in a field, and track, navigate and both update checks do nothing
 * until it has arrived. checkUpdate downloads a newer package with OkHttp into the cache dir off
 * the main thread. The cache helpers sum or delete that dir recursively.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.AppConfigBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.PersonalView;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的页面：版本、缓存、入口链接、分享与安装包更新
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;
    private AppConfigBean config;
    /**
     * Installed version code, 0 if init has not run or the package lookup failed; every config
     * version is compared with it.
     */
    private int versionCode;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getPageActivity();
        view.getTopLogoView().setImageResource(R.drawable.icon_index_title_logo);
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;
            view.getVersionOldView().setText(info.versionName);
            view.getVersionProView().setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error("PersonalPresenterImpl_init--->" + e);
        }
    }

    @Override
    public void fetchData() {
        showCacheSize();
        ApiClient.create(ApiClient.BASE_URL).getAppConfig(ApiParamUtil.params(view.getPageActivity(), "r", "app/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfigBean>>() {
                    @Override
                    public void call(BaseResponse<AppConfigBean> response) {
                        // Stored before the version rows are filled, so later clicks and update
                        // checks can use it.
                        config = response.getData();
                        showVersion(config.getOld(), view.getVersionRemindOldView(), view.getVersionNotificationOldView());
                        showVersion(config.getPro(), view.getVersionRemindProView(), view.getVersionNotificationProView());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("PersonalPresenterImpl_fetchData--->" + throwable);
                    }
                });
    }

    private void showVersion(AppConfigBean.VersionBean version, TextView remind, TextView notification) {
        // Strictly greater counts as newer, so equal codes show as latest. With 12 installed and
        // 13 in the config, remind is cleared and notification shows the new-version label plus
        // version_name.
        boolean newer = version.getVersion_code() > versionCode;
        remind.setText(newer ? "" : "已是最新 ");
        notification.setText(newer ? "新版 " + version.getVersion_name() : "");
    }

    @Override
    public void navigate(int mode) {
        // The mode is passed on as the event code.
        track(mode);
    }

    /**
     * 打开配置中该编号的页面并记录事件
     */
    @Override
    public void track(int code) {
        // Without config there is no link table, so the click is ignored.
        if (config == null) {
            return;
        }
        Activity activity = view.getPageActivity();
        // The event id is the code as text, e.g. 3 becomes "3", which is also the key looked up in
        // the links map below.
        StatAgent.onEvent(activity, String.valueOf(code), "我的页面");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getLinks().get(String.valueOf(code)))));
    }

    @Override
    public void clearCache() {
        // Passing true deletes while summing; the size shown afterwards is recounted from what
        // remains.
        sizeOf(view.getPageActivity().getCacheDir(), true);
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getPageActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares only the app's label as plain text, through the system chooser.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(intent, "分享APP"));
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate(config == null ? null : config.getOld());
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate(config == null ? null : config.getPro());
    }

    /**
     * 有新版本则下载安装包到缓存目录，状态显示在下载状态栏
     */
    private void checkUpdate(final AppConfigBean.VersionBean version) {
        // Null when the config has not arrived.
        if (version == null) {
            return;
        }
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        final TextView status = view.getDownloadStatusView();
        // Same rule as showVersion: an equal or lower code means no download.
        if (version.getVersion_code() <= versionCode) {
            status.setText("已是最新版本");
            return;
        }
        status.setText("下载中");
        // The file is named by the URL's last path segment, e.g. a URL ending in /app.apk gives
        // app.apk in the cache dir. A later download with the same name writes over it.
        final File file = new File(view.getPageActivity().getCacheDir(), Uri.parse(version.getUrl()).getLastPathSegment());
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // Runs on the io scheduler. A non-2xx status becomes an exception, which reaches
                // the error callback.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(version.getUrl()).build()).execute();
                if (!response.isSuccessful()) {
                    throw new Exception("HTTP " + response.code());
                }
                OutputStream out = new FileOutputStream(file);
                // The whole body is read into memory and written in one call.
                out.write(response.body().bytes());
                out.close();
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        status.setText("下载完成");
                        // Refreshed because the downloaded package now counts toward the cache
                        // size.
                        showCacheSize();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("PersonalPresenterImpl_checkUpdate--->" + throwable);
                        status.setText("下载失败");
                    }
                });
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(sizeOf(view.getPageActivity().getCacheDir(), false)));
    }

    /**
     * 目录中文件的总大小；remove 为 true 时同时删除它们
     */
    private static long sizeOf(File dir, boolean remove) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or unreadable dir, which is treated as empty.
        for (File file : files == null ? new File[0] : files) {
            // A directory adds its contents' sizes, not its own length. With remove, its children
            // are deleted before the directory itself, so the directory is empty when its own
            // delete runs.
            size += file.isDirectory() ? sizeOf(file, remove) : file.length();
            if (remove) {
                file.delete();
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Below 1024 bytes the raw count is shown, e.g. 500 becomes 500B.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until below 1024 or at GB: 1536 bytes becomes 1.5KB, and anything from
        // 1024³ bytes up stays in GB.
        for (; value >= 1024 && i < units.length - 1; i++) {
            value /= 1024;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
