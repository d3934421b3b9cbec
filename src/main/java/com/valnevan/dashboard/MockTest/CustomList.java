/*
 * Adapter that turns a finished test into list rows, one per entry of user_answer. It reads
 * parallel arrays indexed by row position, namely the user's answer, the correct answer and the
 * question number. getView fills a new or recycled row from them, marks the row right, wrong or
 * unanswered, and renders that question's HTML in a WebView.
 */
package com.valnevan.dashboard.MockTest;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevan.dashboard.Physics.ResultofTestMainActivity;
import com.velsavan.jeemainiitphy.R;

public class CustomList extends ArrayAdapter<String>{
	private final Activity context;
	private final String[] user_answer;
	private final String[] correct_answer;
	private final Integer[] imageId;
	private final Integer[] question_show;
	public CustomList(Activity context,String[] user_answer, String[] correct_answer , Integer[] imageId, Integer[] question_show) {
		// Passing user_answer as the backing array makes its length the row count, so
		// correct_answer and question_show must be at least as long.
		super(context, R.layout.test_list,user_answer);
		this.context = context;
		this.user_answer = user_answer;
		this.imageId = imageId;
		this.question_show = question_show;
		this.correct_answer = correct_answer;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		View rowView= convertView;

		// Views are inflated and looked up only for a new row. The holder saved in the tag lets
		// recycled rows skip findViewById.
		if(rowView==null){
			LayoutInflater inflater = context.getLayoutInflater();
			rowView= inflater.inflate(R.layout.test_list, null, true);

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

		// The checks run in order, and the null check comes last so it wins. For example, with
		// correct answer B and a null user answer, equals is false, so the cross is set first and
		// then replaced by the orange unanswered mark. Every path sets both views, so a recycled
		// row never keeps stale colours.
		if(!(correct_answer[position].equals(user_answer[position])))
		{
			holder.tv_status.setBackgroundResource(R.drawable.cross);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
		}
		if(correct_answer[position].equals(user_answer[position]))
		{
			holder.tv_status.setBackgroundResource(R.drawable.checkk);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
		}
		if(user_answer[position] == null)
		{
			holder.tv_status.setBackgroundResource(R.drawable.error2);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));
			
		}
		
		// The question text is looked up by the number in question_show, not by row position, and
		// is loaded with no base URL.
		holder.wv.loadDataWithBaseURL(null, ResultofTestMainActivity.questions.get(question_show[position]).toString(), "text/html", "UTF-8", null);
		
		
		
		return rowView;
	};

	// view lookup cache
	static class ViewHolder {
		public TextView txtTitle;
		public TextView tv_useranswer;
		public TextView tv_correctanswer;
		public TextView question_flag;
		public TextView tv_status;
		public LinearLayout ll_qnoshow;
		public WebView wv;
	}

}
