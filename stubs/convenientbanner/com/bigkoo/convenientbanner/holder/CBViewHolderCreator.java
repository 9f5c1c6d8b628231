/*
 * Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator of the ConvenientBanner library
 * (no registry serves it): makes a new page holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
