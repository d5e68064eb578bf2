/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.dalvenix.ecare_pro.java_package.whats_new;

public class Whatsnew_Main_Model {
}
