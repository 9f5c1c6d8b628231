/*
 * Mutable action state: enabled and visible start true, active comes from the constructor.
 */
package app.model3;

public class ActionState {
    public boolean enabled=true;
    public boolean visible=true;
    public boolean active;
    public Runnable callback;

    public ActionState(boolean active) {
        this.active = active;
    }

}
