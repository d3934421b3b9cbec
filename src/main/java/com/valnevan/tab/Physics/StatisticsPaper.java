/*
 * Turns stored per-chapter results into percentage-correct values for one subject and hands them
 * to PercentageGraph. Each of the three button listeners runs the same steps with a different
 * subject string. It queries BarChartDataBaseHelper, copies the cursor columns into parallel
 * arrays, computes the percentages and starts the graph activity. The arrays and subject_name are
 * shared fields, and every click overwrites them.
 */
package com.valnevan.tab.Physics;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valnevan.database.Physics.BarChartDataBaseHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;

public class StatisticsPaper extends Activity {
	
	Button btn_st_open_chem,btn_st_open_math,btn_st_open_phy;
	private BarChartDataBaseHelper db;
	
	String subject_name="";
	
	/**
	 * chapter_name_data, count_correct and count_total_ques are parallel arrays indexed by cursor
	 * row, so index m describes the same chapter in all three.
	 */
	String[] chapter_name_data;
	
	int  count_total_ques[],count_correct[];
	
	float percentage[];
	
	ArrayList<String> chapter = new ArrayList<String>();	
	
	int attempted_value;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stastistics);
		
		db=new BarChartDataBaseHelper(this);
		
			// createDataBase runs before any button can query. A failure is only printed, so the
			// screen still opens and the later queries run against whatever state the helper is
			// in.
			try{
				db.createDataBase();		
				}catch (Exception e) {
				e.printStackTrace();
			}
		
				btn_st_open_chem=(Button)findViewById(R.id.btn_st_open);
				btn_st_open_math=(Button)findViewById(R.id.btn_st_open2);
				btn_st_open_phy=(Button)findViewById(R.id.btn_st_open1);
		
				// btn_st_open1 is the Physics button; btn_st_open is Chemistry and btn_st_open2 is
				// Mathematics.
				btn_st_open_phy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					subject_name="Physics";
					
					// Cursor columns are read by position: 0 is the chapter name, 1 is the correct
					// count and 2 is the total question count. Changing the query's column order
					// would swap these values.
					Cursor c=db.getPaperGraphCount(subject_name);
					if(c.getCount()>0){
						chapter_name_data=new String[c.getCount()];
						count_total_ques=new int[c.getCount()];
						count_correct=new int[c.getCount()];
						
						if (c.moveToFirst()) {
							int m = 0;
							// Reads exactly getCount() rows, moving forward once per row, so every
							// array slot is filled.
							while (m < c.getCount()) {
								chapter_name_data[m] = c.getString(0);
								count_correct[m]=c.getInt(1);
								count_total_ques[m]=c.getInt(2);
								c.moveToNext();
								m++;
							}
						}
						
					percentage =new float[chapter_name_data.length];
						
					for(int k=0;k<chapter_name_data.length;k++){
						// Both operands are cast to float so the ratio is not truncated by integer
						// division. For example, 7 correct out of 10 gives 0.7*100 = 70.0.
						percentage[k] = ((float)count_correct[k]/(float)count_total_ques[k])*100;
					}

					
					if(count_total_ques.length==0)
						{
							Toast.makeText(getBaseContext(), "Please attempt Chapter 3", Toast.LENGTH_SHORT).show();
						}
						
						else{
							// PercentageGraph receives the subject plus two arrays of equal length
							// under "Chaptername" and "percentagevalue". A chapter and its
							// percentage share the same index.
							Intent intent_st_open = new Intent(StatisticsPaper.this, PercentageGraph.class);
							intent_st_open.putExtra("subject", subject_name);
							intent_st_open.putExtra("Chaptername", chapter_name_data);
							intent_st_open.putExtra("percentagevalue", percentage);
							startActivity(intent_st_open);
						}
					}
					else
					{
						// An empty cursor means no rows are stored for this subject, so no arrays
						// are built and nothing is launched.
						Toast.makeText(getBaseContext(), "No Data  Found", Toast.LENGTH_SHORT).show();
					}
					// The cursor is closed on both the data path and the no-data path.
					c.close();
							}
						});
				
				// Same steps as the Physics listener, using the subject "Chemistry".
				btn_st_open_chem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						subject_name="Chemistry";
						
						Cursor c=db.getPaperGraphCount(subject_name);
						if(c.getCount()>0){
							chapter_name_data=new String[c.getCount()];
							count_total_ques=new int[c.getCount()];
							count_correct=new int[c.getCount()];
							
							if (c.moveToFirst()) {
								int m = 0;
								while (m < c.getCount()) {
									chapter_name_data[m] = c.getString(0);
									count_correct[m]=c.getInt(1);
									count_total_ques[m]=c.getInt(2);
									c.moveToNext();
									m++;
								}
							}
							
						percentage =new float[chapter_name_data.length];
								
							for(int k=0;k<chapter_name_data.length;k++){
								percentage[k] = ((float)count_correct[k]/(float)count_total_ques[k])*100;
							}
								
							if(count_total_ques.length==0)
							{
								Toast.makeText(getBaseContext(), "Please attempt Chapter 3", Toast.LENGTH_SHORT).show();
							}
							
							else{
								Intent intent_st_open = new Intent(StatisticsPaper.this, PercentageGraph.class);
								intent_st_open.putExtra("subject", subject_name);
								intent_st_open.putExtra("Chaptername", chapter_name_data);
								intent_st_open.putExtra("percentagevalue", percentage);
								startActivity(intent_st_open);
							}
						}
						else{
							Toast.makeText(getBaseContext(), "No Data  Found", Toast.LENGTH_SHORT).show();
						}
						c.close();
										}
									
								});
				
				// Same steps again, using the subject "Mathematics".
				btn_st_open_math.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						subject_name="Mathematics";
						
						Cursor c=db.getPaperGraphCount(subject_name);
						if(c.getCount()>0){
							chapter_name_data=new String[c.getCount()];
							count_total_ques=new int[c.getCount()];
							count_correct=new int[c.getCount()];
							
							if (c.moveToFirst()) {
								int m = 0;
								while (m < c.getCount()) {
									chapter_name_data[m] = c.getString(0);
									count_correct[m]=c.getInt(1);
									count_total_ques[m]=c.getInt(2);
									c.moveToNext();
									m++;
								}
							}
							
						percentage =new float[chapter_name_data.length];
								
							for(int k=0;k<chapter_name_data.length;k++){
								percentage[k] = ((float)count_correct[k]/(float)count_total_ques[k])*100;
							}
								
							if(count_total_ques.length==0)
							{
								Toast.makeText(getBaseContext(), "Please attempt Chapter 3", Toast.LENGTH_SHORT).show();
							}
							
							else{
								Intent intent_st_open = new Intent(StatisticsPaper.this, PercentageGraph.class);
								intent_st_open.putExtra("subject", subject_name);
								intent_st_open.putExtra("Chaptername", chapter_name_data);
								intent_st_open.putExtra("percentagevalue", percentage);
								startActivity(intent_st_open);
							}
						}
						else{
							Toast.makeText(getBaseContext(), "No Data  Found", Toast.LENGTH_SHORT).show();
						}
						c.close();
									}
								});
				
					}

}
