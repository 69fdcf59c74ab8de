package unnamed;

/**
 * Created by the editor for each instance; holds nothing.
 */
public class EditorDefaults {
}
