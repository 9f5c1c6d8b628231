/*
 * Serializable event with no fields; only its type is sent.
 */
package cn.syvefen.lib_input.event;

import java.io.Serializable;

public class ShowSayHi implements Serializable {
}
