/*
 * Iterates values produced lazily: the first from o.c.b() and each later one from o.b.s applied to
 * the previous value, ending at the first null.
 */
package sc

import java.util.NoSuchElementException

// n: -2 = not started, -1 = next value not computed yet, 0 = exhausted, 1 = value ready in m
class i_2<T : Any>(val o: j_2<T>) : Iterator<T> {
    var n = -2
    var m: T? = null

    fun a() {
        m = if (n == -2) o.c.b() else o.b.s(m!!)
        n = if (m == null) 0 else 1
    }

    override operator fun next(): T {
        if (n < 0) {
            a()
        }

        if (n == 0) {
            throw NoSuchElementException()
        } else {
            val result = m as T
            // Setting n to -1 keeps m, so the next call to a() can derive the following element
            // from it.
            n = -1
            return result
        }
    }

    override operator fun hasNext(): Boolean {
        if (n < 0) {
            a()
        }
        return n == 1
    }
}
