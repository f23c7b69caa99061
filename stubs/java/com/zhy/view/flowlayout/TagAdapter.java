// Stand-in for the FlowLayout library (com.zhy, not served by any registry): supplies the tag views
// of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mAttachedLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    @SafeVarargs
    public TagAdapter(T... datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Makes the attached TagFlowLayout rebuild its children. */
    public void notifyDataChanged() {
        if (mAttachedLayout != null) {
            mAttachedLayout.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        mAttachedLayout = layout;
    }
}
