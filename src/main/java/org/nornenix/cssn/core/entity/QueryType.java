/*
 * Enumerates three standard-change query types, each pairing a code string with a Chinese display
 * name, and maps a code back to its constant.
 */
package org.nornenix.cssn.core.entity;

public enum QueryType {

	/*新发布*/
	NEW_PUBLISH("NEW_PUBLISH","新发布"),
	/*新作废*/
	NEW_WITHDRAW("NEW_WITHDRAW","新作废"),
	/*新实施*/
	NEW_IMPLEMEWNT("NEW_IMPLEMEWNT","新实施");
	
	/*类型名称*/
	public String name;
	/*类型编号*/
	public String code;

	/**
	 * Arguments come as code then name, the reverse of the field declarations, so new constants
	 * must follow this order.
	 */
	QueryType(String code,String name){
		this.name=name;
		this.code=code;
	}
	/**                  
	 * 描述:格式化
	 * @param code
	 * @return QueryType，未匹配时返回 null
	 */
	public static  QueryType format(String code){
		
		// Matching is exact and case-sensitive, so null or any unknown code returns null.
		if("NEW_PUBLISH".equals(code))
		{
			return NEW_PUBLISH;
		}
		else if("NEW_WITHDRAW".equals(code))
		{
			return NEW_WITHDRAW;
		}
		else if("NEW_IMPLEMEWNT".equals(code))
		{
			return NEW_IMPLEMEWNT;
		}	 
		else 
		{
			return null;
		}
		
	}

}
