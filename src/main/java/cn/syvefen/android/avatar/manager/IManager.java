/*
 * Contract pairing a setup step, given an int goods id, with a destroy step.
 */
package cn.syvefen.android.avatar.manager;

public interface IManager {
    void setup(int goodsId);

    void destroy();
}
