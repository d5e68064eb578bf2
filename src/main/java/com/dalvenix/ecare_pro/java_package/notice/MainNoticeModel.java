/*
 * An empty class; it holds no data and defines no behaviour.
 */
package com.dalvenix.ecare_pro.java_package.notice;

public class MainNoticeModel {
}
