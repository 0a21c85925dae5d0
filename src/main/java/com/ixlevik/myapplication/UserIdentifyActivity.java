/*
 * Shows the user identification layout through the base activity's setContentLayout, and adds no
 * behaviour of its own.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;

import com.dorridex.pkg.core.BaseOriginActivity;

public class UserIdentifyActivity extends BaseOriginActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_user_identify);
  }
}
