/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

public class PostAppSMSRequest {
}
