package com.dalvenix.ecare_pro.java_package.notice;

/**
 * One notice-board item. The circular details screen keeps a (never filled) list of these.
 */
public class Notice {
}
