package cn.quarolor.lib_dialog.util

/**
 * The dialog layouts of the design system; RingConfigUtil builds each one's config.
 */
enum class RingDialogType {
    P1, P3, P5, P7, P8, P9, P10, P12, P14, P16, P18, P20, P22, P24, P26, P28, P32, P33, P34, P35, P37
}
