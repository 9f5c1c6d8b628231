/*
 * Handler for every style type except 4, with no changes to DefaultStyleProcess.
 */
package cn.syvefen.android.component.chat.style

class SimpleStyleProcess : DefaultStyleProcess() {

}
