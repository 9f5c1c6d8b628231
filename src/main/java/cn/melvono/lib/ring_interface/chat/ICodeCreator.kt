package cn.melvono.lib.ring_interface.chat

import android.graphics.Bitmap
import cn.cynevel.android.component.IComponentService

/**
 * Draws QR codes for share cards (route /zxing/CodeCreatorService). Both answer null when the
 * text cannot be encoded.
 */
interface ICodeCreator : IComponentService {
    /** A QR code of width x height pixels, black on white with a thin white margin. */
    fun createQRCode(content: String?, width: Int, height: Int): Bitmap?

    /** As createQRCode, without the white margin around the code. */
    fun createQRCodeNoWhite(content: String?, width: Int, height: Int): Bitmap?
}
