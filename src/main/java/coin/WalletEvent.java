package coin;

/**
 * Posted when the user's wallet (coin balance) changed.
 */
public class WalletEvent {
    public int balance;

    public WalletEvent(int balance) {
        this.balance = balance;
    }
}
