/*
 * Declares one getter that returns a SchematicDefinition.
 */
package com.telnevan.accessor;

import se.mickelus.tetra.module.schematic.SchematicDefinition;

public interface ConfigSchematicAccessor {
    SchematicDefinition getDefinition();
}
