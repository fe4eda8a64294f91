package base

/**
 * Something that provides typefaces for font files (app.font.TypefaceLoader loads them).
 */
interface FontProvider
