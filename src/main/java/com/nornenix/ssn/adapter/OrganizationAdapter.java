/*
 * Shows a list of standard sorts, each row a radio button and a title, and opens
 * StandardVarietyActivity for a result when either is tapped: the title sends isAllCheck false and
 * the radio sends true. The item tapped last is kept in ss. Only one radio should look checked.
 * selectedRadio holds the chosen position, getView redraws rows from it, and setRadioDisChecked
 * unchecks visible rows by reading each radio's tag. getCheck and showInfo report the ids that the
 * public isStanardSortType map marks true. The loading task fetches child sorts for an id and, at
 * level 1, passes them with ss to OrganizationTwoActivity.
 */
package com.nornenix.ssn.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Result;
import com.nornenix.ssn.view.OrganizationTwoActivity;
import com.nornenix.ssn.view.R;
import com.nornenix.ssn.view.StandardVarietyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.result.ResultList;

public class OrganizationAdapter extends BaseAdapter {
	private List<StanardSort> mItemList = null;
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Only keys mapped to true are reported by getCheck and showInfo; nothing in this class adds
	 * entries, so callers fill it.
	 */
	public HashMap<StanardSort, Boolean> isStanardSortType = new HashMap<StanardSort, Boolean>();
	/**
	 * Position of the radio tapped last, or -1 when none is chosen; reset puts it back to -1.
	 */
	private int selectedRadio = -1;
	BaseActivity mContext;
	int level;
	public OrganizationAdapter(BaseActivity context,List<StanardSort> resList,int level) {
		this.mContext = context;
		mItemList = resList;
		this.level=level;
		service=new SearchService();
	}
	/**
	 * Redraws every visible row with no radio checked, because getView compares each position with
	 * the now -1 selection.
	 */
	public void reset(){
		selectedRadio = -1;  
		notifyDataSetChanged(); 
	}
	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public StanardSort getItem(int position) {
		return mItemList == null ? null : mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Item behind the last title or radio tap; loading's onPostExecute sends it on to
	 * OrganizationTwoActivity as "ss".
	 */
	StanardSort ss;
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (mItemList==null || getCount()==0) return null;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, null);
			holder.radioBtn=(RadioButton) convertView.findViewById(R.id.item);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		if(isSelected.get(position)==null){
			isSelected.put(position, false);
		}
		// A recycled cell, or one redrawn after reset, shows only its own radio's state.
		holder.radioBtn.setChecked(position == selectedRadio);
		// The tag mirrors the checked state so that setRadioDisChecked can find the checked radio
		// among the visible rows without knowing their positions.
		holder.radioBtn.setTag(position == selectedRadio);
		final StanardSort sst=getItem(position);
		holder.title.setText(sst.description);
		holder.title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ss=sst;
				// Result.StandardVarietyActivity is the request code the activity receives back in
				// onActivityResult, for both kinds of tap.
				mContext.startActivityForResult(new Intent(mContext,StandardVarietyActivity.class).putExtra("stanardSortType", sst.id).putExtra("isAllCheck", false), Result.StandardVarietyActivity);
			}
		});
		holder.radioBtn.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View v) { 
            	// Checked state is kept by hand rather than by a RadioGroup, so the previously
            	// checked visible radio is cleared before this one is set.
            	setRadioDisChecked(parent); 
            	RadioButton rb=(RadioButton) v;
            	rb.setChecked(true); 
            	rb.setTag(true);
                // Recorded so later getView calls draw this row checked and every other row
                // unchecked.
                selectedRadio = position;  
                ss=sst;
				mContext.startActivityForResult(new Intent(mContext,StandardVarietyActivity.class).putExtra("stanardSortType", sst.id).putExtra("isAllCheck", true), Result.StandardVarietyActivity);
            } 
        }); 
		return convertView;
	}
	/**
	 * Order follows HashMap iteration, so it is not fixed; an empty map gives an empty array, and
	 * a null value makes toString throw.
	 */
	public String[] getCheck(){
		Iterator<Map.Entry<StanardSort, Boolean>> iter=isStanardSortType.entrySet().iterator();
		 List<String> arry=new ArrayList<String>();
		while(iter.hasNext()){
			 Map.Entry entry=iter.next();
			 StanardSort key = (StanardSort) entry.getKey();  
			 boolean val=Boolean.valueOf(entry.getValue().toString());
			 if(val){
				 arry.add(key.id);
			 }
		 }
		 return arry.toArray(new String[arry.size()]);
	}
	/**
	 * Example: true entries with ids A and B give "A"+"B" with each id in double quotes, in map
	 * order; no true entries give "".
	 */
	public String showInfo(){
		StringBuffer sb=new StringBuffer();
		Iterator<Map.Entry<StanardSort, Boolean>> iter=isStanardSortType.entrySet().iterator();
		while(iter.hasNext()){
			 Map.Entry entry=iter.next();
			 StanardSort key = (StanardSort) entry.getKey();  
			 boolean val=Boolean.valueOf(entry.getValue().toString());
			 if(val){
				 sb.append("\"").append(key.id).append("\"").append("+");
			 }
		 }
		 // drop the trailing "+" separator
		 return sb.length() > 0 ? sb.substring(0, sb.length()-1) : "";
	}
	/**将其他单选按钮的值置为false*/
	private void setRadioDisChecked(ViewGroup showViews) {
		RadioButton checedBtn;
		// With nothing selected no radio can be checked, so there is nothing to clear.
		if(selectedRadio<0 || showViews==null || showViews.getChildCount()<1)
			return;
		for(int i = 0; i < showViews.getChildCount(); i++){
			// Expects each child of the list to be a ViewGroup whose first child is the
			// RadioButton, as in grid_view_item; another layout would make these casts throw.
			checedBtn=(RadioButton) ((ViewGroup) showViews.getChildAt(i)).getChildAt(0);
			if(checedBtn.getTag()!=null && (Boolean) checedBtn.getTag()){
				checedBtn.setChecked(false);
			}
				
		}
	}
	class ViewHolder{
		public RadioButton radioBtn;
		public TextView title;
	}
	SearchService service;
	/**
	 * Queries child sorts for params[0] in the background; onPostExecute hides the activity's
	 * progress dialog before checking the result.
	 */
	class loading extends AsyncTask<String, String, ResultList<StanardSort>> {
		@Override
		protected ResultList<StanardSort> doInBackground(String... params) {
			return service.queryStandardSortList("",params[0]) ;
		}
		@Override
		protected void onPostExecute(ResultList<StanardSort> result) {
			mContext.pd.hide();
			if(result.state){
				// A successful query with no data shows a toast and opens nothing.
				if(result.data==null || result.data.size()<=0){
					mContext.toast("暂无子数据");
					return;
				}
				// Only level 1 navigates, with request code 1; other levels do nothing after a
				// non-empty result.
				switch (level) {
				case 1:
					mContext.startActivityForResult(new Intent(mContext, OrganizationTwoActivity.class).putExtra("resultList", result).putExtra("ss", ss), 1);					
					break;
				}
			}else{
				mContext.toast(result.errorMsg);
			}
		}
	}
}
