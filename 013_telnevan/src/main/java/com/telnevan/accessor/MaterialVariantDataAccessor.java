/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.telnevan.accessor;

public interface MaterialVariantDataAccessor {
}
