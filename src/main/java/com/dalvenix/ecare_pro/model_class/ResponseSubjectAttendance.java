/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.dalvenix.ecare_pro.model_class;

public class ResponseSubjectAttendance {
}
