package cn.syvefen.android.square.ralrito.view

import app.window.GuideDialogBase

/**
 * The constructor is protected, so only subclasses can create it. They always pass null and 0 to
 * GuideDialogBase.
 */
class RalritoIntroDialogBase protected constructor() : GuideDialogBase(null, 0)
