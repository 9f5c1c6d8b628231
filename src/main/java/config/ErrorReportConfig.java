package config;

/**
 * How the log reports client errors and uploads: switches, upload interval and file size limit.
 */
public class ErrorReportConfig {
    private boolean clientErrorEnabled;
    private boolean enabled = true;
    private int uploadIntervalSeconds = 60;
    private int fileSize = 512000;

    public boolean getClientErrorEnabled() {
        return clientErrorEnabled;
    }

    public void setClientErrorEnabled(boolean clientErrorEnabled) {
        this.clientErrorEnabled = clientErrorEnabled;
    }

    /** Whether client errors are written. */
    public boolean isEnable() {
        return clientErrorEnabled;
    }

    /** Whether log files are uploaded. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int uploadIntervalSeconds() {
        return uploadIntervalSeconds;
    }

    public void setUploadIntervalSeconds(int uploadIntervalSeconds) {
        this.uploadIntervalSeconds = uploadIntervalSeconds;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
