package app.model.lookup;

import java.util.List;

public interface EnumValueList<T extends Enum<T>> extends List<T>, l5.a_2 {}
