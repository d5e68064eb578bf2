/*
 * Declares an empty response type with no fields or methods.
 */
package com.dalvenix.ecare_pro.java_package.appUserReport;

public class AppUserReportResponse {
}
