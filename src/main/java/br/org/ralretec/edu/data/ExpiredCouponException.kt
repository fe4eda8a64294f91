/*
 * Signals that a redeemed coupon has expired, with a fixed message.
 */
package br.org.ralretec.edu.data

class ExpiredCouponException: Exception("The redeemed coupon is expired")
