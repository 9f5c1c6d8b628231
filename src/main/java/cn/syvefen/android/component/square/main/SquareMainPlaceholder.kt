/*
 * Declares an empty class with no members, state or behaviour.
 */
package cn.syvefen.android.component.square.main

class SquareMainPlaceholder
