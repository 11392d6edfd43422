/*
 * Declares an empty class with no members.
 */
package com.telnevan.gui.holo;

public class ISpecialMaterialTooltipHandler {}
