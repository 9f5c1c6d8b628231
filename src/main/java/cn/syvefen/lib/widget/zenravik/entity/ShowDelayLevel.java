/*
 * Memberless marker annotation with default class-file retention, no declared target.
 */
package cn.syvefen.lib.widget.zenravik.entity;

public @interface ShowDelayLevel {  }
