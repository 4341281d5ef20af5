package com.garrolio.userView;

import android.app.Activity;

public class PersonalInformationActivity extends Activity {
}
