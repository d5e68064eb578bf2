/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

public class SubjectAssignment {
}
