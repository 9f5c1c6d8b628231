package app.collection

/**
 * Kotlin的集合继承
 */
abstract class ObjectCollection : Collection<Any>
