/*
 * Base activity type under this package, adding nothing to FragmentActivity.
 */
package my.gov.norlenix.paybills.activity;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
