package unnamed;

/**
 * Told when a view on the editor starts and stops changing.
 */
public interface EditorListener {
    void onStartViewChangeListener(EditorViewType viewType);

    void onStopViewChangeListener(EditorViewType viewType);
}
