package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;

/**
 * The request body that records a clock-in made with a post; kept in SharedState until the post is published.
 */
public class AddUserClockInRecordRequestBody implements Serializable {
}
