/*
 * IOException subtype with no message, so callers can catch it separately.
 */
package cn.syvefen.android.ringnet

import java.io.IOException

class SNetNoConnectedException : IOException()
