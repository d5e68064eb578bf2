package com.dalvenix.ecare_pro.java_package.assignment;

/** Reply of the staff assignment list: the assignments one teacher posted (same shape as the student's). */
public class Staff_Assign_Main_Model extends AssingnmentMainModel {
}
