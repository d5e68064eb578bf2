package com.dalvenix.ecare_pro.java_package.message.compose;

/**
 * The one pending attachment (photo, recording, PDF) of the message being written, shared by the
 * compose and reply screens; null when there is none.
 */
public class GenericCompose {
    public static byte[] BYTE_ARRAY;
}
