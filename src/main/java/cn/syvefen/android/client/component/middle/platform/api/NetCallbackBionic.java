/*
 * Lambda-compatible callback reporting a success flag plus an isBionicGene flag.
 */
package cn.syvefen.android.client.component.middle.platform.api;

public interface NetCallbackBionic {
    void onCallback(boolean isSuccess, boolean isBionicGene);
}
