/*
 * Declares an empty class with no members or behavior.
 */
package cn.syvefen.lib.sensetime.view

class ViewUtils2
