/*
 * Enumerates standard classifications as a domain code, optionally joined by a hyphen to a
 * sub-type code, each with a Chinese label, and resolves a code string back to its constant.
 */
package org.nornenix.cssn.core.entity;

import org.nornenix.cssn.core.utils.StringUtils;

/**
 * 描述:标准分类
 */
public enum StanardSortType {

	/*无分类*/
	ALL("", "全部"),
	/*国内*/
	D_NATIVE("D_NATIVE", "国内"),
	/*国内-国家标准*/
	D_NATIVE_ST_N_SBTS("D_NATIVE-ST_N_SBTS", "国内-国家"),
	/*国内-地方标准*/
	D_NATIVE_ST_N_DB("D_NATIVE-ST_N_DB", "国内-地方"),
	/*国内-行业标准*/
	D_NATIVE_ST_N_CSIC("D_NATIVE-ST_N_CSIC", "国内-行业"),
	/*国外*/
	D_FOREIGN("D_FOREIGN", "国外"),
	/*国外-国际标准*/
	D_FOREIGN_ST_F_INTER("D_FOREIGN-ST_F_INTER", "国外-国际"),
	/*国外-国家标准*/
	D_FOREIGN_ST_F_NATIONAL("D_FOREIGN-ST_F_NATIONAL", "国外-国家"),
	/*国外-学协会标准*/
	D_FOREIGN_ST_F_INSTITUTE("D_FOREIGN-ST_F_INSTITUTE", "国外-学协会");
	
	
	/*类型名称*/
	public String name;
	/*类型编号*/
	public String code;

	/**
	 * Arguments come as code then name, the reverse of the field order.
	 */
	StanardSortType(String code, String name) {
		this.name = name;
		this.code = code;
	}

	/**
	 * 描述:格式化，未匹配或为空时返回 ALL
	 * @param code
	 * @return StanardSortType
	 */
	public static StanardSortType format(String code) {

		// Input without text skips the search and falls through to ALL.
		if (StringUtils.hasText(code)) {
			StanardSortType[] items = StanardSortType.values();
			for (StanardSortType item : items) {
				// Comparison ignores case, so "d_native-st_n_db" returns D_NATIVE_ST_N_DB.
				if (code.equalsIgnoreCase(item.code)) {
					return item;
				}
			}
		}
		// Unknown codes also end here, so callers cannot tell an unrecognised code from no filter.
		return StanardSortType.ALL;
	}
}
