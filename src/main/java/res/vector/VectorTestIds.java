/*
 * Holds one drawable id, set at class initialization rather than inlined.
 */
package res.vector;

/**
 * Drawable resource ids.
 */
public final class VectorTestIds {

    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230984;
    }

}
