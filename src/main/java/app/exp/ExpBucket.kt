/*
 * Pairs an inclusive IntRange with the value assigned to that bucket.
 */
package app.exp

/**
 * 分桶数据
 * 分桶范围[range]
 * 分桶值[value]
 */
data class ExpBucket<T : Any>(val range: IntRange, val value: T) {
    override fun toString(): String {
        return "Bucket range from [${range.first} to ${range.last}, value: $value]"
    }
}
