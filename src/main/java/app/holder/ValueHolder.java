package app.holder;

/**
 * A box for one value, posted on the event bus: the chat input's suggestion rows put the chosen
 * text in it, and the input box takes the text out.
 */
public class ValueHolder<T> {
    private T value;

    public ValueHolder() {
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
