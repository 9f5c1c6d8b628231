package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import java.io.Serializable;

/**
 * What the server answers when a queued global popup asks for fresh content before showing:
 * the popup's content as a JSON string ({@code globalWindowInfo}, parsed by the task into its own
 * bean) and the tracking fields to report with it ({@code dataReport}, a JSON object string).
 */
public class PopInfoModel implements Serializable {

    private String globalWindowInfo;
    private String dataReport;

    public String getGlobalWindowInfo() {
        return globalWindowInfo;
    }

    public void setGlobalWindowInfo(String globalWindowInfo) {
        this.globalWindowInfo = globalWindowInfo;
    }

    public String getDataReport() {
        return dataReport;
    }

    public void setDataReport(String dataReport) {
        this.dataReport = dataReport;
    }
}
