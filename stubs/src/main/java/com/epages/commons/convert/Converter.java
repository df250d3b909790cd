// Stand-in for the host's converter interface.
package com.epages.commons.convert;

public interface Converter<S, T> {
    T convert(S source);
}
