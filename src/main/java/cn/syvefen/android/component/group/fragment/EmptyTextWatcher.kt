/*
 * Gives TextWatcher's before and on-change callbacks empty bodies, so subclasses need only
 * implement afterTextChanged.
 */
package cn.syvefen.android.component.group.fragment

import android.text.TextWatcher

abstract class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
