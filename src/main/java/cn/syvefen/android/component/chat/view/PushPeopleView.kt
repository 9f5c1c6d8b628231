/*
 * Declares an empty FrameLayout subclass whose only constructor is protected.
 */
package cn.syvefen.android.component.chat.view

import android.widget.FrameLayout

class PushPeopleView protected constructor() : FrameLayout(null)
