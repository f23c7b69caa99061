/*
 * Runs the combined search screen. It puts the starting keyword from its arguments into the edit
 * box and hands loading and searching to an AllSearchPresenter, which reaches the bound views
 * through the IAllSearchView getters. Views are bound in onCreateView and unbound in
 * onDestroyView, so the view fields are only valid between those calls. Each start, and each pause
 * while isStarted is set, checks for new clipboard text and offers it as a search in a dialog.
 */
package com.pridato.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.cache.prefs.ClipboardPrefs;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.pridato.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.pridato.shoppingguide.ui.fragment.view.IAllSearchView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.CleanableEditText;
import com.pridato.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.pridato.shoppingguide.util.common.ClipboardUtil;
import com.pridato.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 搜索综合界面
 */

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IAllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;


    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private IAllSearchPresenter presenter;

    /**
     * Set in onStart and cleared in onInvisible; onPause only rechecks the clipboard while it is
     * true.
     */
    private boolean isStarted = false;

    /**
     * Stores the keyword under the category_tag argument key, which initViews reads back into the
     * edit box.
     */
    public static AllSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("category_tag", keyword);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page-end event is sent only when the inherited isVisible flag is set, pairing with
        // the page-start event sent in onStart under TAG.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
        isStarted = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, so a call before initViews sets isViewCreated, or while the page
        // is hidden, loads nothing. presenter must already exist from initPresenter.
        if (isVisibleToUser && isViewCreated) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {

        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden through the edit box before the host activity is
                // finished; the null check covers a tap arriving after unbind.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // newInstance 的参数即搜索关键词
        edtSearchKeyword.setText(getArguments().getString("category_tag"));
        // The flag is raised before calling lazyLoad so its view-created check passes; the load
        // still waits until the page is visible to the user.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            // Returns the entered text trimmed of surrounding spaces, e.g. "  tea " gives "tea".
            return (edtSearchKeyword.getText().toString() + "").trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        saveSearchFromClipboard();

        isStarted = true;

        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public View getFrameSearchResult() {
        // Looked up from rootView on each call rather than bound, so it depends on inflateLayout
        // having set rootView.
        return rootView.findViewById(R.id.frame_search_result);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // onStart checks the clipboard before raising isStarted, so every start checks it. This
        // guard skips the check on pauses after onInvisible has cleared the flag.
        if (isStarted) {
            saveSearchFromClipboard();
        }

    }

    public void searchKeyword(String keyword) {

        // A null or empty keyword does nothing. Otherwise the edit box and label both show the
        // keyword, and the cursor moves to its end (position 3 for "tea"). A Goods_Search_Hot_New
        // with act 1 and the keyword as name and description then goes to presenter.search.
        if (keyword != null) {
            if (!keyword.equals("")) {
                if (keyword.length() > 0) {
                    Goods_Search_Hot_New goods_Search_Hot = new Goods_Search_Hot_New();
                    goods_Search_Hot.setAct(1);
                    goods_Search_Hot.setName(keyword);
                    goods_Search_Hot.setDescribe(keyword);
                    edtSearchKeyword.setText(keyword);
                    tvSearchKeyword.setText(keyword);
                    edtSearchKeyword.setSelection(keyword.length());
                    presenter.search(goods_Search_Hot);
                }
            }
        }

    }

    // Offers the clipboard text once per new clipboard content
    private void saveSearchFromClipboard() {
        String lastClipboard = ClipboardPrefs.getLastClipboard(activity.getApplicationContext());

        final String clipboardText = ClipboardUtil.getClipboardText(activity);

        // lastClipboard must be non-null since equals is called on it. Text equal to the stored
        // value, or null or empty text, shows no dialog.
        if (!lastClipboard.equals(clipboardText)) {
            if (clipboardText != null && !clipboardText.equals("")) {
                showSaveHistoryDialog(clipboardText);
                // The text is stored as soon as the dialog is shown, before the user answers, so
                // declining still keeps the same text from being offered again.
                ClipboardPrefs.saveLastClipboard(activity.getApplicationContext(), clipboardText);
            }
        }
    }

    private void showSaveHistoryDialog(final String keyword) {
        if (activity != null) {
            // The message is the keyword alone, so the red span runs from index 0 to the keyword's
            // length (0 to 3 for "tea") and colours the whole text.
            String content_base = "" + keyword + "";
            SpannableString spannableString = new SpannableString(content_base);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(redSpan, content_base.indexOf(keyword), content_base.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialog.Builder dialogSaveKey = new ConfirmDialog.Builder(activity);
            dialogSaveKey.setMessage(spannableString);
            dialogSaveKey.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Goods_Search_Hot_New goods_Search_Hot = new Goods_Search_Hot_New();
                    goods_Search_Hot.setAct(1);
                    goods_Search_Hot.setName(keyword);
                    goods_Search_Hot.setDescribe(keyword);

                    // Confirming builds the same search item as searchKeyword but sends it through
                    // searchFromClipboard, and only once the presenter exists.
                    if (presenter != null) {
                        presenter.searchFromClipboard(goods_Search_Hot);
                    }
                }
            });
            dialogSaveKey.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only closes the dialog; the clipboard text stays recorded as
                    // already offered.
                    dialog.dismiss();
                }
            });
            dialogSaveKey.create().show();
        }
    }

}
