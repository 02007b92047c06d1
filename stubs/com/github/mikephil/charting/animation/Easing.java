// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.animation.Easing): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Only the easing the app names.
package com.github.mikephil.charting.animation;

public class Easing {

	public enum EasingOption {
		EaseInOutQuart
	}
}
