/*
 * Calls the exception handler directly, passing null as the second argument, to check that an
 * IllegalStateException becomes 409 with a fixed message and its text as details, and a
 * NullPointerException becomes 400.
 */
package com.java.bagic.document.upload.advice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.java.bagic.document.upload.model.Error;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class RestResponseEntityExceptionHandlerTest {

	RestResponseEntityExceptionHandler handler = new RestResponseEntityExceptionHandler();

	@Test
	void argumentOrStateFaultsAreConflictsAndNullPointersBadRequests() {
		ResponseEntity<Error> answer = handler.handleConflict(new IllegalStateException("bad"), null);
		assertEquals(HttpStatus.CONFLICT, answer.getStatusCode());
		assertEquals("Conflict in either Argument or State.", answer.getBody().getMessage());
		assertEquals("bad", answer.getBody().getDetails());

		// Unlike the conflict case, the message here is the exception's own text.
		answer = handler.nullPointerHandler(new NullPointerException("none"), null);
		assertEquals(HttpStatus.BAD_REQUEST, answer.getStatusCode());
		assertEquals("none", answer.getBody().getMessage());
	}
}
