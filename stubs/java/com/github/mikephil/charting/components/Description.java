// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.components;

/** The description text in a chart's corner. */
public class Description extends ComponentBase {
}
