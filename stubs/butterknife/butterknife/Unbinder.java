// Stand-in for butterknife.Unbinder (ButterKnife view binding): releases the views a bind call
// bound; the stand-in binds none.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> {
    };
}
