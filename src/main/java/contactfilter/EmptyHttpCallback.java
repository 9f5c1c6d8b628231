/*
 * HTTP callback for Object responses with an empty body, so only the interface's own behaviour
 * applies.
 */
package contactfilter;

import com.walid.rxretrofit.interfaces.IHttpCallback;

class EmptyHttpCallback implements IHttpCallback<Object> {
}
