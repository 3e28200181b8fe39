/*
 * Immutable error body: a status string, the HTTP status, a message and details, all fixed by the
 * constructor and read through getters.
 */
package com.java.bagic.document.upload.model;

import org.springframework.http.HttpStatus;

public class Error {

	private final String status;

	private final HttpStatus httpStatus;

	/**
	 * Read by the controller tests as the JSON message field.
	 */
	private final String message;

	private final String details;

	public Error(String status, HttpStatus httpStatus, String message, String details) {
		this.status = status;
		this.httpStatus = httpStatus;
		this.message = message;
		this.details = details;
	}

	public String getStatus() {
		return status;
	}

	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}
}
