/*
 * Two serial policies, ONLY and SEQUENCE, with no behaviour defined here.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

@Immutable
enum class SerialPolicy {

  ONLY, SEQUENCE;
}
