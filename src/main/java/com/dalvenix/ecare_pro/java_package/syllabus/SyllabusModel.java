/*
 * An empty class: it declares no fields and no methods at all.
 */
package com.dalvenix.ecare_pro.java_package.syllabus;

public class SyllabusModel {
}
