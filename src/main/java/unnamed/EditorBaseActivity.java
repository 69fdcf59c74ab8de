package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screen.
 */
public class EditorBaseActivity extends AppCompatActivity {
}
