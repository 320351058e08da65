// Stand-in for androidx.appcompat.app.AppCompatActivity: the activity base of the app's screens (no own members are called).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
