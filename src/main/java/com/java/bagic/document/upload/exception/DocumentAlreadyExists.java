/*
 * Thrown when an upload's document ID cannot be used for a new record.
 */
package com.java.bagic.document.upload.exception;

public class DocumentAlreadyExists extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DocumentAlreadyExists(String message) {
		super(message);
	}
}
