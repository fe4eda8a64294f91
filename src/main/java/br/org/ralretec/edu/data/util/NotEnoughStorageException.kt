/*
 * Fixed-message failure with no fields, so it reports neither the required size nor the free size.
 */
package br.org.ralretec.edu.data.util

class NotEnoughStorageException: Exception("Not enough storage space for this download")
