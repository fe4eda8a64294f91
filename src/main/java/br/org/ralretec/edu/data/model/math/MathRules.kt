/*
 * Holds one named rule whose value is a nullable string, typed BOOLEAN by default.
 */
package br.org.ralretec.edu.data.model.math

class MathRules(var name: String? =null,
                     var type :String="BOOLEAN",
                     var value:String? =null
) {

}
