// Stand-in for the ConvenientBanner 2.x library (not served by any registry): page click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
