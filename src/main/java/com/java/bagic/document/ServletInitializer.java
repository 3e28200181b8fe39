/*
 * Lets an external servlet container boot the same application from a deployed WAR, using the main
 * application class as its configuration source.
 */
package com.java.bagic.document;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ServletInitializer extends SpringBootServletInitializer {

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(DocumentUploadApplication.class);
	}

}
