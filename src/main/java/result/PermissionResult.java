package result;

/**
 * Outcome of a permission request: all granted, refused for good ("don't ask again"), or refused
 * this time only.
 */
public class PermissionResult {
    private final boolean granted;
    private final boolean denied;

    public PermissionResult(boolean granted) {
        this(granted, false);
    }

    /**
     * @param denied true when a permission was refused with "don't ask again"
     */
    public PermissionResult(boolean granted, boolean denied) {
        this.granted = granted;
        this.denied = denied;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isAllGranted() {
        return granted;
    }

    /** Refused for good: the system will not show the request again. */
    public boolean isDenied() {
        return !granted && denied;
    }
}
