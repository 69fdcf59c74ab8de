package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An item in the editor's item area, with its selection border and four handles (delete, rotate,
 * scale, flip), all shown when it is made.
 */
public class EditableItemView extends FrameLayout {
    public View selectionBorder;
    public View deleteControl;
    public View rotateControl;
    public View scaleControl;
    public View flipControl;

    public EditableItemView(Context context) {
        super(context);
        selectionBorder = add(context);
        deleteControl = add(context);
        rotateControl = add(context);
        scaleControl = add(context);
        flipControl = add(context);
    }

    private View add(Context context) {
        View view = new View(context);
        addView(view);
        return view;
    }
}
