/*
 * Declares an empty type with no fields, methods or behaviour.
 */
package com.dalvenix.ecare_pro.java_package.appVersion;

public class AppversionRootObject {
}
