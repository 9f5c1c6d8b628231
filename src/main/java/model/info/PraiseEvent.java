package model.info;

/**
 * Posted on EventBus when a praise (like) notice arrives.
 */
public class PraiseEvent {
}
