package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准对象
 */
public class StandardWrap  implements Serializable
{

	/**
	 * Standard extends this class, so field changes here alter both serialized forms; keep this ID
	 * fixed.
	 */
	private static final long serialVersionUID = 5084028086665689290L;

	/*标准号*/
	public String A100;
	/*标准简称*/
	public String A104;
	/*页数*/
	public String A001;
	/*状态*/
	public String A206;
	public String A207;
	/*是否为电子版*/
	public String is_dzwj;
	/*发布日期*/
	public String A298;
	/*实施日期*/
	public String A302;
	/*ICS分类号*/
	public String A000;
	/*采标情况*/
	public String A826;
	/*中国标准分类号*/
	public String A101;
	/*等同采用标准*/
	public String A300;
	/*修改采用标准*/
	public String A301;
	/*采用国内标准*/
	public String A825;
	/*修订关系*/
	public String A850;
	/*CCS号*/
	public String A330;
	/*公告号*/
	public String A205;
	

}
