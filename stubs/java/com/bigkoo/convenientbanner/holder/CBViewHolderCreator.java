// Stand-in for the ConvenientBanner 2.x library (not served by any registry): makes a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
