/*
 * Builds a fixed phone directory grouped by service and shows it in one ListView. Ten category
 * names are kept in display order, and a map gives each name its own hard-coded list of number and
 * name entries. Both the ordered names and the map go to ContactsListDataAdapter.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;
import android.widget.ListView;

import com.nornenix.ssn.adapter.ContactsListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Tel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.contacts, "联系电话", true, "");
		ListView listview = find(R.id.listview);
		
		// Keys must match the strings added to the list exactly, because the category name is the
		// only link between the two structures.
		Map<String, List<Tel>> map = new HashMap<String, List<Tel>>();
		// Ordered category names; the HashMap below keeps no order of its own, so this list is the
		// only ordered record of the categories.
		List<String> list = new ArrayList<String>();
		list.add("咨询服务");
		list.add("国外标准营销");
		list.add("国内标准销售");
		list.add("翻译服务");
		list.add("标准查新服务");
		list.add("CSSN网员发展");		
		list.add("ASTM标准服务");
		list.add("开架阅览服务");
		list.add("电子阅览服务");
		list.add("服务监督");
		
		// Some numbers recur across categories: 010-00000001 appears in list1, list2 and list5.
		// Each Tel is still a separate object.
		List<Tel> list1 = new ArrayList<Tel>();
		list1.add(new Tel("010-00000001", "Staff A"));
		list1.add(new Tel("010-00000002", "Staff B"));
		list1.add(new Tel("010-00000003", "Staff C"));
		list1.add(new Tel("010-00000004", "Staff D"));
		list1.add(new Tel("010-00000005", "Staff E"));
		list1.add(new Tel("010-00000006", "Staff F"));
		list1.add(new Tel("010-00000007", "Staff G"));
		list1.add(new Tel("010-00000008", "Staff H"));
		
		List<Tel> list2 = new ArrayList<Tel>();
		list2.add(new Tel("010-00000001", "Staff I"));
		list2.add(new Tel("010-00000002", "Staff J"));
		
		List<Tel> list3 = new ArrayList<Tel>();
		list3.add(new Tel("010-00000009", "Staff K"));
		list3.add(new Tel("010-00000010", "Staff L"));
		list3.add(new Tel("010-00000011", "Staff M"));
		
		List<Tel> list4 = new ArrayList<Tel>();	
		list4.add(new Tel("010-00000012", "Staff J"));
		
		List<Tel> list5 = new ArrayList<Tel>();
		list5.add(new Tel("010-00000001", "Staff A"));
		list5.add(new Tel("010-00000008", "Staff H"));
		
		List<Tel> list6 = new ArrayList<Tel>();
		list6.add(new Tel("010-00000008", "Staff H"));
		list6.add(new Tel("010-00000007", "Staff G"));

		List<Tel> list7 = new ArrayList<Tel>();
		list7.add(new Tel("010-00000005", "Staff E"));
		
		List<Tel> list8 = new ArrayList<Tel>();
		// Entries in this group and the next carry a number with an empty name.
		list8.add(new Tel("010-00000013",""));
		list8.add(new Tel("010-00000014",""));
		
		List<Tel> list9 = new ArrayList<Tel>();
		list9.add(new Tel("010-00000015",""));
		list9.add(new Tel("010-00000013",""));
		
		List<Tel> list0 = new ArrayList<Tel>();
		list0.add(new Tel("010-00000016", "Staff N"));
		
		map.put("咨询服务", list1);
		map.put("国外标准营销", list2);
		map.put("国内标准销售", list3);
		map.put("翻译服务", list4);
		map.put("标准查新服务", list5);
		map.put("CSSN网员发展", list6);
		map.put("ASTM标准服务", list7);
		map.put("开架阅览服务", list8);
		map.put("电子阅览服务", list9);
		map.put("服务监督", list0);
		// The ordered names and the map are passed together; a name with no map entry would have
		// no phone list.
		ContactsListDataAdapter adapter = new ContactsListDataAdapter(this, list, map);
		listview.setAdapter(adapter);
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Any title bar button closes the screen.
		finish();
	}

}
