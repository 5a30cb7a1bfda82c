package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the support library's AppCompatActivity, which no reachable registry serves: a
 * plain support-v4 FragmentActivity, so Glide finds the activity type it looks for.
 */
public class AppCompatActivity extends FragmentActivity {
}
