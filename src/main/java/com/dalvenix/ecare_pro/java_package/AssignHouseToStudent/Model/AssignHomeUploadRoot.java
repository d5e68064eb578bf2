/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dalvenix.ecare_pro.java_package.AssignHouseToStudent.Model;

public class AssignHomeUploadRoot {
}
