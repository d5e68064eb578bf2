/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.dalvenix.ecare_pro.java_package.exam_previous;

public class ExamPrevRoot {
}
