package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/** A report an H5 page made (json): the reported user, so a video chat with that user can be ended. */
public class ReportInfo implements Serializable {
    public String targetUserIdEcpt;
}
