/*
 * Holds one standard classification entry as public strings, with its domain and second-level type
 * given as text.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准分类信息类
 */
public class StanardSort implements Serializable {

	/**
	 * Serialized forms stay readable across builds only while this value is kept.
	 */
	private static final long serialVersionUID = 8810756944424218898L;
	/*分类 id*/
	public String id;
	/*领域类型*/
	public String domain;
	/*组织机构编码(这个是获取不同站点下的标准库集合时所使用，不为-1时表示分类查询的是该单位的标准库)*/
	public String orgcode;
	/*二级分类的字符串表示:国内-国家*/
	public String sub_type;
	/*领域名称*/
	public String cn_abbr;
	/*领域描述*/
	public String description;
	

}
