/*
 * An empty class with no fields or methods of its own.
 */
package com.dalvenix.ecare_pro.java_package.leave_report.model;

public class ModelMainLeaveReport {
}
