/*
 * Contract for exceptions that expose their stack trace as a list of strings.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.List;

public interface IgnoreException {

    //堆栈信息
    List<String> getStackString();

}
