package com.garrolio.articleView;

import android.app.Activity;

public class ArticleListViewActivity extends Activity {
}
