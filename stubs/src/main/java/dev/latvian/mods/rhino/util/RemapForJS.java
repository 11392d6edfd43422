// Stand-in for Rhino's annotation that shows a member to scripts under another name.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RemapForJS {
    String value();
}
