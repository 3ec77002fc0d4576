/*
 * A List holding constants of one enum T, marked for Kotlin collection mapping.
 */
package app.model.lookup;

import java.util.List;

public interface EnumValueList<T extends Enum<T>> extends List<T>, kotlin.jvm.internal.markers.KMappedMarker {}
