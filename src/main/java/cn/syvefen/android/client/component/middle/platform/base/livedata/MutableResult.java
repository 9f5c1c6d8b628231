/*
 * A Result that widens setValue and postValue to public so owners can emit values.
 */
package cn.syvefen.android.client.component.middle.platform.base.livedata;

public class MutableResult<T> extends Result<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {
        private boolean sticky;

        public MutableResult.Builder<T> setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public MutableResult<T> build() {
            MutableResult<T> value = new MutableResult<>();
            // sticky only sets allowNullValues: true lets null values reach observers, while the
            // default false drops them.
            value.allowNullValues = sticky;
            return value;
        }
    }
}
