package cn.syvefen.android.component.home.me;

/**
 * Posted to make the me page reload everything it shows.
 */
public class MeRefreshEvent {
}
