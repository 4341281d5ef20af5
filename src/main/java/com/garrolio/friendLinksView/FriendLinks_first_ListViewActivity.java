package com.garrolio.friendLinksView;

import android.app.Activity;

public class FriendLinks_first_ListViewActivity extends Activity {
}
