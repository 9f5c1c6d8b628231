package cn.syvefen.android.square.ralrito.view

import android.content.Context
import app.window.GuideDialogBase

/**
 * The constructor is protected, so only subclasses can create it; they pass their context and
 * layout on to GuideDialogBase and name their own identity.
 */
abstract class RalritoIntroDialogBase protected constructor(context: Context, layoutId: Int) :
    GuideDialogBase(context, layoutId)
