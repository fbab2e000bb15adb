package com.nornenix.ssn.expandablelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Its children are this package's TreeNode class.
 */
public class SuperTreeNode {
	
	//父元素
	public Object parent;
	public List<TreeNode> childs=new ArrayList<TreeNode>();
}
