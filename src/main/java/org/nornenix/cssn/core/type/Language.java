/*
 * Lists the languages a subscription can cover, each pairing a code with a Chinese label.
 * Documents in two or more languages use one constant whose code joins the single codes with
 * semicolons. formatting looks up a constant by comparing that whole code string.
 */
package org.nornenix.cssn.core.type;

/**
 * 订阅所收录的语种
 * 
 *
 */
public enum Language {

	/**
	 * Codes are matched as whole strings, ignoring case, so "en;it" finds en_it while "it;en"
	 * matches nothing.
	 */
	en_it("en;it","双语(英,意)"),
	af("af","南非语"),
	zh_en("zh;en","双语(中,英)"),
	bg("bg","保加利亚语"),
	pl("pl","波兰语"),
	ko("ko","朝鲜语"),
	da("da","丹麦语"),
	nl("nl","荷兰语"),
	cs("cs","捷克语"),
	ro("ro","罗马尼亚语"),
	no("no","挪威语"),
	pt("pt","葡萄牙语"),
	sla("sla","斯拉夫语"),
	th("th","泰语"),
	es("es","西班牙语"),
	en_af("en;af","双语(英语，南非)"),
	kk("kk","哈萨克语"),
	nyno("nyno","新挪威语"),
	/**
	 * This code uses parentheses, not a semicolon, so it only matches the exact text "en(no)".
	 */
	en_no("en(no)","英语(挪威语)"),
	en_fr("en;fr","双语(英,法)"),
	en_fr_ru("en;fr;ru","多语(英,法,俄)"),
	en("en","英语"),
	zh("zh","汉语"),
	ru("ru","俄语"),
	de("de","德语"),
	ja("ja","日语"),
	fr("fr","法语"),
	zz("zz","其他"),
	en_fr_zh("en;fr;zh","多语(英,法,中)"),
	/**
	 * The code keeps its trailing dot, so a lookup must pass "mul." and "mul" returns null.
	 */
	mul("mul.","多语"),
	fi("fi","芬兰语"),
	de_zh("de;zh","双语(德;中)"),
	en_kr("en;kr","双语(英、韩)"),
	en_es("en;es","双语(英、西班牙)"),
	en_da("en;da","双语(英，丹麦)"),
	lt("lt","立陶宛语"),
	lv("lv","拉脱维亚语"),
	de_fr("de;fr","双语（德，法）"),
	en_fr_de_es("en;fr;de;es","多语（英，法，德，西）"),
	sv_en("sv;en","双语(瑞典,英)"),
	he("he","希伯来语"),
	zh_bo("zh;bo","双语（汉语，藏语）"),
	it("it","意大利语"),
	zh_ja("zh;ja","双语(中,日)"),
	en_de("en;de","双语(英,德)"),
	en_ja("en;ja","双语(英,日)"),
	sv("sv","瑞典语"),
	bs("bs","波斯尼亚语"),
	sl("sl","斯洛文尼亚语"),
	hu("hu","匈牙利语"),
	tr("tr","土耳其语"),
	uk("uk","乌克兰语"),
	vi("vi","越南语"),
	ar("ar","阿拉伯语"),
	en_fr_de("en;fr;de","多语(英,法,德)"),
	en_fr_ru_de("en;fr;ru;de","多语(英,法,俄,德)"),
	en_ru("en;ru","双语(英,俄)"),
	zh_es("zh;es","双语(中,西班牙)");

	private Language(String ecode, String ename) {
		this.ecode = ecode;
		this.ename = ename;
	}
	
	public String ecode;
	public String ename;
	
	/**
	 * Linear search over all constants; null or any spelling not listed returns null.
	 */
	public static Language formatting(String ecode){
		for (Language cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
