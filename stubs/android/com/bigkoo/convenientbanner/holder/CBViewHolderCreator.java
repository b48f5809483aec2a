// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner, not served by the registry): a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder<?> createHolder();
}
