/*
 * Defines one shared instance of an n0_2 subclass named "protected_static", passing true to the
 * superclass constructor, returning display text from b() and m0_2.g_2.c from d().
 */
package app.model.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.m0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2;

public final class ProtectedStaticVisibility extends n0_2 {

    /**
     * The private constructor below keeps this the only instance, so identity comparisons against
     * INSTANCE hold.
     */
    public static final ProtectedStaticVisibility INSTANCE =  new ProtectedStaticVisibility();

    private ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.n0_2
    public String b() {
        // The printed form stays plain "protected", with the static detail kept inside a block
        // comment.
        return "protected/*protected static*/";
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.n0_2
    public n0_2 d() {
        return m0_2.g_2.c;
    }
}
