package unnamed;

import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Told when a view on the editor starts and stops changing.
 */
public interface EditorListener {
    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
