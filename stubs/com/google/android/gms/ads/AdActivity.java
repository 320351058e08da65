// Stand-in for Google Mobile Ads (not served here): the activity full-screen ads run in. Nothing starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
