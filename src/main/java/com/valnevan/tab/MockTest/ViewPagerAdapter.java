/*
 * Builds the two pages of a ViewPager that show subject progress. Each page inflates one layout,
 * reads per-subject score sums and counts from MySqliteHelper, and sets three read-only seek bars
 * to the resulting percentages, with the number drawn on each thumb. Page 0 uses the general-test
 * queries and page 1 the mock-test queries, and both total points into Constants.points. The view
 * fields are shared and overwritten by each instantiateItem call, so they refer to the page built
 * most recently. The percentage and points helpers must run after createDatabase and the view
 * lookups.
 */
package com.valnevan.tab.MockTest;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnevan.dashboard.MockTest.Constants;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

public class ViewPagerAdapter extends PagerAdapter {

  /**
   * Supplies resources for the thumb bitmaps and the context for the database helper; set once in
   * the constructor.
   */
  Activity activity;
  TextView paper1, paper2, paper3;
  MySqliteHelper db;
  /**
   * Hold the paper name of the last row read from each subject's cursor, shown in paper1 to
   * paper3.
   */
  String phy_paper, chem_paper, math_paper;
  /**
   * Sum and count from the last row of the physics cursor; their ratio gives p_percent.
   */
  int phy_sum_value, phy_count;
  int chem_sum_value, chem_count;
  int math_sum_value, math_count;
  float p_percent,c_percent,m_percent;
  /**
   * Scaled points of the page built last; copied to Constants.points only when its cursor has
   * rows.
   */
  int points = 0;
  TextView tc_points;
  SeekBar sb_physics, sb_chemistry, sb_math;
  public ViewPagerAdapter(Activity act){
    activity = act;
  }

  @Override
  public int getCount() {
    // Fixed at two pages, 0 for general-test results and 1 for mock-test results, matching the
    // switch in instantiateItem.
    return 2;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the inflated page view itself as the key object, so an identity
    // comparison is enough.
    return view == ((View) object);
  }

  @Override
  public Object instantiateItem(View container, int position) {

    // Inflates without a parent; the next line attaches it to the pager at index 0.
    View view = ((LayoutInflater) container.getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.weak_area_layout, null);

    ((ViewPager) container).addView(view, 0);

    // Views are looked up through the container rather than the new page, and these fields are
    // replaced on each call.
    sb_physics = (SeekBar) container.findViewById(R.id.seekBar1);
    sb_chemistry = (SeekBar) container.findViewById(R.id.seekBar2);
    sb_math = (SeekBar) container.findViewById(R.id.seekBar3);
    paper1 = (TextView) container.findViewById(R.id.textView14);
    paper2 = (TextView) container.findViewById(R.id.textView15);
    paper3 = (TextView) container.findViewById(R.id.textView16);
    // Creates a fresh helper for every page built; the data helpers below need db set first.
    createDatabase();

    sb_chemistry.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Redraws the thumb on each progress change: copies the thumb image to a mutable ARGB_8888
        // bitmap, because Canvas needs a mutable bitmap, then paints the progress number in bold
        // white text of size 12.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
        Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bmp);
        String text = Integer.toString(seekBar.getProgress());
        Paint p = new Paint();
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(12);
        p.setColor(Color.WHITE);

