package com.dalsanix.app_metronome;

/** Binding variable ids (normally generated; written by hand here). */
public class BR {
    public static final int _all = 0;
    public static final int code = 1;
    public static final int item = 2;
    public static final int loginViewModel = 3;
    public static final int viewModel = 4;
    public static final int recordeViewModel = 5;
    public static final int newsCenterViewModel = 6;
}
