/*
 * Mutable holder that wraps a single String label set at construction.
 */
package app.chat3;

public class LabelBean {
    public String label;

    public LabelBean(String label) {
        this.label = label;
    }
}
