// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. Easing names; the stand-in draws without animating.
package com.github.mikephil.charting.animation;

public class Easing {
	public enum EasingOption {
		Linear, EaseInCubic, EaseOutCubic, EaseInOutCubic, EaseInOutQuart
	}
}
