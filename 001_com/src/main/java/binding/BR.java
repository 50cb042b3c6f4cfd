/*
 * Holds the integer ids that data-binding layouts use to name their variables; by data-binding
 * convention, _all (0) stands for every variable at once.
 */
package binding;

/**
 * Variable ids of the data-binding layouts, shared by the app module and the live-player module.
 * The numbers follow the app mapper's variable table (DataBinderMapperImpl.InnerBrLookup).
 */
public class BR {
    public static final int _all = 0;

    public static final int userInfo = 77;

    public static final int window = 85;
}
