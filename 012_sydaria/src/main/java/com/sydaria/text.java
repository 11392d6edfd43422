/*
 * Declares an empty public class named text with no members.
 */
package com.sydaria;

public class text  {
}
