// Stand-in for Rhino's annotation that hides a member from scripts.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HideFromJS {
}
