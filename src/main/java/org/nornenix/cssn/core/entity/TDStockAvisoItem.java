package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:统计日志项
 */
public class TDStockAvisoItem implements Serializable {

	/**
	 * Keep this ID fixed so stored log items still deserialize.
	 */
	private static final long serialVersionUID = -5656266381976556248L;
	
	/*统计日志项id*/
	public String ID;
	/*标准id*/
	public String singleid;
	/*统计日志总表中的id*/
	public String totalid;
	/*通知id*/
	public String avisoid;
	/*标准当前的状态*/
	public String status;

	/*标准号*/
	public String A100;
	/*三合一标准状态被查询时的分类号*/
	public String A101;
	/*公告号*/
	public String A205;
	/*三合一标准中标准号被修改时的标准状态*/
	public String A206;
	/*发布日期*/
	public String A298;
	/*三合一标准中标准号被修改时的标准实施日期*/
	public String A409;
	/*标准状态改变时这个标准的持有状态*/
	public String A462;
	/*三合一标准是否已经保存到了现有标准表中，0：未保存  1：已保存*/
	public String existflag;
	
	//以下字段已作放弃处理
	/*ICS分类号*/
	public String A000;
	/*页数*/
	public String A001;
	/**
	 * Fields from A000 down are marked abandoned, yet they remain part of the serialized form.
	 */
	public String A102;
	/*标准中文名称*/
	public String A210;
	/*标准修改前的标准状态*/
	public String A800;
	/*三合一标准中标准号被修改时的采标情况：原值采标/等效采标，修改采标*/
	public String A863;
		
}
