/*
 * Thrown when an uploaded file's extension is not in the configured list.
 */
package com.java.bagic.document.upload.exception;

public class DocumentTypeNotSupported extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DocumentTypeNotSupported(String message) {
		super(message);
	}
}
