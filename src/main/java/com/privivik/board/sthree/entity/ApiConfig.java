/*
 * Holds a base URL and two relative endpoint paths that are meant to be appended to it.
 */
package com.privivik.board.sthree.entity;

public class ApiConfig {

     public static final String baseUrl = "http://203.0.113.10/m/";

     public static final String getPolicyInfo = "api/getPolicyInfo";

     public static final String queryAdIdByPackage = "api/queryAdIdByPackage";
}
