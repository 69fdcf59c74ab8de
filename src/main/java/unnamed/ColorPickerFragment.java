package unnamed;

/**
 * The colour picker; reports back through listener.
 */
public class ColorPickerFragment {
    public Listener listener;

    public interface Listener {
    }
}
