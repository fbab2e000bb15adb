/*
 * Shows shopping-cart electronic standards as rows with a checkbox, number, title, price and
 * delete button, and keeps the external total label and select-all box in step. isSelected maps
 * row position to checked state. Only rows that have a file name and an A001 below 100000000 get
 * an entry, which starts as true. getTotal, getDiscountedTotal and checkOrder walk that map, so
 * they count only purchasable rows. Ticking a row updates the map, repaints the discounted total
 * and sets the select-all box. Deleting a row removes it on the cart side and in the list, shifts
 * later keys down and asks the owning activity or fragment to recompute its total.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.view.R;
import com.nornenix.ssn.view.ShoppingCartActivity;
import com.nornenix.ssn.view.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.wcy.common.utils.DoubleUtil;

public class ShoppingCartListDataAdapter extends BaseAdapter {
	/**
	 * Set to this in getView so the delete listener can call notifyDataSetChanged.
	 */
	ShoppingCartListDataAdapter adapter;
	/**
	 * Keys must match current positions in mList, since the totals call getItem(key); the delete
	 * handler re-keys it to keep that true.
	 */
	private HashMap<Integer, Boolean> isSelected=new HashMap<Integer, Boolean>();
	List<StandardElecInfo> mList;
	Context mContext;
	CheckBox all;
	TextView total_money;
	/**
	 * Multiplier parsed as a double in getDiscountedTotal, for example "0.8".
	 */
	String discount;
	/**
	 * After a delete, setTotal_money is called on it when it is a ShoppingCartActivity or
	 * ShoppingCartFragment; any other type is ignored.
	 */
	Object parent;
	/**
	 * Returns the live map, so a caller's changes alter the totals and checkOrder.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public ShoppingCartListDataAdapter(List<StandardElecInfo> list, Context context,
			CheckBox all, TextView total_money, String discount,Object parent) {
		this.mList = list;
        this.mContext = context;
        this.all=all;
        this.total_money=total_money;
        this.discount=discount;
        this.parent=parent;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public StandardElecInfo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		adapter=this;
		ViewHolder holder ;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.shopping_cart_list_rows, null);
			holder.check=(CheckBox) convertView.findViewById(R.id.check);
			holder.number=(TextView) convertView.findViewById(R.id.number);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.money  = (TextView) convertView.findViewById(R.id.money);
			holder.delete_button  = (Button) convertView.findViewById(R.id._delete);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still carries the previous row's listener; it must not see the ticks set
		// below. The row's own listener is attached after them.
		holder.check.setOnCheckedChangeListener(null);
		final StandardElecInfo item = getItem(position);
		StringBuffer numberText =new StringBuffer("编号： ");
		numberText.append(item.A100);
		SpannableString numberSpan = new SpannableString(numberText.toString());
		// Colours from index 3, the space after the label, through the end of the number.
		numberSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_top)), 3, numberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.number.setText(numberSpan);
		holder.name.setText("题名："+item.A298); 
		// Integer.valueOf throws NumberFormatException when A001 is not an integer string. A null
		// fileName passes the check, because only "" is rejected.
		Integer a001Int=Integer.valueOf(item.A001);
		if(!"".equals(item.fileName) && a001Int<100000000){
			StringBuffer moneyText=new StringBuffer("¥"+item.price);
			holder.money.setText(moneyText);
			holder.money.setTextColor(Color.RED);
			holder.check.setChecked(true);
			holder.check.setEnabled(true);
			// Only an unseen row defaults to selected; later redraws keep the user's choice, which
			// is applied further down.
			if(isSelected.get(position)==null){
				isSelected.put(position,true);
			}
		}else{
			holder.money.setText("暂缺电子版");
			holder.money.setTextColor(Color.RED);
			holder.check.setChecked(false);
			holder.check.setEnabled(false);
			// Rows without an electronic file are dropped from the map, so totals and orders skip
			// them.
			if(isSelected.get(position)!=null){
				isSelected.remove(Integer.valueOf(position));
			}
		}
		holder.delete_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("delete:"+item.elecId);
				// The cart entry is deleted through ApiClient before the row leaves the local
				// list.
				ApiClient.deleteShoppingCart(item.elecId);
				if (mList.get(position) != null) {  	 
					mList.remove(position);
				}
				if(isSelected.get(position) != null){
					isSelected.remove(Integer.valueOf(position));
				}
				// The rows after it move up one place, and their selections move with them.
				HashMap<Integer, Boolean> moved = new HashMap<Integer, Boolean>();
				// Example: deleting row 1 when keys 0, 2 and 3 exist leaves keys 0, 1 and 2.
				for (Map.Entry<Integer, Boolean> entry : isSelected.entrySet()) {
					moved.put(entry.getKey() > position ? entry.getKey() - 1 : entry.getKey(), entry.getValue());
				}
				isSelected.clear();
				isSelected.putAll(moved);
				adapter.notifyDataSetChanged();
				if(parent instanceof ShoppingCartActivity){
					((ShoppingCartActivity) parent).setTotal_money();
				}else if (parent instanceof ShoppingCartFragment) {
					((ShoppingCartFragment) parent).setTotal_money();
				}
			}
		});
		Boolean selected = isSelected.get(position);
		// Rows with no map entry, which are the unpurchasable ones, show unchecked.
		holder.check.setChecked(selected != null && selected);
		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unticking always clears select-all. Ticking sets it only when the number of true
				// entries equals the list size, so any unpurchasable row keeps it unchecked.
				isSelected.put(position, isChecked);
				setTotal_money();
				if (!isChecked) {
					all.setChecked(false);
				} else {
					if (checkOrder().size() == mList.size()) {
						all.setChecked(true);
					} else {
						all.setChecked(false);
					}
				}
			}
		});
		return convertView;
	}
	/**
	 * Sums the prices of the true entries with DoubleUtil.add and rounds to 2 places. A
	 * non-numeric price makes parseDouble throw.
	 */
	public Double getTotal(){
		Double totalMoney=0.0;
		Iterator<?> iter = isSelected.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();   
			int key = Integer.parseInt(entry.getKey().toString());  
			boolean  value= Boolean.parseBoolean(entry.getValue().toString());  
			if(value){
				StandardElecInfo se = getItem(key);
				totalMoney=DoubleUtil.add(totalMoney,Double.parseDouble(se.price));
			}
		}
		return DoubleUtil.round(totalMoney,2);
	}
	/**
	 * Uses the same sum times discount, rounded up to a whole amount: prices 12.5 and 7.3 make
	 * 19.8, and 19.8 × 0.8 = 15.84 becomes 16.0.
	 */
	public Double getDiscountedTotal(){
		Double totalMoney=0.0;
		Iterator<?> iter = isSelected.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();   
			int key = Integer.parseInt(entry.getKey().toString());  
			boolean  value= Boolean.parseBoolean(entry.getValue().toString());  
			if(value){
				StandardElecInfo se = getItem(key);
				totalMoney=DoubleUtil.add(totalMoney,Double.parseDouble(se.price));
			}
		}
		return Math.ceil(DoubleUtil.mul(totalMoney,Double.parseDouble(discount)));
	}
	public void setTotal_money(){
		StringBuffer sb=new StringBuffer("合计（折扣后）：¥ ");
		sb.append(getDiscountedTotal());
		SpannableString totalSpan= new SpannableString(sb.toString());
		// Index 8 is the ¥ sign, so the sign and the appended amount, such as "16.0", turn red.
		totalSpan.setSpan(new ForegroundColorSpan(Color.RED), 8, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		total_money.setText(totalSpan);
	}
	/**
	 * Builds one order line per true entry with quantity "1" and the item price as both unit and
	 * discounted price, in map order. The checkbox listener also uses the size of this list to
	 * count checked rows.
	 */
	public List<ThiOrderItemData> checkOrder(){
		Iterator<?> iter = isSelected.entrySet().iterator();
		List<ThiOrderItemData> list=new ArrayList<ThiOrderItemData>();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();   
			int key = Integer.parseInt(entry.getKey().toString());  
			boolean  value= Boolean.parseBoolean(entry.getValue().toString());  
			if(value){
				StandardElecInfo se = getItem(key);
				ThiOrderItemData order=new ThiOrderItemData();
				order.entityId=se.elecId;
				order.agioPrice=se.price;
				order.A001=se.A001;
				order.A100=se.A100;
				order.Title=se.A298;
				order.unitPrice=se.price;
				order.quantity="1";
				list.add(order);
			}
		}
		return list;
	}
	class ViewHolder{
		public CheckBox check;
		public TextView number;
		public TextView name;
		public TextView money;
		public Button delete_button;
	}
}
