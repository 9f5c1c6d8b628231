package cn.syvefen.android.component.home.user.ball;

public final class IdleBallRunnable implements Runnable {
    /**
     * The owner argument is not stored; run always passes null to runIdleCheck.
     */
    public IdleBallRunnable(IdleRunnableOwner owner) {
    }

    @Override
    public final void run() {
        HomeBallManager$idleRunnable$2.runIdleCheck(null);
    }
}
