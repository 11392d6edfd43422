/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.telnevan.util;

public class IScrollTooltipHandler1 {}
