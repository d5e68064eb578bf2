/*
 * Declares an empty class with no fields and no methods.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.model;

public class ModelMainClassAtt {
}
