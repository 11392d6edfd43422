/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridalia.util;

public class IScrollTooltipHandler1 {}
