/*
 * An immutable chart entry pairing a label and colour with an amount.
 */
package donut

data class DonutDataset(val name: String, val color: Int, val amount: Float)
