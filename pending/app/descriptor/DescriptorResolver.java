/*
 * Declares one operation that maps a DescriptorSource to a DescriptorHolder.
 */
package app.descriptor;

import source.DescriptorSource;

public interface DescriptorResolver {
	
	DescriptorHolder resolve(DescriptorSource descriptorSource);
}
