/*
 * Holds one status-tracking record for a standard as public strings; per its field notes, A001 and
 * A298_A302 hold the status-change and last-query times.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准跟踪信息
 */
public class StandardTracking  implements Serializable {
	private static final long serialVersionUID = 6261460984120357783L;
	
	/*三合一标准状态id*/
	public String ID;
	/*标准号*/
	public String A100;
	/*三合一标准当前状态*/
	public String Status;
	/*三合一标准分类号**/
	public String A000;
	/*统计日志生成日期**/
	public  String CreateDate;
	/*标准状态跟踪表中当前状态与上次查询出的状态改变时间**/
	public String A001;
	/*三合一标准 状态最后一次查询时间**/
	public String A298_A302;
	
	
	

}
