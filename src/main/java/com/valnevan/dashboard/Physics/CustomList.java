/*
 * Adapter that renders one test-result row per answer: the question number, the user's and the
 * correct answer, a status icon with a row colour, and a WebView holding the question's HTML from
 * ResultofTestMainActivity.questions. Rows are recycled through a ViewHolder stored as the view
 * tag, so the lookups by id happen only when a new row is inflated.
 */
package com.valnevan.dashboard.Physics;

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
	private final String[] user_answer, correct_answer;
	private final Integer[] imageId, question_show;

	public CustomList(Activity context, String[] user_answer,
			String[] correct_answer, Integer[] imageId, Integer[] question_show) {
		// The row count comes from user_answer, so correct_answer and question_show must be at
		// least as long.
		super(context, R.layout.test_list, user_answer);
		this.context = context;
		this.user_answer = user_answer;
		this.imageId = imageId;
		this.question_show = question_show;
		this.correct_answer = correct_answer;
	}

	static class ViewHolder {
		public TextView txtTitle, tv_useranswer, tv_correctanswer, tv_status,
				question_flag;
		public LinearLayout ll_qnoshow;
		public WebView wv;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.test_list, null, true);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) rowView.findViewById(R.id.qno_result);
			viewHolder.tv_useranswer = (TextView) rowView.findViewById(R.id.useranswer_image);
			viewHolder.tv_correctanswer = (TextView) rowView.findViewById(R.id.correctanswer_image);
			viewHolder.tv_status = (TextView) rowView.findViewById(R.id.tv_status);
			viewHolder.ll_qnoshow = (LinearLayout) rowView.findViewById(R.id.ll_qnoshow);
			viewHolder.wv = (WebView) rowView.findViewById(R.id.wv);
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.tv_useranswer.setText(user_answer[position]);
		holder.tv_correctanswer.setText(correct_answer[position]);
		holder.txtTitle.setText(String.valueOf(question_show[position]));
        // The three checks run in sequence and later ones win: user B against correct B gives a
        // green check, and user A against B gives red. A null user answer first fails equals and
        // turns red, then is overwritten with orange.
        if(!correct_answer[position].equals(user_answer[position]))
        {
        	holder.tv_status.setBackgroundResource(R.drawable.cross);
        	holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
        }
        if(correct_answer[position].equals(user_answer[position]))
        {	
			holder.tv_status.setBackgroundResource(R.drawable.checkk);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
        }
        // unanswered question
        if(user_answer[position]==null)
        {
        	holder.tv_status.setBackgroundResource(R.drawable.error2);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));	
        }
		// The question text is fetched by the number stored in question_show for this row and
		// loaded as UTF-8 HTML with no base URL.
		holder.wv.loadDataWithBaseURL(null,  ResultofTestMainActivity.questions.get(question_show[position]).toString(),  "text/html", "UTF-8", null);
		
	
		return rowView;
	}
}
