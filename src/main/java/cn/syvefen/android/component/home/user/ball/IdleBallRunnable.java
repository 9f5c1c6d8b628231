package cn.syvefen.android.component.home.user.ball;

public final class IdleBallRunnable implements Runnable {
    private final HomeBallManager owner;

    /**
     * The idle timeout of the owner's ball (HomeBallManagerIdleRunnableFactory's check: the ball
     * opens unless it is being dragged).
     */
    public IdleBallRunnable(HomeBallManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeBallManagerIdleRunnableFactory.Companion.runIdleCheck(owner);
    }
}
