package cn.syvefen.lib.basic.mvp;

/** Model layer of an MVP screen. */
public interface IModel {
}
