package base

/**
 * A font file that a FontProvider loads a typeface from.
 */
interface FontFile
