/*
 * Records finger strokes as Path objects and paints them all with one shared Paint. A touch down
 * starts currentPath and each move extends it. On up the path is closed, pushed onto drawnPaths
 * and reported to changeListener. onDraw paints the finished stack first and then any stroke still
 * in progress, and every touch event ends in invalidate so the picture follows the finger. Nothing
 * in this class pops drawnPaths or reads redoPaths.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * The layer the finger draws on. Each touch from down to up makes one stroke, pushed on
 * drawnPaths and reported once to changeListener. Undone strokes wait in redoPaths.
 */
public class DrawingCanvasView extends View {
    public Stack<Path> drawnPaths = new Stack<Path>();
    public Stack<Path> redoPaths = new Stack<Path>();
    public DrawingChangeListener changeListener;
    public Path currentPath;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingCanvasView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move or up without a prior down finds currentPath null and is ignored, so a
                // stray event cannot push an empty stroke.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            // A stroke is pushed and reported only here, so the listener hears once per stroke,
            // never once per move.
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    drawnPaths.push(currentPath);
                    currentPath = null;
                    if (changeListener != null) {
                        changeListener.onDrawingAdded(this);
                    }
                }
                break;
        }
        // Returning true claims the gesture, so move and up keep arriving after down. A cancel
        // falls through unhandled and leaves currentPath in place until the next down replaces it.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path path : drawnPaths) {
            canvas.drawPath(path, paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }
}
