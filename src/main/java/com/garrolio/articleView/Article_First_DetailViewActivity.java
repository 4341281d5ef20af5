package com.garrolio.articleView;

import android.app.Activity;

public class Article_First_DetailViewActivity extends Activity {
}
