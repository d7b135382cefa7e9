package androidx.databinding.library.baseAdapters;

/** Binding property ids of the library layer (normally generated; written by hand here). */
public class BR {
    public static final int _all = 0;
    public static final int code = 1;
}
