package unnamed;

/**
 * Told when a stroke is finished on a DrawingCanvasView.
 */
public interface DrawingChangeListener {
    void onDrawingAdded(DrawingCanvasView drawingView);
}
