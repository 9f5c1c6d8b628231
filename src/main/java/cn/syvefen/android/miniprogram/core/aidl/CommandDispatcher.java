/*
 * Keeps one process-wide link to the app process's command service and sends each command over it.
 * A command that arrives while no service is connected is parked in waiting, and a bind starts
 * only when none is already pending. onServiceConnected takes the whole queue under the lock and
 * runs it outside the lock. run reads the service again and, if it has gone meanwhile, hands the
 * command back to call so it is parked again. The instance's monitor guards service, binding and
 * waiting.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.context.AppHolder;

import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.IMyAidlInterface;
import cn.syvefen.android.miniprogram.core.aidl.interfaces.Action;
import cn.cynevel.insight.log.core.SLogHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the mini program's commands (network requests) from its process to the app's process:
 * binds CommandService once and runs each command on it; commands sent before the binding is up
 * wait for it.
 */
public class CommandDispatcher {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    /**
     * Null until the first connection and again after a disconnect; non-null means commands go
     * straight through.
     */
    private IMyAidlInterface service;
    /**
     * True while a bind request is outstanding, so concurrent calls only queue. It stays false if
     * bindService refuses, which lets the next call try again.
     */
    private boolean binding;
    private final List<Action<?>> waiting = new ArrayList<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            List<Action<?>> actions;
            synchronized (CommandDispatcher.this) {
                service = IMyAidlInterface.Stub.asInterface(binder);
                binding = false;
                // Copying and clearing under the lock, then running outside it, keeps other
                // threads free to queue or send while these binder calls run.
                actions = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Action<?> action : actions) {
                run(action);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (CommandDispatcher.this) {
                service = null;
            }
        }
    };

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    /** Runs the command in the app's process; the answer comes to callback. */
    public void execSync(String action, String params, IFunctionAidlInterface callback) {
        call(service -> service.handleCommand(action, params, callback));
    }

    private void call(Action<?> action) {
        synchronized (this) {
            if (service == null) {
                waiting.add(action);
                if (!binding) {
                    Context context = AppHolder.getContext();
                    binding = context.bindService(new Intent(context, CommandService.class), connection,
                            Context.BIND_AUTO_CREATE);
                }
                return;
            }
        }
        // Runs outside the lock so the remote call does not block other callers.
        run(action);
    }

    private void run(Action<?> action) {
        IMyAidlInterface current;
        synchronized (this) {
            current = service;
        }
        // The service may drop between call's check and here; call then parks the command and
        // rebinds if needed.
        if (current == null) {
            call(action);
            return;
        }
        try {
            action.call(current);
        } catch (RemoteException e) {
            // A failed remote call is only logged; the command is neither retried nor answered
            // here.
            SLogHolder.logger.e("CommandDispatcher", "command failed: " + e);
        }
    }
}
