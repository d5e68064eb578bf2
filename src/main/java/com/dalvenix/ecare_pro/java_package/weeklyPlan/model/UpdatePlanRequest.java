/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dalvenix.ecare_pro.java_package.weeklyPlan.model;

public class UpdatePlanRequest {
}
