/*
 * Declares no fields or methods; an instance holds nothing.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan;

public class AuditorLstModel {
}
