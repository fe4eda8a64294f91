/*
 * Declares a contract requiring implementing types to expose a readable and writable string code
 * property.
 */
package br.org.ralretec.edu.data.model

interface AxisInterface {
    var code: String
}
