package com.dalvenix.ecare_pro;

/** Ids of the data-binding variables the binding classes use (normally generated, sorted by name). */
public class BR {
    public static final int _all = 0;
    public static final int clickEvent = 1;
    public static final int item = 2;
    public static final int poss = 3;
    public static final int submitted = 4;
}
