package androidx.databinding.library.baseAdapters;

/**
 * Bindable property ids. Only _all, the whole-object change, is used.
 */
public class BR {
    public static final int _all = 0;
}
