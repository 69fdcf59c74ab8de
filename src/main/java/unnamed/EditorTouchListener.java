/*
 * Drags a view by adding each move's raw-coordinate delta to its translation. lastX and lastY
 * carry the previous pointer position between events, and each down resets them so a new drag
 * starts without a jump.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with the finger.
 */
public class EditorTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates stay steady while the view moves; for example, last 100
                // and now 130 shifts it by 30.
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }
}
