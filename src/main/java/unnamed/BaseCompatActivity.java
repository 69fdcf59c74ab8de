package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the home screen.
 */
public class BaseCompatActivity extends AppCompatActivity {
}
