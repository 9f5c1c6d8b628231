/*
 * Holds the bik and bi values that SignInterceptor adds as query parameters.
 */
package app.net;

public class BaseInfo2 {
    public String bikValue;

    public String biValue;
}
