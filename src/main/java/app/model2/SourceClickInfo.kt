/*
 * Pairs an integer source with an integer click event as read-only values.
 */
package app.model2

class SourceClickInfo(val source: Int, val clickEvent: Int)
