/*
 * An empty type with no fields or methods; it holds no data.
 */
package com.dalvenix.ecare_pro.java_package.class_mate_list;

public class MainModelClassmate {
}
