/*
 * Declares a type that extends a0_2 and exposes a DescriptorSource.
 */
package app.descriptor;

import source.DescriptorSource;

import kotlin.reflect.jvm.internal.impl.descriptors.a0_2;

public interface DescriptorHolder extends a0_2 {
	
	DescriptorSource getDescriptorSource();
}
