package cn.syvefen.android.client.component.middle.platform.bean;

/**
 * A text question of the measure test: its title and the two choices a and b.
 */
public class TextProblem extends Problem {
    public String name;
    public String a;
    public String b;
}
