/*
 * Checks a phone number or an email address with a regular expression. The whole string must
 * match, and each result is logged before it is returned.
 */
package com.dratevex.ResumeArtifact.utils;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 检测手机号码格式 检测邮箱格式
 */
public class ClassPathResource {
	private static final Logger logger = Logger
			.getLogger(String.valueOf(ClassPathResource.class));

	/**
	 * 判断手机格式是否正确
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles) {

		// 手机正则表达式
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		// The number must be 11 digits; 13800000001 passes, while 18112345678 fails because 1 is
		// not in the set allowed after 18.
		Matcher m = p.matcher(mobiles);
		logger.info(m.matches() + "---");
		return m.matches();
	}

	/**
	 * 判断邮箱是否正确
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {

		String str = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";

		Pattern p = Pattern.compile(str);

		Matcher m = p.matcher(email);

		logger.info(m.matches() + "---");

		return m.matches();
	}
}
