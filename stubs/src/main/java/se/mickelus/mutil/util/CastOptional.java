// Stand-in for mutil's CastOptional: an Optional of the object when it is of the type, else empty.
package se.mickelus.mutil.util;

import java.util.Optional;

public class CastOptional {
    public static <T> Optional<T> cast(Object object, Class<T> type) {
        return type.isInstance(object) ? Optional.of(type.cast(object)) : Optional.empty();
    }
}
