/*
 * Builds the advanced search form with a keyword, a code, a status radio group and three category
 * pickers for international, China and organization codes. Each picker is a separate activity
 * started for a result through the host activity. The chosen text and codes come back through
 * transfermsg and are stored in the shared filtrate object. Search copies the typed fields and
 * status into filtrate, marks it advanced and opens the result screen with it. Reset clears the
 * form and starts a fresh filtrate.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.nornenix.ssn.api.IBtnCallListener;
import com.nornenix.ssn.base.BaseFragment;
import com.nornenix.ssn.model.Filtrate;
import com.nornenix.ssn.model.Result;

import org.wcy.android.utils.ActivityUtil;

/**
 * 高级检索
 * */
public class AdvancedSearchFragment extends BaseFragment implements IBtnCallListener {

	Button international_btn,china_btn;
	EditText international_text,keyword,code;
	EditText china_text;
	EditText organization_text;
	Button organization_btn,reset;
	RelativeLayout search;
	RadioButton xxk,zfk,all;
	/**
	 * Holds the picker selections between the transfermsg calls and the search click; reset
	 * replaces it rather than clearing it.
	 */
	Filtrate filtrate;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View selfView = super.setView(R.layout.advanced_search, "高级检索", false, 0);
		
		international_btn=(Button)selfView.findViewById(R.id.international_btn);
		china_btn=(Button)selfView.findViewById(R.id.china_btn);
		organization_btn=(Button)selfView.findViewById(R.id.organization);
		international_text=(EditText)selfView.findViewById(R.id.international_text);
		china_text=(EditText)selfView.findViewById(R.id.china_text);
		organization_text=(EditText)selfView.findViewById(R.id.organization_text);
		search=(RelativeLayout)selfView.findViewById(R.id.search);
		keyword=(EditText)selfView.findViewById(R.id.keyword);
		code=(EditText)selfView.findViewById(R.id.code);
		xxk=(RadioButton)selfView.findViewById(R.id.xxk);
		zfk=(RadioButton)selfView.findViewById(R.id.zfk);
		all=(RadioButton)selfView.findViewById(R.id.all);
		reset=(Button)selfView.findViewById(R.id.reset);
		
		
		filtrate=new Filtrate();
		
		international_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Started through getActivity(), so the result goes to the host activity's
				// onActivityResult, not this fragment's; transfermsg later matches on this request
				// code.
				getActivity().startActivityForResult(new Intent(getActivity(), IcsOneActivity.class), Result.IcsActivity);
			}
		});
	
		china_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().startActivityForResult(new Intent(getActivity(), CcsOneActivity.class), Result.CcsActivity);
			}
		});
		
		organization_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The organization picker uses Result.StandardVarietyActivity as its request code,
				// and transfermsg routes that code to the organization fields.
				getActivity().startActivityForResult(new Intent(getActivity(), OrganizationOneActivity.class), Result.StandardVarietyActivity);
			}
		});
		
		reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				keyword.setText("");
				code.setText("");
				xxk.setChecked(true);
				international_text.setText("");
				china_text.setText("");
				organization_text.setText("");
				// A new Filtrate drops the codes chosen in all three pickers, not just the visible
				// text.
				filtrate= new Filtrate();
				keyword.requestFocus();
				
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Status becomes xxk or zfk from the checked radio button; if neither is checked
				// it stays empty and the all button is checked to match.
				String type="";
				if(xxk.isChecked()){
					type="xxk";
				}else if(zfk.isChecked()){
					type="zfk";
				}else{
					all.setChecked(true);
				}
				Intent intent=new Intent(getActivity(),AdvancedSearchResultActivity.class);
				filtrate.keyword=ActivityUtil.EditString(keyword);
				filtrate.code=ActivityUtil.EditString(code);
				filtrate.standardStatus=type;
				// isAdvanced makes the result screen call the advanced search with every filtrate
				// field instead of the keyword-only search.
				filtrate.isAdvanced=true;
				intent.putExtra("filtrate", filtrate);
				startActivity(intent);
			}
		});
		
		return selfView;
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {

	}


	/**
	 * Applies one picker's result: values is the display text and parameter holds the selected
	 * codes; an unknown request code is ignored. The CCS screens return an empty pick as an empty
	 * string with a one-element array holding null.
	 */
	@Override
	public void transfermsg(int requestCode, String values, String[] parameter) {
		if(requestCode==Result.StandardVarietyActivity){
			organization_text.setText(values);
			filtrate.organization=parameter;
			filtrate.organizationStr=values;
		}else if(requestCode==Result.IcsActivity){
			international_text.setText(values);
			filtrate.international=parameter;
			filtrate.internationalStr=values;
		}else if(requestCode==Result.CcsActivity){
			china_text.setText(values);
			filtrate.china=parameter;
			filtrate.chinaStr=values;
		}
	}


}
