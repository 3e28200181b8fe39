/*
 * Turns exceptions thrown from controllers into JSON Error bodies with a matching HTTP status, in
 * place of the default error response. Spring picks the handler whose listed exception types match
 * the thrown exception. Each handler builds an Error from a fixed "error" label, the status, a
 * message and a detail string, and returns it with that same status.
 */
package com.java.bagic.document.upload.advice;

import com.java.bagic.document.upload.exception.DocumentAlreadyExists;
import com.java.bagic.document.upload.exception.DocumentNotFound;
import com.java.bagic.document.upload.exception.DocumentTypeNotSupported;

import java.util.Arrays;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class RestResponseEntityExceptionHandler extends ResponseEntityExceptionHandler {
	/**
	 * An illegal argument or state maps to 409 Conflict; the fixed text fills the message slot and
	 * the exception's own message becomes the detail.
	 */
	@ExceptionHandler(value = { IllegalArgumentException.class, IllegalStateException.class })
	protected ResponseEntity<com.java.bagic.document.upload.model.Error> handleConflict(RuntimeException ex,
			WebRequest request) {
		String bodyOfResponse = "Conflict in either Argument or State.";
		com.java.bagic.document.upload.model.Error error = new com.java.bagic.document.upload.model.Error("error",
				HttpStatus.CONFLICT, bodyOfResponse, ex.getMessage());
		return new ResponseEntity<com.java.bagic.document.upload.model.Error>(error, HttpStatus.CONFLICT);
	}

	/**
	 * The service's document exceptions all map to 500, carrying the exception message and, as the
	 * detail, the whole stack trace flattened by Arrays.toString.
	 */
	@ExceptionHandler(value = { DocumentNotFound.class, DocumentTypeNotSupported.class,
			DocumentAlreadyExists.class })
	protected ResponseEntity<com.java.bagic.document.upload.model.Error> documentExceptionsHandler(RuntimeException ex,
			WebRequest request) {
		com.java.bagic.document.upload.model.Error error = new com.java.bagic.document.upload.model.Error("error",
				HttpStatus.INTERNAL_SERVER_ERROR, ex.getMessage(), Arrays.toString(ex.getStackTrace()));
		return new ResponseEntity<com.java.bagic.document.upload.model.Error>(error,
				HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	/**
	 * A NullPointerException is answered with 400 Bad Request, using the same message and stack
	 * trace layout as the document handler.
	 */
	@ExceptionHandler(value = { NullPointerException.class })
	protected ResponseEntity<com.java.bagic.document.upload.model.Error> nullPointerHandler(RuntimeException ex,
			WebRequest request) {
		com.java.bagic.document.upload.model.Error error = new com.java.bagic.document.upload.model.Error("error",
				HttpStatus.BAD_REQUEST, ex.getMessage(), Arrays.toString(ex.getStackTrace()));
		return new ResponseEntity<com.java.bagic.document.upload.model.Error>(error,
				HttpStatus.BAD_REQUEST);
	}
}
