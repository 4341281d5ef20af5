package com.garrolio.onepageView;

import android.app.Activity;

public class OnepagesDeatailViewActivity extends Activity {
}
