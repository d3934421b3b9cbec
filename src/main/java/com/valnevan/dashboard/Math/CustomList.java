/*
 * Adapts parallel answer arrays into result rows, taking the row count from user_answer. Each row
 * shows the user's answer, the correct answer, the question number, a status icon with a row
 * colour, and the question's HTML in a WebView. Rows are recycled through a ViewHolder stored as
 * the view tag, so the child views are looked up only when a row is first inflated.
 */
package com.valnevan.dashboard.Math;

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

public class CustomList extends ArrayAdapter<String>
{
	private final Activity context;
	private final String[] correct_answer;
	private final String[] user_answer;
	private final Integer[] imageId,question_show;
    
 
    /**
     * correct_answer and question_show must have at least as many entries as user_answer, since
     * getView indexes all three by the same position.
     */
    public CustomList(Activity context, String[] user_answer, String[] correct_answer, Integer[] imageId, Integer[] question_show) 
    {
        super(context, R.layout.test_list, user_answer);
        this.context = context;
        this.user_answer = user_answer;
        this.imageId = imageId;
        this.question_show=question_show;
        this.correct_answer=correct_answer;
    }
   
    @Override
    public View getView(int position, View view, ViewGroup parent) 
    {
        View rowView= view;   
         if(rowView==null)
         {
         LayoutInflater inflater = context.getLayoutInflater();
       
         rowView = inflater.inflate(R.layout.test_list, null, true);
         ViewHolder viewHolder = new ViewHolder();
         viewHolder.txtTitle=(TextView) rowView.findViewById(R.id.qno_result);
         viewHolder.tv_useranswer=(TextView)rowView.findViewById(R.id.useranswer_image);
         viewHolder.tv_correctanswer=(TextView)rowView.findViewById(R.id.correctanswer_image);
         viewHolder.tv_status=(TextView)rowView.findViewById(R.id.tv_status);
         viewHolder.ll_qnoshow=(LinearLayout) rowView.findViewById(R.id.ll_qnoshow);
         viewHolder.wv=(WebView) rowView.findViewById(R.id.wv);
         rowView.setTag(viewHolder);
         
       
         
         }
         
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.tv_useranswer.setText(user_answer[position]);
        holder.tv_correctanswer.setText(correct_answer[position]);
        holder.txtTitle.setText(String.valueOf(question_show[position]));
     
        // The checks run in order and the last match wins. A null user answer fails equals, so it
        // is first marked red with a cross, then turned orange by the null check below. For
        // example, user "B" against correct "C" stays red, while "C" against "C" turns green.
        if ((!correct_answer[position].equals(user_answer[position])))
        {
	        holder.tv_status.setBackgroundResource(R.drawable.cross);
	        holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
        }
        if (correct_answer[position].equals(user_answer[position]))
        {
	        holder.tv_status.setBackgroundResource(R.drawable.checkk);
	       holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
        }

        // Unanswered questions
        if (user_answer[position] == null)
        {
	        holder.tv_status.setBackgroundResource(R.drawable.error2);
	        holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));
        }
        // The HTML is fetched by the question number held in question_show, not by row position,
        // and is loaded with no base URL.
        holder.wv.loadDataWithBaseURL(null,ResultofTestMainActivity.questions.get(question_show[position]).toString(), "text/html", "UTF-8",null);
     
        return rowView;
    };
    
    static class ViewHolder 
    {
        public TextView txtTitle,tv_status,tv_correctanswer,tv_useranswer,question_flag;
        public LinearLayout ll_qnoshow;
        public WebView wv;
    }


	
}
