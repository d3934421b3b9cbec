/*
 * Draws three ring gauges in a row, labelled P, C and M, from the purchased and attempted angles
 * held in Constants. Each ring is a full light-blue circle, overlaid with a green arc for the
 * purchased angle and a violet arc that starts where the green one ends. The angles are read on
 * every draw, so the rings show whatever Constants held at the last redraw.
 */
package com.valnevan.tab.Math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.valnevan.dashboard.Math.Constants;
import com.velsavan.jeemainiitphy.R;

class MyView extends View {

	// Constructor
	public MyView(Context context) {
		super(context);

	}

	// Draw Method
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int i = getWidth();
		int j = getHeight();
		Paint p = new Paint();
		Paint p1 = new Paint();
		Paint p2 = new Paint();
		Paint p3 = new Paint();
		Paint p4 = new Paint();

		RectF rectf = new RectF();
		RectF rectf1 = new RectF();
		RectF rectf2 = new RectF();
		RectF rectf3 = new RectF();
		RectF rectf4 = new RectF();
		RectF rectf5 = new RectF();

		// The radius is 50 pixels, or 40 on views narrower than 450 pixels, and every stroke is
		// half the radius wide.
		int mRadius = 50;
		Log.d("width=="+getWidth(),"getheight"+getHeight());
				
		if(getWidth()<450)
		{
			mRadius=40;	
		}

		// Centres sit at width/3.8, width/1.9 and width/1.29, at half the height; for a 1080-wide
		// view that is about 284, 568 and 837. Each bounding square is the centre plus or minus
		// the radius, and the stroke straddles that circle, so a ring reaches a quarter radius
		// beyond it.
		rectf.set((float) (getWidth() / 3.8 - mRadius),
				(getHeight() / 2 - mRadius),
				(float) (getWidth() / 3.8 + mRadius),
				(getHeight() / 2 + mRadius));// left, top, right, bottom

		rectf1.set((float) (getWidth() / 1.9 - mRadius),
				(getHeight() / 2 - mRadius),
				(float) (getWidth() / 1.9 + mRadius),
				(getHeight() / 2 + mRadius));// left, top, right, bottom

		rectf2.set((float) (getWidth() / 1.29 - mRadius),
				(getHeight() / 2 - mRadius),
				(float) (getWidth() / 1.29 + mRadius), (getHeight() / 2 + mRadius));// left,
																	// top,
																	// right,
																	// bottom

		p.setColor(getResources().getColor(R.color.light_blue));
		p.setStrokeWidth(mRadius / 2);
		p.setAntiAlias(true);
		p.setStrokeCap(Paint.Cap.BUTT);
		p.setStyle(Paint.Style.STROKE);

		p1.setColor(getResources().getColor(R.color.dark_green));
		p1.setStrokeWidth(mRadius / 2);
		p1.setAntiAlias(true);
		p1.setStrokeCap(Paint.Cap.BUTT);
		p1.setStyle(Paint.Style.STROKE);

		p2.setColor(getResources().getColor(R.color.dark_voilet));
		p2.setStrokeWidth(mRadius / 2);
		p2.setAntiAlias(true);
		p2.setStrokeCap(Paint.Cap.BUTT);
		p2.setStyle(Paint.Style.STROKE);

		p3.setColor(getResources().getColor(R.color.light_blue));
		p3.setStrokeWidth(mRadius / 2);
		p3.setAntiAlias(true);
		p3.setStrokeCap(Paint.Cap.BUTT);
		p3.setStyle(Paint.Style.STROKE);

		p4.setTextSize(35);
		p4.setFakeBoldText(true);

		// Angles are in degrees, starting at three o'clock and running clockwise, and each arc
		// paints over the full ring drawn first. With purchasedMaths 70 and attemptedMaths 28, the
		// green arc spans 0 to 70 degrees and the violet 70 to 98.
		canvas.drawArc(rectf, 0, 360, false, p);
		canvas.drawArc(rectf, 0, Constants.purchasedPhysics, false, p1);
		canvas.drawArc(rectf, Constants.purchasedPhysics,Constants.attemptedPhysics, false, p2);

		canvas.drawArc(rectf1, 0, 360, false, p);
		canvas.drawArc(rectf1, 0, Constants.purchasedChemistry, false, p1);
		canvas.drawArc(rectf1, Constants.purchasedChemistry,Constants.attemptedChemistry, false, p2);

		canvas.drawArc(rectf2, 0, 360, false, p);
		canvas.drawArc(rectf2, 0, Constants.purchasedMaths, false, p1);
		canvas.drawArc(rectf2, Constants.purchasedMaths, Constants.attemptedMaths, false,
				p2);

		// Each letter is shifted left and down by radius/3 to sit roughly in the ring's middle;
		// integer division gives 16 for a radius of 50.
		canvas.drawText("P", (float) (getWidth() / 3.8) - mRadius / 3, getHeight() / 2 + mRadius / 3, p4);
		canvas.drawText("C", (float) (getWidth() / 1.9) - mRadius / 3, getHeight() / 2 + mRadius / 3, p4);
		canvas.drawText("M", (float) (getWidth() / 1.29) - mRadius / 3, getHeight() / 2 + mRadius / 3, p4);

	}

}
