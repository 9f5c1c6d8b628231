package app.chat3;

/**
 * Mutable holder for one boolean, enabled, which starts out true.
 */
public class DefaultTrueFlagBean {
    public boolean enabled = true;
}
