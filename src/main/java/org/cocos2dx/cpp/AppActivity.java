/*
 * Starting the activity registers it with AdMobController before calling init, so the activity is
 * already set when init runs.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMobController.setActivity(this);
        AdMobController.init();
    }
}
