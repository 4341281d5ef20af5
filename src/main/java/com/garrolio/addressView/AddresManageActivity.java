package com.garrolio.addressView;

import android.app.Activity;

public class AddresManageActivity extends Activity {
}
