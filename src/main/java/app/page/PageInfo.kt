/*
 * Holds an optional page id together with its layout position.
 */
package app.page

class PageInfo(val pageId: String?, val layoutPosition: Int)
