// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.Legend): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
