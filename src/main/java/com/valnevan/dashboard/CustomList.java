/*
 * Feeds a result list with one row per question: the question number, the user's answer beside the
 * correct one, a status icon with a coloured strip, and the question's HTML in a WebView. The
 * arrays are parallel and read at the same position, but the row count comes from user_answer
 * alone. Rows are recycled through a ViewHolder kept in each row's tag, so getView must rewrite
 * every field and colour on each call.
 */
package com.valnevan.dashboard;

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

public class CustomList extends ArrayAdapter<String> {
	private final Activity context;
    private final String[] user_answer;
    private final String[] correct_answer;
	private final Integer[] imageId;
	private final Integer[] question_show;
	
   
	/**
	 * correct_answer and question_show must be at least as long as user_answer, because the
	 * adapter's count is taken from user_answer and getView indexes the others at that same
	 * position.
	 */
	public CustomList(Activity context,String[] user_answer,String correct_answer[], Integer[] imageId,Integer[] question_show) {
        super(context, R.layout.test_list, user_answer);
        this.context = context;
        this.user_answer = user_answer;
        this.imageId = imageId;
        this.question_show=question_show;
		this.correct_answer=correct_answer;
    }
    
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
   
   		View rowView = convertView;// reuse views
	    if (rowView == null) {
	           LayoutInflater inflater = context.getLayoutInflater();
	           rowView = inflater.inflate(R.layout.test_list, null, true);
	           // configure view holder
	           ViewHolder viewHolder = new ViewHolder();
	           
	           viewHolder.txtTitle = (TextView) rowView.findViewById(R.id.qno_result);
	           viewHolder.tv_useranswer=(TextView) rowView.findViewById(R.id.useranswer_image);
	           viewHolder.tv_correctanswer=(TextView) rowView.findViewById(R.id.correctanswer_image);
	           viewHolder.tv_status=(TextView) rowView.findViewById(R.id.tv_status);
	           viewHolder.ll_qnoshow=(LinearLayout) rowView.findViewById(R.id.ll_qnoshow);
	           viewHolder.wv=(WebView) rowView.findViewById(R.id.wv);
	           rowView.setTag(viewHolder);
	       }
	       // fill data
	      ViewHolder holder = (ViewHolder) rowView.getTag();
	      holder.tv_useranswer.setText(user_answer[position]);
	      holder.tv_correctanswer.setText(correct_answer[position]);
	    
	      holder.txtTitle.setText(String.valueOf(question_show[position]));
	      
	      // A mismatch shows the cross on red; correct_answer must be non-null here because equals
	      // is called on it, while a null user answer simply fails this test.
	      if(!correct_answer[position].equals(user_answer[position]))
	       {
	    	   holder.tv_status.setBackgroundResource(R.drawable.cross);
	    	   holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
	    	   
	    	   
	       }
	    // A match shows the check on green; one of these two branches runs for every row, so a
	    // recycled row never keeps the previous row's colours.
	    if(correct_answer[position].equals(user_answer[position]))
	       {
	    	  holder.tv_status.setBackgroundResource(R.drawable.checkk);
	    	  holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
	    	  
	    	   
	       }				
	    // This check comes last so it wins: a null answer first gets the red styling above, and
	    // this then replaces it with the error icon on orange.
	    if(user_answer[position] == null)
	       {
	    	  holder.tv_status.setBackgroundResource(R.drawable.error2);
	    	  holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));
	      }
	    // Each question_show value is the key into ResultofTestMainActivity.questions, and its
	    // text is loaded as HTML.
	    holder.wv.loadDataWithBaseURL(null,ResultofTestMainActivity.questions.get(question_show[position]).toString(), "text/html", "UTF-8", null);
	       
	    return rowView;
    }
 /**
  * Created only when a row is inflated and kept in its tag, so findViewById runs once per row view
  * rather than on every bind.
  */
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
