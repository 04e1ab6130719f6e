package base;

import android.app.Activity;

/**
 * Common base of the app's screens. The screens only use what Activity itself offers.
 */
public class BaseActivity extends Activity {
}
