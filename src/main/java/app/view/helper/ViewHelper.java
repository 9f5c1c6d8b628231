/*
 * bindLabel accepts a view and text but leaves both untouched.
 */
package app.view.helper;

import android.view.View;

public class ViewHelper {

    public static void bindLabel(View label, String labelText) {
    }
}
