package teengar;

/** Posted when teenager mode is switched; enabled tells which way. */
public class TeengarEvent {
    public final boolean enabled;

    public TeengarEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
