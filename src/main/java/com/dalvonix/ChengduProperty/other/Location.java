/*
 * Holds the fixed server addresses as public string constants; the LIST, LIST_O and SEARCH
 * addresses end in "name=" so that a query value can be appended directly.
 */
package com.dalvonix.ChengduProperty.other;

/**
 * 地址
 */
public class Location {

	/**
	 * Base address of the site; every other constant below starts with this same prefix.
	 */
	public static final String INDEX_URL = "http://property-app.example";

	public static final String LIST_URL = "http://property-app.example/list.aspx?name=";

	public static final String LIST_O_URL = "http://property-app.example/list_o.aspx?name=";

	public static final String LIST_NOTIME_URL = "http://property-app.example/list_notime.aspx";

	public static final String CONTENT_URL = "http://property-app.example/content.aspx";

	public static final String  ABOUT_URL= "http://property-app.example/count_o.aspx";

	public static final String SEARCH_URL  = "http://property-app.example/search.aspx?name=";


}
