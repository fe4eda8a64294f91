/*
 * List item whose content is chosen by a DACardTypeEnum value.
 */
package br.org.ralretec.edu.data.model.digital_activity

data class DACard(val cardType: DACardTypeEnum) : DisplayableDAItem()
