/*
 * Draws three progress rings side by side for physics, chemistry and maths, labelled P, C and M at
 * their centres. Each draw reads the shared Constants counters as angles in degrees: a full light
 * blue ring, then a dark green arc from 0 sweeping the purchased angle, then a violet arc starting
 * where the green ends and sweeping the attempted angle.
 */
package com.valnevan.tab.Physics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.valnevan.dashboard.Physics.Constants;
import com.velsavan.jeemainiitphy.R;

class MyView extends View {

    public MyView(Context context) {

        super(context);

    }

    @Override

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int width = getWidth();

        int height = getHeight();

        Paint myPaint = new Paint();

	    Paint myPaint1 = new Paint();

	    Paint myPaint2 = new Paint();


	    Paint myPaint3= new Paint();
	    Paint myPaint4 = new Paint();

        RectF myRectF = new RectF();

	    RectF myRectF1 = new RectF();

	    RectF myRectF2 = new RectF();

	    RectF myRectF3 = new RectF();
	    RectF myRectF4 = new RectF();

	    RectF myRectF5= new RectF();

	    // Rings shrink to radius 40 on views narrower than 450 pixels; stroke width is half the
	    // radius, 25 or 20.
	    int mRadius = 50;
	    Log.d("width=="+getWidth(),"getheight"+getHeight());
	    if(getWidth()<450)
	    {
		    mRadius = 40;
	    }

	    // set myRectF 's left, top, right and bottom value…

        myRectF.set((float) (getWidth() / 3.8  - mRadius), (getHeight() / 2 - mRadius),(float) (getWidth() / 3.8 + mRadius), (getHeight() / 2 + mRadius));

	    // Centres sit at width/3.8, /1.9 and /1.29, vertically mid-view; for width 400 and radius
	    // 40 the first box spans x 65.3 to 145.3 and the second 170.5 to 250.5.
	    myRectF1.set((float) (getWidth() / 1.9  - mRadius), (getHeight() / 2 - mRadius),(float) (getWidth() / 1.9 + mRadius), (getHeight() / 2 + mRadius));

	    myRectF2.set((float) (getWidth() / 1.29  - mRadius), (getHeight() / 2 - mRadius),(float) (getWidth() / 1.29 + mRadius), (getHeight() / 2 + mRadius));

	    myPaint.setColor(getResources().getColor(R.color.light_blue));
	    myPaint.setStrokeWidth(mRadius/2);
	    myPaint.setAntiAlias(true);
        myPaint.setStrokeCap(Paint.Cap.BUTT);
        myPaint.setStyle(Paint.Style.STROKE);  // Change the Style to STROKE

	    myPaint1.setColor(getResources().getColor(R.color.dark_green));
	    myPaint1.setStrokeWidth(mRadius/2);
	    myPaint1.setAntiAlias(true);
	    myPaint1.setStrokeCap(Paint.Cap.BUTT);
	    myPaint1.setStyle(Paint.Style.STROKE);  // Change the Style to STROKE

	    myPaint2.setColor(getResources().getColor(R.color.dark_voilet));
	    myPaint2.setStrokeWidth(mRadius / 2);
	    myPaint2.setAntiAlias(true);
	    myPaint2.setStrokeCap(Paint.Cap.BUTT);
	    myPaint2.setStyle(Paint.Style.STROKE);  // Change the Style to STROKE

	    myPaint3.setColor(getResources().getColor(R.color.light_blue));
	    myPaint3.setStrokeWidth(mRadius/2);
	    myPaint3.setAntiAlias(true);
	    myPaint3.setStrokeCap(Paint.Cap.BUTT);
	    myPaint3.setStyle(Paint.Style.STROKE);  // Change the Style to STROKE

        myPaint4.setTextSize(35);
	    myPaint4.setFakeBoldText(true);
        // Angle 0 is the three o'clock position and sweeps run clockwise, so each violet arc
        // begins exactly where its green arc ends.
        canvas.drawArc(myRectF, 0, 360, false, myPaint);

        canvas.drawArc(myRectF, 0, Constants.purchasedPhysics, false, myPaint1);

        canvas.drawArc(myRectF, Constants.purchasedPhysics, Constants.attemptedPhysics, false, myPaint2);

	    canvas.drawArc(myRectF1, 0, 360, false, myPaint);

	    canvas.drawArc(myRectF1, 0, Constants.purchasedChemistry, false, myPaint1);

	    canvas.drawArc(myRectF1, Constants.purchasedChemistry, Constants.attemptedChemistry, false, myPaint2);

	    canvas.drawArc(myRectF2, 0, 360, false, myPaint);

	    canvas.drawArc(myRectF2, 0, Constants.purchasedMaths, false, myPaint1);

	    canvas.drawArc(myRectF2, Constants.purchasedMaths, Constants.attemptedMaths, false, myPaint2);

	    // Letters are shifted left and down by the integer mRadius/3, 16 or 13 pixels, to sit near
	    // each ring's centre.
	    canvas.drawText("P", (float) (getWidth() / 3.8)-mRadius/3, getHeight() / 2+mRadius/3, myPaint4);

	    canvas.drawText("C", (float) (getWidth() / 1.9)-mRadius/3, getHeight() / 2+mRadius/3, myPaint4);

	    canvas.drawText("M", (float) (getWidth() / 1.29)-mRadius/3, getHeight() / 2+mRadius/3, myPaint4);

    }


}