        int width = (int) p.measureText(text);
        // Centres the text vertically; ascent is negative, so for a 40-pixel-high bitmap with
        // ascent -9 and descent 3 the baseline is 20 - (-6 / 2) = 23.
        int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2));

        // Centres horizontally; a 30-pixel-wide bitmap and 14-pixel-wide text give x = 8.
        c.drawText(text, (bmp.getWidth() - width) / 2, yPos, p);

        seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
      }
    });

    sb_math.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same thumb drawing as the chemistry listener, applied to the maths bar.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
        Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bmp);
        String text = Integer.toString(seekBar.getProgress());
        Paint p = new Paint();
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(12);
        p.setColor(Color.WHITE);

        int width = (int) p.measureText(text);
        int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2));

        c.drawText(text, (bmp.getWidth() - width) / 2, yPos, p);

        seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
      }
    });

    sb_physics.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same thumb drawing as the chemistry listener, applied to the physics bar.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
        Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bmp);
        String text = Integer.toString(seekBar.getProgress());
        Paint p = new Paint();
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(12);
        p.setColor(Color.WHITE);

        int width = (int) p.measureText(text);
        int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2));

        c.drawText(text, (bmp.getWidth() - width) / 2, yPos, p);

        seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
      }
    });

    // Returning true consumes every touch, so the user cannot drag the bar; progress changes only
    // through setProgress in the percentage helpers.
    sb_physics.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    sb_chemistry.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    sb_math.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    // Only positions 0 and 1 load data, which covers every position getCount allows.
    switch (position) {
      case 0:
        getChapterPercentage();
        getPoints();
        break;
      case 1:
        getChapterPercentage_mocktest();
        getPoints_mocktest();
        break;
    }
    // The returned view doubles as the key passed back to isViewFromObject and destroyItem.
    return view;
  }

  /**
   * Totals column 4 of the mock-test points rows and multiplies by 10, so values 1, 0 and 1 give
   * 20. With no rows the field ends at 0 and Constants.points keeps its previous value.
   */
  private void getPoints_mocktest() {
    points = 0; // each page counts its own rows
    Cursor c = db.pointsCount_mock_test(1);
    if(c.getCount()!=0) {
      if (c.moveToFirst()) {
        do {
          points += c.getInt(4);
        } while (c.moveToNext());
      }
      points *= 10;

      Constants.points = points;
    }
    c.close();
  }

  /**
   * Reads sum and count per subject from the mock-test queries. Each loop overwrites the fields,
   * so only the last row of a cursor decides the paper name and percentage.
   */
  private void getChapterPercentage_mocktest() {
    p_percent = c_percent = m_percent = 0; // each page starts from its own papers
    Cursor cp = db.getSeekbarValuePhy_mock_test();
    Log.d("cp==",cp.getCount()+"");
    if (cp.getCount() != 0) {
      if (cp.moveToFirst()) {
        do {
          phy_paper = cp.getString(0);
          phy_sum_value = cp.getInt(1);
          phy_count = cp.getInt(2);
          Log.d("phy_paper====", phy_paper);
          Log.d("phy_sum_value==", phy_sum_value + "");
          Log.d("phy_count==", phy_count + "");
        } while (cp.moveToNext());
      }

      if(cp.getCount()!=0){
        paper1.setText(phy_paper);
        // Percentage is sum over count times 100, so 7 of 10 gives 70.0; the int cast later
        // truncates, so 2 of 3 shows 66. A count of 0 makes the float division Infinity, or NaN
        // when the sum is also 0.
        p_percent =  ((float)phy_sum_value / (float)phy_count) * 100;
      }
    }
    cp.close();
    Cursor cchem = db.getSeekbarValueChem_mock_test();
    Log.d("cchem==",cchem.getCount()+"");
    if (cchem.getCount() != 0){
      if (cchem.moveToFirst()){
        do {
          chem_paper = cchem.getString(0);
          chem_sum_value = cchem.getInt(1);
          chem_count = cchem.getInt(2);
          Log.d("chwempaper====",chem_paper);
          Log.d("chemsumvalue==",chem_sum_value+"");
          Log.d("chem_count==",chem_count+"");
        } while (cchem.moveToNext());
      }

      if(cchem.getCount()!=0){
        paper2.setText(chem_paper);
        c_percent =  ((float)chem_sum_value / (float)chem_count) * 100;
      }
    }
    cchem.close();

    Cursor cmath = db.getSeekbarValueMath_mock_test();
    Log.d("cmath==",cmath.getCount()+"");
    if (cmath.getCount() != 0){
      if (cmath.moveToFirst()){
        do {
          math_paper = cmath.getString(0);
          math_sum_value = cmath.getInt(1);
          math_count = cmath.getInt(2);
          Log.d("mathpaper====",math_paper);
          Log.d("math_sum_value==",math_sum_value+"");
          Log.d("math_count==",math_count+"");
        } while (cmath.moveToNext());
      }

      if(cmath.getCount()!=0){
        paper3.setText(math_paper);
        m_percent =  ((float)math_sum_value / (float)math_count) * 100;
      }
    }
    cmath.close();

    // If a cursor had no rows, the matching percentage stays 0.
    sb_physics.setProgress((int) p_percent);
    sb_chemistry.setProgress((int) c_percent);
    sb_math.setProgress((int) m_percent);
  }

  private void createDatabase() {
    // Builds the helper from the activity; called near the start of each instantiateItem.
    db = new MySqliteHelper(activity);
  }

  /**
   * Same totalling as getPoints_mocktest, but over the general-test rows.
   */
  private void getPoints() {
    points = 0; // each page counts its own rows
    Cursor c = db.pointsCount_general_test(1);
    if(c.getCount()!=0) {
      if (c.moveToFirst()) {
        do {
          points += c.getInt(4);
        } while (c.moveToNext());
      }
      points *= 10;

      Constants.points = points;
    }
    c.close();
  }

  /**
   * Same per-subject reading as getChapterPercentage_mocktest, over the general-test queries and
   * without logging the physics rows.
   */
  private void getChapterPercentage() {
    p_percent = c_percent = m_percent = 0; // each page starts from its own papers
    Cursor cp = db.getSeekbarValuePhy_general_test();
    if (cp.getCount() != 0) {
      if (cp.moveToFirst()) {
        do {
          phy_paper = cp.getString(0);
          phy_sum_value = cp.getInt(1);
          phy_count = cp.getInt(2);
        } while (cp.moveToNext());
      }

      if(cp.getCount()!=0){
        paper1.setText(phy_paper);
        p_percent =  ((float)phy_sum_value / (float)phy_count) * 100;
      }
    }
    cp.close();
    Cursor cchem = db.getSeekbarValueChem_general_test();
    Log.d("cchem==",cchem.getCount()+"");
    if (cchem.getCount() != 0){
      if (cchem.moveToFirst()){
        do {
          chem_paper = cchem.getString(0);
          chem_sum_value = cchem.getInt(1);
          chem_count = cchem.getInt(2);
          Log.d("chwempaper====",chem_paper);
          Log.d("chemsumvalue==",chem_sum_value+"");
          Log.d("chem_count==",chem_count+"");
        } while (cchem.moveToNext());
      }

      if(cchem.getCount()!=0){
        paper2.setText(chem_paper);
        c_percent =  ((float)chem_sum_value / (float)chem_count) * 100;
      }
    }
    cchem.close();

    Cursor cmath = db.getSeekbarValueMath_general_test();
    Log.d("cmath==",cmath.getCount()+"");
    if (cmath.getCount() != 0){
      if (cmath.moveToFirst()){
        do {
          math_paper = cmath.getString(0);
          math_sum_value = cmath.getInt(1);
          math_count = cmath.getInt(2);
          Log.d("mathpaper====",math_paper);
          Log.d("math_sum_value==",math_sum_value+"");
          Log.d("math_count==",math_count+"");
        } while (cmath.moveToNext());
      }

      if(cmath.getCount()!=0){
        paper3.setText(math_paper);
        m_percent =  ((float)math_sum_value / (float)math_count) * 100;
      }
    }
    cmath.close();

    // Each bar takes the truncated percentage, and a subject whose cursor was empty stays at the 0
    // set at the top.
    sb_physics.setProgress((int) p_percent);
    sb_chemistry.setProgress((int) c_percent);
    sb_math.setProgress((int) m_percent);
  }

  /**
   * Removes the page view that instantiateItem returned as its key object.
   */
  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }


  @Override
  public Parcelable saveState() {
    // Returning null means the adapter keeps no state when the pager saves its instance state.
    return null;
  }

}
