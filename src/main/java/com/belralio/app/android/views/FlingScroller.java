package com.belralio.app.android.views;

import android.content.Context;
import android.util.FloatMath;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Runs either a fixed-duration interpolated scroll or a fling whose duration and distance come
 * from its start velocity. Callers poll computeScrollOffset each frame and read getCurrX/getCurrY.
 */
public class FlingScroller {
	private static final int DEFAULT_DURATION = 250;

	private static final int SPLINE_SAMPLES = 100;
	private static float DECEL_EXPONENT;

	private static float INFLEXION_VELOCITY = 800;

	private static float START_TENSION = 0.4f;
	private static float END_TENSION = 1f - START_TENSION;

	private final static float[] SPLINE_POSITIONS;

	private static float SPLINE_TIME_SCALE;

	private static float SPLINE_NORMALIZER;

	static {
		// About 2.73, since ln 0.75 / ln 0.9 = -0.2877 / -0.1054.
		DECEL_EXPONENT = (float) (Math.log(.75d) / Math.log(0.9d));

		// Initialize the spline positions by bisecting the cubic curve for each
		// sample.
		SPLINE_POSITIONS = new float[FlingScroller.SPLINE_SAMPLES + 1];

		float time_lo = 0;

		// Bisection finds the t whose x(t) is within 1e-5 of i/100. time_lo is kept from the
		// previous sample because x grows with t and each target is larger.
		for (int i = 0; i <= FlingScroller.SPLINE_SAMPLES; i++) {
			float coeff, a, t, b, x, v;
			final float origx = i / 100f;
			float time_hi = 1;

			while (true) {
				t = (time_hi - time_lo) / 2f + time_lo;
				a = 1f - t;
				b = 3 * t * a;
				x = (t * t * t) + (b * ((a * START_TENSION) + (END_TENSION * t)));
				v = Math.abs(x - origx);
				if (v < 1e-5) {
					break;
				}

				if (x > origx) {
					time_hi = t;
				} else {
					time_lo = t;
				}
			}

			// Uses the b from the final bisection step, so the stored value matches the t that was
			// found.
			coeff = (t * t * t) + b;

			FlingScroller.SPLINE_POSITIONS[i] = coeff;
		}
		// Force finality at 1.
		FlingScroller.SPLINE_POSITIONS[100] = 1f;

		// Normalize so that viscousFluid(1) yields 1.
		FlingScroller.SPLINE_TIME_SCALE = 8f;
		// Reset to 1 first so that viscousFluid(1) below is computed unscaled. SPLINE_TIME_SCALE
		// must already be set at that point.
		FlingScroller.SPLINE_NORMALIZER = 1.0f;
		FlingScroller.SPLINE_NORMALIZER = FlingScroller.SPLINE_NORMALIZER / FlingScroller.viscousFluid(1.0f);
	}

	private int mode;

	private int startX;
	private int startY;
	private int finalX;
	private int finalY;

	private int minX;
	private int maxX;
	private int minY;
	private int maxY;

	private int currX;
	private int currY;
	private long startTime;
	private int duration;
	private float durationReciprocal;
	private float deltaX;
	private float deltaY;
	private boolean finished = true;
	private Interpolator interpolator;
	private final float ppi;

	// A context-specific coefficient adjusted to physical values.
	private float deceleration;
	private float velocity;

	private static final int MODE_INTERPOLATED = 0;
	private static final int MODE_FLING = 1;
	private boolean flywheel;

	/**
	 * Creates a Scroller with a viscous fluid scroll interpolator.
	 */
	public FlingScroller(Context context) {
		this(context, null);
	}

