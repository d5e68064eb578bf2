/*
 * Empty model type that declares no fields or methods.
 */
package com.dalvenix.ecare_pro.java_package.medicine_issue.model;

public class MedicineIssueRoot {
}
