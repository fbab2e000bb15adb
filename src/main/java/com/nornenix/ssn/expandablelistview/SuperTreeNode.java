package com.nornenix.ssn.expandablelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Its children are TreeViewAdapter.TreeNode, not this package's TreeNode class.
 */
public class SuperTreeNode {
	
	//父元素
	public Object parent;
	public List<TreeViewAdapter.TreeNode> childs=new ArrayList<TreeViewAdapter.TreeNode>();
}
