package unnamed;

/**
 * The brush tool; reports back through listener.
 */
public class BrushToolFragment {
    public Listener listener;

    public interface Listener {
    }
}
