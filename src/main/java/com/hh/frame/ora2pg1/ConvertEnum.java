package com.hh.frame.ora2pg1;

/**
 * Severity of a conversion message: information, error or warning.
 */
public enum ConvertEnum {
	/**
	 * 信息
	 */
	INFO,
	/**
	 * 错误
	 */
	ERROR,
	/**
	 * 警告
	 */
	WARNING
}
