/*
 * Declares an empty class with no fields, methods or own constructor.
 */
package com.dalvenix.ecare_pro.java_package.survey;

public class SurveyResponseModel {
}
