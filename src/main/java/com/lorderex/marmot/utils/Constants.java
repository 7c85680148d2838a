/*
 * Holds the server root URL and the login endpoint URLs built on it. Changing BASE_URL moves both
 * endpoints, since each is concatenated from it.
 */
package com.lorderex.marmot.utils;

public class Constants {
	//网络地址
	public static final String BASE_URL = "https://203.0.113.10/checkshop/App/";                                                                   //根地址
	//登录
	public static final String API_LOGIN = BASE_URL + "LoginController/getLoginFlagByAccountPas.json";                                     //登录

	public static final String API_GET_ORG = BASE_URL + "LoginController/getOrgNameByAccount.json";                                     //得到代理商
}
