/*
 * Declares MetaPopHelper, an empty class with no members or behavior.
 */
package cn.syvefen.android.component.startup.main

class MetaPopHelper
