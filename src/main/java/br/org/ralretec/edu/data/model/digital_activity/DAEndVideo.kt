/*
 * List item without state; as an object, every use is one instance.
 */
package br.org.ralretec.edu.data.model.digital_activity

object DAEndVideo : DisplayableDAItem()
