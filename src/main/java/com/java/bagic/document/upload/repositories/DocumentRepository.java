/*
 * Spring Data MongoDB repository for Document records keyed by a String _id, with two JSON queries
 * whose ?0 and ?1 bind the method arguments by position.
 */
package com.java.bagic.document.upload.repositories;

import com.java.bagic.document.upload.model.Document;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

public interface DocumentRepository extends MongoRepository<Document, String> {

	@Query("{ $and: [ { 'documentId': ?0 }, { 'username': ?1 } ] }")
	public Document findByDocumentIdAndUsername(String documentId,String username);
	
	@Query("{ 'documentId' : ?0 } ")
	public Document findByDocumentId(String documentId);
}
