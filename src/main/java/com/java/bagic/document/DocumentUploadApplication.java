/*
 * Starts the Spring Boot document upload service when it is run as a standalone jar.
 */
package com.java.bagic.document;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DocumentUploadApplication {

	public static void main(String[] args) {
		SpringApplication.run(DocumentUploadApplication.class, args);
	}

}
