package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:电子自标准信息类
 */
public class StandardElecInfo  implements Serializable {

	/**
	 * Keep this ID fixed. isBuy is a Boolean object, so it can be null as well as true or false.
	 */
	private static final long serialVersionUID = 4254686487669762415L;
	
	/** 标准号 */
	public String A100;
	/** 文件名 */
	public String fileName;
	/** 文件大小 */
	public String fileSize;
	/** 文件shaID */
	public String elecId;
	/** 标准简称 */
	public String A104;
	/** 标准页数 */
	public String pageNum;
	/** 标准发布时间 */
	public String A298;
	/** 标准实施时间 */
	public String A302;
	/** 标准语言 */
	public String language;
	/** 电子标准格式类型 */
	public String pageFormat;
	/** 电子标准功能类型 */
	public String funcType;
	/** 电子标准传输类型 */
	public String transType;
	/** 电子标准价格 */
	public String price;
	/** 电子标准类型 */
	public String elecType;
	/** 标准文件页数 */
	public String A001;
	/**是否购买**/
	public Boolean isBuy;
}
