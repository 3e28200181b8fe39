/*
 * Thrown when an update names a document ID with no stored record.
 */
package com.java.bagic.document.upload.exception;

public class DocumentNotFound extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DocumentNotFound(String message) {
		super(message);
	}
}
