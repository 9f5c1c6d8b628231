/*
 * Closes the levitate window with id 1901 whenever the lambda is invoked.
 */
package cn.syvefen.android.component.chat.anotherworld.global

import app.levitate.LevitateWindowManager

val ReceptionistLevitateOnCreate2 = fun() {
    LevitateWindowManager.getWindow(1901).dismiss()
}
