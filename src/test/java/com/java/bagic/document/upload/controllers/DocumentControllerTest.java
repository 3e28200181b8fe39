/*
 * Boots the whole Spring application against an in-memory MongoDB server and drives the /document
 * endpoints through MockMvc. The server's URI is injected as spring.data.mongodb.uri, and the
 * server is shut down after all tests. Helpers send a PUT multipart upload as alice with category
 * policy and subCategory motor, and read the raw stored record by documentId.
 */
package com.java.bagic.document.upload.controllers;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.java.bagic.document.upload.repositories.DocumentRepository;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.bson.Document;
import org.bson.types.Binary;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class DocumentControllerTest {

	/**
	 * Static so it exists before the context starts; it is shared by every test in the class, so
	 * records persist between tests, and each test uses its own document ids.
	 */
	static MongoServer mongo = new MongoServer(new MemoryBackend());

	@Autowired
	MockMvc mvc;

	@Autowired
	DocumentRepository docRepo;

	@Autowired
	MongoTemplate mongoTemplate;

	@DynamicPropertySource
	static void mongoUri(DynamicPropertyRegistry registry) {
		// Binds the server and appends /test so the application uses the test database.
		String uri = mongo.bindAndGetConnectionString() + "/test";
		registry.add("spring.data.mongodb.uri", () -> uri);
	}

	@AfterAll
	static void stopMongo() {
		mongo.shutdown();
	}

	static MockMultipartFile file(String filename, String bytes) {
		// The part is named file and has no content type; rejection messages quote the extension,
		// e.g. txt from notes.txt.
		return new MockMultipartFile("file", filename, null, bytes.getBytes());
	}

	MockMultipartHttpServletRequestBuilder upload(String documentId, MockMultipartFile file) {
		// The cast is needed because param returns the base builder type.
		return (MockMultipartHttpServletRequestBuilder) multipart(HttpMethod.PUT, "/document").file(file)
				.param("documentId", documentId).param("username", "alice").param("category", "policy")
				.param("subCategory", "motor");
	}

	String uploaded(String documentId, MockMultipartFile file) throws Exception {
		return mvc.perform(upload(documentId, file)).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString();
	}

	Document stored(String documentId) {
		// Queries the collection directly to see raw field names and Binary bytes; first() gives
		// null when nothing matches.
		return mongoTemplate.getCollection("document").find(new Document("documentId", documentId)).first();
	}

	@Test
	void uploadStoresANewDocumentWithOrWithoutSubCategoryAndRefusesATakenIdOrAType() throws Exception {
		String id = uploaded("P1", file("policy.pdf", "%PDF policy"));

		// The upload response body is the stored record's _id.
		assertEquals(id, docRepo.findByDocumentIdAndUsername("P1", "alice").get_id());
		Document stored = stored("P1");
		assertEquals("policy", stored.getString("category"));
		assertEquals("motor", stored.getString("subCategory"));
		assertEquals("policy.pdf", stored.getString("filename"));
		assertArrayEquals("%PDF policy".getBytes(), stored.get("document", Binary.class).getData());

		// A reused documentId gives 500 even with a different file.
		mvc.perform(upload("P1", file("other.pdf", "other"))).andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.message").value("Document already exist for document ID : P1"));
		// A txt file is refused before anything is saved, as the null lookup shows.
		mvc.perform(upload("P2", file("notes.txt", "text"))).andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.message").value("Attached file type not supported. Filename: txt"));
		assertNull(docRepo.findByDocumentId("P2"));

		// Without subCategory the upload still succeeds.
		mvc.perform(multipart(HttpMethod.PUT, "/document").file(file("scan.png", "scan")).param("documentId", "P3")
				.param("username", "alice").param("category", "policy")).andExpect(status().isOk());
	}

	@Test
	void updateReplacesUsernameAndFileOfAnExistingDocumentOnly() throws Exception {
		String id = uploaded("U1", file("scan.jpg", "old scan"));

		// Path is /document/{username}/{documentId}; the body is the unchanged _id.
		mvc.perform(multipart("/document/bob/U1").file(file("scan.png", "new scan"))).andExpect(status().isOk())
				.andExpect(content().string(id));
		assertEquals(id, docRepo.findByDocumentIdAndUsername("U1", "bob").get_id());
		Document stored = stored("U1");
		assertEquals("scan.png", stored.getString("filename"));
		assertArrayEquals("new scan".getBytes(), stored.get("document", Binary.class).getData());

		// An unknown id gives 500 rather than creating a record.
		mvc.perform(multipart("/document/bob/NONE").file(file("scan.png", "scan")))
				.andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.message").value("No document found with document id: NONE"));
		// A refused gif also leaves the username unchanged.
		mvc.perform(multipart("/document/carol/U1").file(file("scan.gif", "gif")))
				.andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.message").value("Attached file type not supported. Filename: gif"));
		assertNull(docRepo.findByDocumentIdAndUsername("U1", "carol"));
	}

	@Test
	void apiDocsListBothOperations() throws Exception {
		// The OpenAPI description must mention both operation summaries.
		mvc.perform(get("/v3/api-docs")).andExpect(status().isOk())
				.andExpect(content().string(containsString("Uploads a new document")))
				.andExpect(content().string(containsString("Update document and username")));
	}
}
