package br.org.ralretec.edu.data.model.digital_activity

/**
 * An item of the activity trail: the bundles and the fixed items placed among them.
 */
abstract class DisplayableDAItem

/**
 * The empty space at the top of the trail.
 */
object DASpacer : DisplayableDAItem()
