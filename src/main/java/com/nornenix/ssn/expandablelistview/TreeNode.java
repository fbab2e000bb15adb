/*
 * Tree node holding a parent and an initially empty, untyped child list.
 */
package com.nornenix.ssn.expandablelistview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
	
	//父元素
	public Object parent;
	public List<Object> childs=new ArrayList<Object>();
}
