package com.garrolio.productView;

import android.app.Activity;

public class Product_FirstCategory_Activity extends Activity {
}
