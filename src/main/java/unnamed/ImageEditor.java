package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is added over the photo: a drawing canvas filling parentView, and the views and
 * strokes in addedViews, with undone ones in redoViews.
 */
public class ImageEditor implements DrawingChangeListener {
    public PhotoEditorView parentView;
    public DrawingCanvasView drawingView;
    public List<View> addedViews = new ArrayList<View>();
    public List<View> redoViews = new ArrayList<View>();

    public ImageEditor(Builder builder) {
        parentView = builder.parentView;
        drawingView = new DrawingCanvasView(builder.context);
        drawingView.changeListener = this;
        parentView.addView(drawingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * A finished or redone stroke: it drops the newest redo entry, if any, and stands as one
     * drawing entry in addedViews.
     */
    @Override
    public void onDrawingAdded(DrawingCanvasView drawingView) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(drawingView);
    }

    /**
     * Removes every added view but the drawing canvas, forgets all undo and redo entries and
     * clears the strokes.
     */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (view != drawingView) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        redoViews.clear();
        drawingView.drawnPaths.clear();
        drawingView.redoPaths.clear();
        drawingView.invalidate();
    }

    public static class Builder {
        public Context context;
        public PhotoEditorView parentView;
        public boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }
}
