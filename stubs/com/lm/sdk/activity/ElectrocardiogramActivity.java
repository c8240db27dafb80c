// Stand-in for the ring SDK's (com.lm.sdk) ECG screen, which the SDK only starts.
package com.lm.sdk.activity;

import android.app.Activity;

public class ElectrocardiogramActivity extends Activity {
}
