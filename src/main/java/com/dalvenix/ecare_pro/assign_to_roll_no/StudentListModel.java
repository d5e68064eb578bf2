/*
 * Declares an empty public model class with no fields or methods.
 */
package com.dalvenix.ecare_pro.assign_to_roll_no;

public class StudentListModel {
}
