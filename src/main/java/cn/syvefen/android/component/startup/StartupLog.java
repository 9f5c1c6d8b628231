/*
 * Declares a static log method whose body does nothing with the message.
 */
package cn.syvefen.android.component.startup;

public class StartupLog {

    public static void log(String str) {
    }
}
