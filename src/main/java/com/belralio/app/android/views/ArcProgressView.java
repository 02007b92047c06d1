/*
 * Draws progress as a pie: a green wedge over the full view bounds sweeps clockwise from the top
 * by the progress share of 360 degrees, outlined in white once progress is positive. A blue wedge
 * in a rectangle inset from the edges fills the rest of the circle. Bounds are set in
 * onSizeChanged, and each setProgress call triggers a redraw.
 */
package com.belralio.app.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belralio.app.company.android.R;

public class ArcProgressView extends View {
	private RectF outerRect, innerRect;
	private Paint strokePaint, backgroundPaint, progressPaint;

	private int progress = 0, viewWidth, viewHeight;

	public ArcProgressView(Context context) {
		super(context);
		initPaints();
	}

	public ArcProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.arc_stroke_width));

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(getResources().getColor(R.color.theme_green));

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(getResources().getColor(R.color.theme_blue));

		outerRect = new RectF();
		innerRect = new RectF();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		int outer = getResources().getDimensionPixelOffset(R.dimen.arc_outter_offset);

		outerRect.set(0, 0, w, h);
		innerRect.set(outer, outer, w - outer, h - outer);
		
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The multiply and divide run in int before widening to float, so 25 gives 90 degrees and
		// 33 gives 118.
		float percentage = progress * 360 / 100;

		canvas.drawArc(innerRect, percentage - 90, 360 - percentage, true, backgroundPaint);
		// Canvas angle 0 points right, so -90 starts the sweep at the top.
		canvas.drawArc(outerRect, -90, percentage, true, progressPaint);
		if (progress > 0)
			canvas.drawArc(outerRect, -90, percentage, true, strokePaint);

		super.onDraw(canvas);
	}

	public void setStrokeWidth(int strokeWidth){
		strokePaint.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * Uses the size last seen by onSizeChanged, and the next size change resets the inset to the
	 * dimension resource.
	 */
	public void setOuterOffset(int offset){
		innerRect.set(offset, offset, viewWidth - offset, viewHeight - offset);
	}
	
	public void setProgress(int prog) {
		progress = prog;

		invalidate();
	}
}
