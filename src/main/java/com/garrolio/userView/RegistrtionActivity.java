package com.garrolio.userView;

import android.app.Activity;

public class RegistrtionActivity extends Activity {
}
