/*
 * Keeps long keys in ascending order in parallel arrays and finds them by binary search over the
 * first size entries. get and replace work on the arrays in place. put builds a new map with the
 * entry inserted or its value swapped, and leaves this instance unchanged. When put copies the
 * arrays, entries whose value is null are dropped.
 */
package app.util

class SortedLongMap(private val size: Int, private val keys: LongArray,  private val values: Array<Any?>) {

    /**
     * Returns the index when the key is found, otherwise -(insertion point + 1). For example, with
     * keys [10,20,30] and key 25, the search ends with low = 2 and returns -3.
     */
    fun indexOfKey(key: Long): Int {
        var low = 0
        var high = size - 1
        when (high) {
            -1 -> return -1
            // a single entry: -2 when it is greater than the key, -1 when it is smaller
            0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
        }
        while (low <= high) {
            val mid = (low + high) ushr 1
            val guess = keys[mid] - key
            if (guess < 0) low = mid + 1
            else if (guess > 0) high = mid - 1
            else return mid // found
        }
        return -(low + 1) // not found
    }

    /**
     * Every negative index maps to null, so a stored null and a missing key look the same to the
     * caller.
     */
    fun get(key: Long): Any? {
        val i = indexOfKey(key)
        return if (i >= 0) values[i] else null
    }

    @Suppress("NAME_SHADOWING")
    fun put(key: Long, value: Any?): SortedLongMap {
        // count is the number of old entries kept, meaning those with a non-null value and a key
        // different from the new one, so an existing key is replaced rather than duplicated.
        var count = 0

        values.forEachIndexed { i, it ->
            if (it != null && this.keys[i] != key) { count++ }
        }

        val size = count + 1

        val keys = LongArray(size)
        val values = arrayOfNulls<Any?>(size)

         if(size > 1) {
            // получаем индекс для вставки
            var index = 0
            var oldIndex = 0
             loop@ while (index < size && oldIndex < this.size) {
                 val oldKey = this.keys[oldIndex]
                 val oldValue = this.values[oldIndex]
                 if (oldKey > key) {
                    keys[index] = key // то сначала добавляем новое значение
                    values[index++] = value
                     break@loop
                 }
                 else if (oldValue != null && oldKey != key) {
                    keys[index] = oldKey // переносим ключи
                    values[index++] = oldValue
                }
                 oldIndex++
             }

             // Reaching the end of the old arrays means no larger key was found, so the new entry
             // goes last, at position count.
             if(oldIndex == this.size){
                keys[count] = key
                values[count] = value
            }
             else{
                 // The break above leaves oldIndex on the first larger key, so the remaining
                 // non-null entries are copied after the new one in their original order.
                 while (index < size) {
                     val oldKey = this.keys[oldIndex]
                     val oldValue = this.values[oldIndex]
                     if (oldValue != null) {
                         keys[index] = oldKey // переносим ключи
                         values[index++] = oldValue
                     }
                     oldIndex++
                 }

             }
        } else{
            keys[0] = key
            values[0] = value;
        }

        return SortedLongMap(size, keys, values)
    }


    fun replace(key: Long, value: Any?): Boolean {
        // получаем индекс ключа
        val index = indexOfKey(key)
        // replace never inserts: a missing key returns false and leaves the values untouched.
        if(index < 0)
        {
            return false;
        }
        values[index] = value;
        return true;
    }

}
