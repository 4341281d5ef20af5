package com.garrolio.productView;

import android.app.Activity;

public class ProductDetailViewActivity extends Activity {
}
