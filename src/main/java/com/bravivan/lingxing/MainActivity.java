/*
 * Host activity for the React Native app; all it does comes from ReactActivity.
 */
package com.bravivan.lingxing;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}
