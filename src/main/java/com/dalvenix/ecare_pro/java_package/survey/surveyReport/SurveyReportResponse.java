/*
 * Declares a class with no members beyond its implicit default constructor.
 */
package com.dalvenix.ecare_pro.java_package.survey.surveyReport;

public class SurveyReportResponse {
}
