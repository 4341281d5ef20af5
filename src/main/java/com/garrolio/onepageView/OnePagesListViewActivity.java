package com.garrolio.onepageView;

import android.app.Activity;

public class OnePagesListViewActivity extends Activity {
}
