/*
 * Declares a class with no members or constructor parameters.
 */
package cn.syvefen.android.nawa.api.ui

class NawaModelLoadHelper
