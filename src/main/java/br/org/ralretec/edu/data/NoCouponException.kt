/*
 * Signals that no coupon matches a given code, with a fixed message.
 */
package br.org.ralretec.edu.data

class NoCouponException: Exception("No coupon found with the given code")
