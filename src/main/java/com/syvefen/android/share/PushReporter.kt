/*
 * Renders the QR share card off screen into a bitmap. It inflates the card layout with no parent
 * and fills in the avatar, QR code and name. It then measures, lays out and draws the view onto a
 * white canvas.
 */
package com.syvefen.android.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Draws the card that is shared for a user's QR code: the avatar, the name and the QR code on
 * one image.
 */
class PushReporter {

    fun createShareBitmap(inflater: LayoutInflater, avatar: Bitmap?, qrCode: Bitmap?, name: String?): Bitmap {
        val card = inflater.inflate(R.layout.c_usr_layout_qr_code_share_card, null)
        card.findViewById<ImageView>(R.id.iv_share_avatar).setImageBitmap(avatar)
        card.findViewById<ImageView>(R.id.iv_share_qr_code).setImageBitmap(qrCode)
        card.findViewById<TextView>(R.id.tv_share_name).text = name ?: ""
        // Width is fixed at CARD_WIDTH pixels and height is left unspecified, so the card takes
        // the height its content needs.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(CARD_WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        // createBitmap rejects a zero height, so a card that measures 0 high still yields a bitmap
        // one pixel tall.
        val bitmap = Bitmap.createBitmap(card.measuredWidth, maxOf(card.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        card.draw(canvas)
        return bitmap
    }

    private companion object {
        const val CARD_WIDTH = 750
    }
}
