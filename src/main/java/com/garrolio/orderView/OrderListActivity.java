package com.garrolio.orderView;

import android.app.Activity;

public class OrderListActivity extends Activity {
}
