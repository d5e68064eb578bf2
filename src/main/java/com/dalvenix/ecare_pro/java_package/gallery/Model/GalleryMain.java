/*
 * Declares an empty class in the gallery model package, with no fields or methods.
 */
package com.dalvenix.ecare_pro.java_package.gallery.Model;

public class GalleryMain {
}
