/*
 * Callback receiving the index letter currently under the user's finger.
 */
package cn.syvefen.android.component.login.view;

public interface OnLetterUpdateListener {
    void onLetterUpdate(String letter);
}
