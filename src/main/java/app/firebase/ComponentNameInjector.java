/*
 * Returns the registrar's components in their original order. Each b_2 is passed through unchanged
 * unless its a field is non-null. Such a component is rebuilt with a, b, c, d, e and g copied, and
 * the remaining slot is filled by an e_2 made from the original component and that name.
 */
package app.firebase;

import b7.e_2;

import com.google.firebase.components.ComponentRegistrar;

import d6.b_2;
import d6.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComponentNameInjector implements f_2 {
    @Override
    public final List b(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList();
        Iterator<b_2> iterator = ((List<b_2>) registrar.getComponents()).iterator();
        while(iterator.hasNext()) {
            b_2 component = iterator.next();
            String name = component.a;
            if(name != null) {
                // Named components get a factory that carries their name
                e_2 factory = new e_2(1, component, name);
                component = new b_2(name, component.b, component.c, component.d, component.e, factory, component.g);
            }

            list.add(component);
        }

        return list;
    }
}
