package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "No" in the rationale dialog: closes the activity that asked.
 */
public class DenyPermissionClickListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public DenyPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
