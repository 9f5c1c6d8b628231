/*
 * Callback reporting a selected value with its minimum and maximum bounds.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

public interface OnProgressChanged {
    void onProgressChanged(int selectedValue, int min, int max);

}
