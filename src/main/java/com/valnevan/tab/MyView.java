/*
 * Draws three progress rings side by side, labelled P, C and M, from sweep angles that
 * DashboardActivity stores in static Constants fields. Each ring is a full light-blue circle,
 * overlaid by a dark-green arc from 0 degrees for the purchased sweep and then a dark-violet arc
 * for the attempted sweep, starting where the green arc ends. All sizes are recomputed from the
 * view's width and height on every draw.
 */
package com.valnevan.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.valnevan.dashboard.Constants;
import com.velsavan.jeemainiitphy.R;

class MyView extends View {

	public MyView(Context context) {
		super(context);
		
		
	}
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float w=getWidth();
		float h=getHeight();
		Paint p1,p2,p3,p4,text;
		p1=new Paint();
		p2= new Paint();
		p3 =new Paint();
		p4 = new Paint();
		text = new Paint();
		RectF oval,oval1,oval2,oval3,oval4;
		oval= new RectF();
		oval1= new RectF();
		oval2= new RectF();
		oval3= new RectF();
		oval4= new RectF();
		int mRadius = 50;
		Log.d("width=="+getWidth(), "getheight"+getHeight());
		// Narrow views shrink the radius; at width 400, mRadius is 40, so the stroke is 20 and
		// each ring box is 80 wide.
		if(getWidth()<450){
			mRadius = 40;
		}
		// Centres sit at width/3.8, /1.9 and /1.29; for width 400 these are about 105, 211 and
		// 310, so the P ring box spans about 65 to 145.
		oval.set((float)((getWidth()/3.8)-mRadius), (getHeight()/2)-mRadius, (float)(getWidth()/3.8)+ mRadius, (getHeight()/2)+ mRadius);
		oval1.set((float)((getWidth()/1.9)-mRadius), (getHeight()/2)-mRadius, (float)(getWidth()/1.9)+ mRadius, (getHeight()/2)+ mRadius);
		oval2.set((float)((getWidth()/1.29)-mRadius), (getHeight()/2)-mRadius, (float)(getWidth()/1.29)+ mRadius, (getHeight()/2)+ mRadius);

		p1.setColor(getResources().getColor(R.color.light_blue));
		p1.setStrokeWidth(mRadius/2);
		p1.setAntiAlias(true);
		p1.setStrokeCap(Paint.Cap.BUTT);
		p1.setStyle(Paint.Style.STROKE);

		p2.setColor(getResources().getColor(R.color.dark_green));

		p2.setStrokeWidth(mRadius/2);
		p2.setAntiAlias(true);
		p2.setStrokeCap(Paint.Cap.BUTT);
		p2.setStyle(Paint.Style.STROKE);
		
		p3.setColor(getResources().getColor(R.color.dark_voilet));

		p3.setStrokeWidth(mRadius/2);
		p3.setAntiAlias(true);
		p3.setStrokeCap(Paint.Cap.BUTT);
		p3.setStyle(Paint.Style.STROKE);
		
		p4.setColor(getResources().getColor(R.color.light_blue));

		p4.setStrokeWidth(mRadius/2);
		p4.setAntiAlias(true);
		p4.setStrokeCap(Paint.Cap.BUTT);
		p4.setStyle(Paint.Style.STROKE);
		
		text.setTextSize(35);
		text.setFakeBoldText(true);
		
		canvas.drawArc(oval, 0, 360, false, p1);
		canvas.drawArc(oval, 0, Constants.purchasedPhysics, false, p2);
		canvas.drawArc(oval, Constants.purchasedPhysics, Constants.attemptedPhysics, false, p3);
		
		canvas.drawArc(oval1, 0, 360, false, p1);
		canvas.drawArc(oval1, 0, Constants.purchasedChemistry, false, p2);
		canvas.drawArc(oval1, Constants.purchasedChemistry, Constants.attemptedChemistry, false, p3);
	
		canvas.drawArc(oval2, 0, 360, false, p1);
		canvas.drawArc(oval2, 0, Constants.purchasedMaths, false, p2);
		canvas.drawArc(oval2, Constants.purchasedMaths, Constants.attemptedMaths, false, p3);
		// Offsets by a third of the radius (40/3 is 13 in integer division) to put each letter
		// near its ring's centre.
		canvas.drawText("P", (float)((getWidth()/3.8)-(mRadius/3)), (getHeight()/2)+(mRadius/3), text);
		canvas.drawText("C", (float)((getWidth()/1.9)-(mRadius/3)), (getHeight()/2)+(mRadius/3), text);
		canvas.drawText("M", (float)((getWidth()/1.29)-(mRadius/3)), (getHeight()/2)+(mRadius/3), text);
	}
}
