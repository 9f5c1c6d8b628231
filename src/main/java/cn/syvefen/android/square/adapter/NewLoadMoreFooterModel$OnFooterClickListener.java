/*
 * One callback, onFooterClick, that receives a footer status code as an int.
 */
package cn.syvefen.android.square.adapter;

public interface NewLoadMoreFooterModel$OnFooterClickListener {
    void onFooterClick(int footerStatus);
}
