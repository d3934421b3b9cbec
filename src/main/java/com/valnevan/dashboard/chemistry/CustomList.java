/*
 * Fills each row of a test result list from three parallel arrays indexed by row: the user's
 * answer, the correct answer and the question number. getView marks a row green with a check when
 * the answers match and red with a cross when they differ. It marks the row orange when there is
 * no user answer, then renders that question's HTML in the row's WebView.
 */
package com.valnevan.dashboard.chemistry;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavan.jeemainiitphy.R;

	public class CustomList extends ArrayAdapter<String> {
		private final Activity context;
		private final String[] user_answer;
		private final Integer[] imageId,question_show;
		private final String[] correct_answer;
		

		public CustomList(Activity context,
				String[] user_answer, String[] correct_answer, Integer[] imageId, Integer[] question_show) {
			// The row count comes from user_answer, so correct_answer and question_show need at
			// least as many entries or getView throws for later rows.
			super(context, R.layout.test_list, user_answer);
			this.context = context;
			this.user_answer = user_answer;
			this.imageId = imageId;
			this.question_show=question_show;
			this.correct_answer=correct_answer;
		
		}

		
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView=view;
			ViewHolder holder;
			  // A recycled row keeps its ViewHolder in the tag, which avoids repeated findViewById
			  // calls. A new row is inflated only when none is passed in.
			  if(rowView==null){
				  holder = new ViewHolder();
	        	LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.test_list, null, true);
				holder.txtTitle = (TextView) rowView.findViewById(R.id.qno_result);
				holder.tv_useranswer = (TextView) rowView.findViewById(R.id.useranswer_image);
				holder.tv_correctanswer = (TextView) rowView.findViewById(R.id.correctanswer_image);
				holder.tv_status = (TextView) rowView.findViewById(R.id.tv_status);
				holder.ll_qnoshow=(LinearLayout)rowView.findViewById(R.id.ll_qnoshow);
				holder.wv=(WebView)rowView.findViewById(R.id.wv);
				rowView.setTag(holder);
			}else{
              	holder = (ViewHolder) rowView.getTag();
			}	
		
			holder.tv_useranswer.setText(user_answer[position]);
			holder.tv_correctanswer.setText(correct_answer[position]);
			holder.txtTitle.setText(String.valueOf(question_show[position]));
			// equals is called on the correct answer, so a null user answer compares as unequal
			// and gets the red marking first.
			if (!correct_answer[position].equals(user_answer[position])) {
			holder.tv_status.setBackgroundResource(R.drawable.cross);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
			}
			if (correct_answer[position].equals(user_answer[position])) {
				holder.tv_status.setBackgroundResource(R.drawable.checkk);
				holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
			}
			// Unanswered questions override the wrong-answer marking
			if (user_answer[position]==null) {
				holder.tv_status.setBackgroundResource(R.drawable.error2);
				holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));
			}
			
			// The question is looked up by the number shown in the row, not by the row position. A
			// null base URL makes relative links in the HTML resolve against about:blank.
			holder.wv.loadDataWithBaseURL(null, ResultofTestMainActivity.questions.get(question_show[position]).toString(), "text/html", "UTF-8", null);
			
			return rowView;
		}
	   	   static class ViewHolder {
	   		public TextView question_flag;
		
			public TextView txtTitle;
	   		public TextView tv_useranswer;
	   		public TextView tv_correctanswer;
	   		public TextView tv_status;
	   		public LinearLayout ll_qnoshow;
	   		public WebView wv;
	   	
	   	        }

		
	}
