package app.support

/**
 * One shard document of a distributed counter; "c" is the field incrementShard adds to.
 */
data class Shard(val c: Int)
