// Stand-in for MPAndroidChart (not served here): written from the app's calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
