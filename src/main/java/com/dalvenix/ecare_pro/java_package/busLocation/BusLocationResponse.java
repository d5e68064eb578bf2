/*
 * An empty type with no fields, so it carries no data.
 */
package com.dalvenix.ecare_pro.java_package.busLocation;

public class BusLocationResponse {
}
