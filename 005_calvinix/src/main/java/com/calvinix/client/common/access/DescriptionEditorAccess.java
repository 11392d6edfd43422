/*
 * Declares the single method fte$insertAtEndOfLine, which takes the text to insert.
 */
package com.calvinix.client.common.access;

public interface DescriptionEditorAccess {
	void fte$insertAtEndOfLine(String text);
}
