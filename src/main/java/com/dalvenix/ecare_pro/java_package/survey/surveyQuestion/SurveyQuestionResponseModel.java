/*
 * An empty class: only the implicit default constructor, and no fields.
 */
package com.dalvenix.ecare_pro.java_package.survey.surveyQuestion;

public class SurveyQuestionResponseModel {
}
