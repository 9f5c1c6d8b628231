/*
 * Chainable setters for a target number and duration, returning the text view, plus an end
 * listener and start().
 */
package cn.syvefen.android.component.home.user.view;

public interface RiseNumberBase {
    RiseNumberTextView withNumber(int number);

    RiseNumberTextView withNumber(float number);

    RiseNumberTextView withNumber(float number, boolean flag);

    RiseNumberTextView setDuration(long d);

    void setOnEnd(RiseNumberTextView.EndListener callback);

    void start();
}
