package com.garrolio.userView;

import android.app.Activity;

public class UserLoginActivity extends Activity {
}
