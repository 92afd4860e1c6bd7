/*
 * Supplies the function list for a d_2 container, choosing what to build from the ordinal of its t
 * property.
 */
package sa

import ic.x_2
import v9.g0_2
import v9.v_2

class h_2(
    storageManager: x_2,
    containingClass: d_2
) : cc.j_2(storageManager, containingClass) {

    override fun h(): List<ya.c_2> {
        val functionClass = b as d_2
        // Ordinal 0 passes false to i_2.a and ordinal 1 passes true, each result wrapped by v_2.a;
        // any other ordinal returns g0_2.m.
        return when (functionClass.t.ordinal) {
            0 -> {
                v_2.a(i_2.a(functionClass, false))
            }

            1 -> {
                v_2.a(i_2.a(functionClass, true))
            }

            else -> g0_2.m
        }
    }
}
