/*
 * Single-method unit of work that TaskRunner runs through ExecObserver.
 */
package cn.talvafen.android.audiolib.nls;

interface IExec {
    void exec();
}
