/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.dalvenix.ecare_pro.java_package.thought;

public class RandomThought {
}
