/*
 * Mutable holder that wraps a single String text set at construction.
 */
package app.chat3;

public class StringValueBean {
    public String text;

    public StringValueBean(String text) {
        this.text = text;
    }
}
