/*
 * Opens revision material for one of three subjects. Each button starts the RevisionPaperShow
 * class of its own subject package and passes a local asset HTML URL under the "ModelPaperData"
 * extra. It reuses the stastistics layout, and its button-to-subject mapping matches
 * StatisticsPaper: btn_st_open is Chemistry, btn_st_open1 is Physics and btn_st_open2 is
 * Mathematics.
 */
package com.valnevan.tab.Physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.velsavan.jeemainiitphy.R;

public class RevisionActivity extends Activity {
	
	Button open_btn1,open_revision,open_btn2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stastistics);
		
			open_revision=(Button)findViewById(R.id.btn_st_open);
			open_btn1=(Button)findViewById(R.id.btn_st_open1);
			open_btn2=(Button)findViewById(R.id.btn_st_open2);
		
			open_btn1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(RevisionActivity.this, com.valnevan.revision.Physics.RevisionPaperShow.class).putExtra("ModelPaperData", "file:///android_asset/revision/Physics.html"));

							
							}
						});
		
		
			open_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(RevisionActivity.this, com.valnevan.revision.Math.RevisionPaperShow.class).putExtra("ModelPaperData", "file:///android_asset/revision/Mathematics.html"));

						
				}
			});
		
			// open_revision is bound to btn_st_open, so this is the Chemistry button even though
			// its name does not say so.
			open_revision.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(RevisionActivity.this, com.valnevan.revision.chemistry.RevisionPaperShow.class).putExtra("ModelPaperData", "file:///android_asset/revision/Chemistry.html"));

						
				}
										
			});
					
		}
		
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.revision_activity, menu);
		return true;
	}

}
