package app.status;

/**
 * Outcome of a send: success, plus a detail code and a message when it failed.
 */
public class ResultState {
    public final boolean success;
    public String detail;
    public String message;

    public ResultState(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultState setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ResultState message(String message) {
        this.message = message;
        return this;
    }
}
