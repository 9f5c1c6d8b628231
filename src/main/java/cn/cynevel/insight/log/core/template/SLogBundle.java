/*
 * Holds one job for the log worker as plain fields with getters and setters. A job either carries
 * data to write, or describes an upload by its sequence number, time range, user and checker list.
 */
package cn.cynevel.insight.log.core.template;

import java.util.List;

/**
 * One job of the log worker: the log type with either data to write, or the upload's trace id,
 * time range, user and the checker that records the upload's steps.
 */
public class SLogBundle {
    /**
     * The string fields start empty rather than null, while data and logChecker start null.
     */
    private String logType = "";
    private byte[] data;
    private String sequenceNumber = "";
    private String userId = "";
    /**
     * Both upload times start at zero until set.
     */
    private long logUploadStartTime;
    private long logUploadEndTime;
    private List<String> logChecker;

    public String getLogType() {
        return logType;
    }

    /**
     * Setters store what they are given without checks, so null can replace the empty defaults.
     */
    public void setLogType(String logType) {
        this.logType = logType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLogUploadStartTime() {
        return logUploadStartTime;
    }

    public void setLogUploadStartTime(long logUploadStartTime) {
        this.logUploadStartTime = logUploadStartTime;
    }

    public long getLogUploadEndTime() {
        return logUploadEndTime;
    }

    public void setLogUploadEndTime(long logUploadEndTime) {
        this.logUploadEndTime = logUploadEndTime;
    }

    public List<String> getLogChecker() {
        return logChecker;
    }

    public void setLogChecker(List<String> logChecker) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // this bundle.
        this.logChecker = logChecker;
    }
}
