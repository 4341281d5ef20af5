package com.garrolio.productView;

import android.app.Activity;

public class ProductListViewActivity extends Activity {
}