	/**
	 * Create a Scroller with the specified interpolator. If the interpolator is
	 * null, the default (viscous) interpolator will be used.
	 */
	public FlingScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, true);
	}

	/**
	 * Create a Scroller with the specified interpolator. If the interpolator is
	 * null, the default (viscous) interpolator will be used.
	 */
	public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
		this.interpolator = interpolator;
		// For example, density 2 gives 320 pixels per inch.
		ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
		this.flywheel = flywheel;
	}

	public final void setFriction(float friction) {
		deceleration = computeDeceleration(friction);
	}

	private float computeDeceleration(float friction) {
		// For example, ppi 320 and friction 0.015 give about 1853 px/s².
		return 386.0878f // gravity in inches per second squared
				* ppi // pixels per inch
				* friction;
	}

	/**
	 * 
	 * Returns whether the scroller has finished scrolling.
	 * 
	 * @return True if the scroller has finished scrolling, false otherwise.
	 */
	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Force the finished field to a particular value.
	 * 
	 * @param finished
	 *          The new finished value.
	 */
	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Returns how long the scroll event will take, in milliseconds.
	 * 
	 * @return The duration of the scroll in milliseconds.
	 */
	public final int getDuration() {
		return duration;
	}

	/**
	 * Returns the current X offset in the scroll.
	 * 
	 * @return The new X offset as an absolute distance from the origin.
	 */
	public final int getCurrX() {
		return currX;
	}

	/**
	 * Returns the current Y offset in the scroll.
	 * 
	 * @return The new Y offset as an absolute distance from the origin.
	 */
	public final int getCurrY() {
		return currY;
	}

	public float getCurrVelocity() {
		// Linear falloff in elapsed milliseconds. A 2000 px/s fling with deceleration 1853 gives
		// 2000 - 463 = 1537 after 500 ms. The result is not clamped and goes negative once enough
		// time passes.
		return velocity - deceleration * timePassed() / 2000.0f;
	}

	/**
	 * Returns the start X offset in the scroll.
	 * 
	 * @return The start X offset as an absolute distance from the origin.
	 */
	public final int getStartX() {
		return startX;
	}

	/**
	 * Returns the start Y offset in the scroll.
	 * 
	 * @return The start Y offset as an absolute distance from the origin.
	 */
	public final int getStartY() {
		return startY;
	}

	/**
	 * Returns the final X offset in the scroll.
	 * 
	 * @return The final X offset as an absolute distance from the origin.
	 */
	public final int getFinalX() {
		return finalX;
	}

	/**
	 * Returns the final Y offset in the scroll.
	 * 
	 * @return The final Y offset as an absolute distance from the origin.
	 */
	public final int getFinalY() {
		return finalY;
	}

	/**
	 * Call this when you want to know the new location. Returns false if the
	 * scroller had already finished.
	 */
	public boolean computeScrollOffset() {
		if (finished) {
			return false;
		}

		int systemClock = (int) AnimationUtils.currentAnimationTimeMillis();
		// Both times are cut to int. The difference stays correct while the elapsed time fits in
		// an int, because the wraparound cancels.
		int timePassed = systemClock - (int) startTime;

		// Past the duration, the position snaps to the final point. True is still returned on this
		// call so the caller applies that last position.
		if (timePassed < duration) {

			switch (mode) {
			// 0 is MODE_INTERPOLATED and 1 is MODE_FLING.
			case 0:
				final float sc = timePassed * durationReciprocal;

				final float x = (interpolator == null) ? FlingScroller.viscousFluid(sc) : interpolator.getInterpolation(sc);

				currX = startX + Math.round(x * deltaX);
				currY = startY + Math.round(x * deltaY);
				break;
			case 1:
				// index stays at most 99 because t < 1 here, so index + 1 is a valid sample. For
				// example, t = 0.257 blends samples 25 and 26 with weight 0.7.
				final float t = (float) timePassed / duration;
				final int index = (int) (100.0f * t);
				final float tInf = index / 100.0f;
				final float tSup = (index + 1) / 100.0f;
				final float dInf = SPLINE_POSITIONS[index];
				final float dSup = SPLINE_POSITIONS[index + 1];
				final float distanceCoef = (t - tInf) / (tSup - tInf) * (dSup - dInf) + dInf;

				currX = startX + Math.round(distanceCoef * (finalX - startX));

				// Clamped to the bounds given to fling. The fling can finish early once both axes
				// reach their final values.
				currX = Math.min(currX, this.maxX);
				currX = Math.max(currX, this.minX);

				currY = startY + Math.round(distanceCoef * (finalY - startY));
				currY = Math.min(currY, this.maxY);
				currY = Math.max(currY, this.minY);

				if (currX == finalX && currY == finalY) {
					finished = true;
				}

				break;
			}
		} else {
			currX = finalX;
			currY = finalY;
			finished = true;
		}
		return true;
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 * The scroll will use the default value of 250 milliseconds for the duration.
	 * 
	 * @param startX
	 *          Starting horizontal scroll offset in pixels. Positive numbers will
	 *          scroll the content to the left.
	 * @param startY
	 *          Starting vertical scroll offset in pixels. Positive numbers will
	 *          scroll the content up.
	 * @param dx
	 *          Horizontal distance to travel. Positive numbers will scroll the
	 *          content to the left.
	 * @param dy
	 *          Vertical distance to travel. Positive numbers will scroll the
	 *          content up.
	 */
	public void startScroll(int startX, int startY, int dx, int dy) {
		startScroll(startX, startY, dx, dy, FlingScroller.DEFAULT_DURATION);
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 * 
	 * @param startX
	 *          Starting horizontal scroll offset in pixels. Positive numbers will
	 *          scroll the content to the left.
	 * @param startY
	 *          Starting vertical scroll offset in pixels. Positive numbers will
	 *          scroll the content up.
	 * @param dx
	 *          Horizontal distance to travel. Positive numbers will scroll the
	 *          content to the left.
	 * @param dy
	 *          Vertical distance to travel. Positive numbers will scroll the
	 *          content up.
	 * @param duration
	 *          Duration of the scroll in milliseconds.
	 */
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mode = MODE_INTERPOLATED;
		finished = false;
		this.duration = duration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		finalX = startX + dx;
		finalY = startY + dy;
		deltaX = dx;
		deltaY = dy;
		// With duration 0, the first computeScrollOffset jumps straight to the end, so this
		// reciprocal is not read.
		durationReciprocal = 1.0f / this.duration;
	}

	/**
	 * Start scrolling based on a fling gesture. The distance travelled will
	 * depend on the initial velocity of the fling.
	 * 
	 * @param startX
	 *          Starting point of the scroll (X)
	 * @param startY
	 *          Starting point of the scroll (Y)
	 * @param velocityX
	 *          Initial velocity of the fling (X) measured in pixels per second.
	 * @param velocityY
	 *          Initial velocity of the fling (Y) measured in pixels per second
	 * @param minX
	 *          Minimum X value. The scroller will not scroll past this point.
	 * @param maxX
	 *          Maximum X value. The scroller will not scroll past this point.
	 * @param minY
	 *          Minimum Y value. The scroller will not scroll past this point.
	 * @param maxY
	 *          Maximum Y value. The scroller will not scroll past this point.
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		// Continue a scroll or fling in progress
		if (flywheel && !finished) {
			// The old velocity is projected onto the current start-to-final direction. It is added
			// only if both axis signs match the new fling.
			float oldVel = getCurrVelocity();

			float dx = (finalX - this.startX);
			float dy = (finalY - this.startY);
			float hyp = FloatMath.sqrt(dx * dx + dy * dy);

			float ndx = dx / hyp;
			float ndy = dy / hyp;

			float oldVelocityX = ndx * oldVel;
			float oldVelocityY = ndy * oldVel;
			if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
				velocityX += oldVelocityX;
				velocityY += oldVelocityY;
			}
		}

		mode = MODE_FLING;
		finished = false;

		float velocity = FloatMath.sqrt(velocityX * velocityX + velocityY * velocityY);
		this.velocity = velocity;
		// For 2000 px/s, 0.4 * 2000 / 800 = 1 and ln 1 = 0. That gives 1000 ms and a distance of
		// 800 px. Zero velocity gives log 0, which yields duration 0 and distance 0.
		duration = getSplineFlingDuration(velocity);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;

		// For zero velocity, 1 avoids 0/0. The distance is 0 anyway.
		float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
		float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

		int totalDistance = getSplineFlingDistance(velocity);
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;

		// The distance is split along the velocity direction and then pinned to the bounds.
		finalX = startX + Math.round(totalDistance * coeffX);
		// Pin to minX <= finalX <= maxX
		finalX = Math.min(finalX, this.maxX);
		finalX = Math.max(finalX, this.minX);

		finalY = startY + Math.round(totalDistance * coeffY);
		// Pin to minY <= finalY <= maxY
		finalY = Math.min(finalY, this.maxY);
		finalY = Math.max(finalY, this.minY);
	}

	/**
	 * The input is expected in 0..1. Scaling by SPLINE_TIME_SCALE puts the switch between the two
	 * branches at input 1/8. SPLINE_NORMALIZER makes input 1 return 1.
	 */
	static float viscousFluid(float x) {
		x *= FlingScroller.SPLINE_TIME_SCALE;
		if (x < 1.0f) {
			x -= (1.0f - (float) Math.exp(-x));
		} else {
			float start = .36787944117f;
			x = 1.0f - (float) Math.exp(1.f - x);
			x = start + x * (1.0f - start);
		}
		x *= FlingScroller.SPLINE_NORMALIZER;
		return x;
	}

	/*
	 * get the estimated time to fling
	 */
	private int getSplineFlingDuration(float velocity) {
		final double r;
		double l = Math.log(START_TENSION * velocity / INFLEXION_VELOCITY);
		r = l / (DECEL_EXPONENT - 1.0);
		return (int) (1000.0 * Math.exp(r));
	}

	/*
	 * get the estimated distance to fling
	 */
	private int getSplineFlingDistance(float velocity) {
		final double l = getSplineDeceleration(velocity);
		final double decelMinusOne = DECEL_EXPONENT - 1.0;
		// The exponent ratio DECEL_EXPONENT / (DECEL_EXPONENT - 1) is about 1.58. At 2000 px/s, l
		// is 0, giving 800 px.
		return (int) (INFLEXION_VELOCITY * Math.exp((DECEL_EXPONENT / decelMinusOne) * l));
	}

	private double getSplineDeceleration(float velocity) {
		return Math.log(START_TENSION * velocity / INFLEXION_VELOCITY);
	}

	/**
	 * Stops the animation. Contrary to {@link #setFinished(boolean)}, aborting
	 * the animating cause the scroller to move to the final x and y position
	 * 
	 * @see #setFinished(boolean)
	 */
	public void abortAnimation() {
		currX = finalX;
		currY = finalY;
		finished = true;
	}

	/**
	 * Extend the scroll animation. This allows a running animation to scroll
	 * further and longer, when used with {@link #setFinalX(int)} or
	 * {@link #setFinalY(int)}.
	 * 
	 * @param extend
	 *          Additional time to scroll in milliseconds.
	 * @see #setFinalX(int)
	 * @see #setFinalY(int)
	 */
	public void extendDuration(int extend) {
		int passed = timePassed();
		// Measured from the original start, so at 300 ms with extend 200 the duration becomes 500
		// ms.
		duration = passed + extend;
		durationReciprocal = 1.0f / duration;
		finished = false;
	}

	public int timePassed() {
		return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
	}

	/**
	 * Modifies the final X position of this scroller.
	 * 
	 * @param newX
	 *          The new final X position.
	 */
	public void setFinalX(int newX) {
		finalX = newX;
		// Interpolated mode reads deltaX. Fling mode reads finalX directly.
		deltaX = finalX - startX;
		finished = false;
	}

	/**
	 * Modifies the final Y position of this scroller.
	 * 
	 * @param newY
	 *          The new final Y position.
	 */
	public void setFinalY(int newY) {
		finalY = newY;
		deltaY = finalY - startY;
		finished = false;
	}

	public boolean isScrollingInDirection(float xvel, float yvel) {
		// An axis with no travel matches only a zero velocity on that axis.
		return !finished && Math.signum(xvel) == Math.signum(finalX - startX) && Math.signum(yvel) == Math.signum(finalY - startY);
	}
}
