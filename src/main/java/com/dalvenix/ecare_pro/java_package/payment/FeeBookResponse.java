/*
 * Empty class body: no fields, constructors or methods are declared.
 */
package com.dalvenix.ecare_pro.java_package.payment;

public class FeeBookResponse {
}
