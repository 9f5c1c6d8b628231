/*
 * Function object turning one byte into two lowercase hex digits.
 */
package cn.quarolor.android.upload.util

internal object BytesToHexDigitMapper : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        val intValue = b.toInt()
        // Negative bytes wrap into 128..255, e.g. -1 becomes 255 and so ff. The padStart below
        // turns 10 into 0a.
        val unsigned = if (intValue >= 0) intValue else intValue + 256
        val hex = Integer.toHexString(unsigned).padStart(2, '0')
        return hex
    }
}
