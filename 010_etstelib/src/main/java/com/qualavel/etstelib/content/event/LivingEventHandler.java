/*
 * An empty class with no handlers, fields or state.
 */
package com.qualavel.etstelib.content.event;

public class LivingEventHandler {
}
