/*
 * Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener of the ConvenientBanner
 * library (no registry serves it): a tap on the page at a data position.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
