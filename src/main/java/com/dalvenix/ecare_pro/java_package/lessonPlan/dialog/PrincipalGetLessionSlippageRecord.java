/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.dialog;

public class PrincipalGetLessionSlippageRecord {
}
