package com.garrolio.app.util.zxing;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
