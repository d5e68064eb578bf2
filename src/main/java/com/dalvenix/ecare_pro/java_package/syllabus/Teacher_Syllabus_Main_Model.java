/*
 * Declares an empty class that carries no data and no behaviour.
 */
package com.dalvenix.ecare_pro.java_package.syllabus;

public class Teacher_Syllabus_Main_Model {
}
