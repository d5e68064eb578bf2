/*
 * Declares an empty public model class with no fields or methods.
 */
package com.dalvenix.ecare_pro.api_response;

public class MainClassesModel {
}
