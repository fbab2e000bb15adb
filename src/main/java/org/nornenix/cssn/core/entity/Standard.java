/*
 * Extends StandardWrap's record with a Chinese short name, a price and an electronic-edition flag,
 * all kept as strings.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准条目
 */
public class Standard  extends StandardWrap  implements Serializable
{
	private static final long serialVersionUID = -2709407479476074440L;
	
	/*标准号简称*/
	public String A104_CN;
	/*价格*/
	public String Price;
	/*是否有电子版*/
	public String Has_elec;

}
