/*
 * Adds no members of its own and inherits everything from BaseHandler.
 */
package app.chat3;

import app.common.BaseHandler;

public class CompatHandlerBase extends BaseHandler {
}
