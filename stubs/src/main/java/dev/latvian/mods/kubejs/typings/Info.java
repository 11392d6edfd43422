// Stand-in for KubeJS's typings annotation: documentation shown to script authors.
package dev.latvian.mods.kubejs.typings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Info {
    String value();
}
